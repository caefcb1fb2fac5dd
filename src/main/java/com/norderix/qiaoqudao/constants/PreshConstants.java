/*
 * Fixed String constants: a name, a binding key, a device id key and a first-opened position key.
 */
package com.norderix.qiaoqudao.constants;

public class PreshConstants {
    public static final String NAME="default";
    public static final String BIND_QZONE="BindSinaWeibo";
    public static final String UUID_KEY= "com.qwbcg.android.device_unique_id";
    public static final String FIRST_OPENED_POSITION ="FirstOpenedPosition" ;
}
