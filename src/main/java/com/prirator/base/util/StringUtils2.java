/*
 * Null-tolerant emptiness check; isNullOrEmpty gives the same answer by delegating to isEmpty.
 */
package com.prirator.base.util;

public class StringUtils2 {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }
}
