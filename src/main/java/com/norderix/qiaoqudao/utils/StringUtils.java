/*
 * Null-tolerant string checks: isEmpty treats null as empty, and nullStrToEmpty never returns
 * null.
 */
package com.norderix.qiaoqudao.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** null becomes "", anything else its text. */
    public static String nullStrToEmpty(Object str) {
        return str == null ? "" : str.toString();
    }
}
