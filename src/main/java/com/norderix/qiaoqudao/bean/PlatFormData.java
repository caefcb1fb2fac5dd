/*
 * Empty Serializable type that declares no fields or methods, so its instances carry no data.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

public class PlatFormData implements Serializable {
}
