/*
 * Returns true for null or zero length, so a whitespace-only string counts as non-empty.
 */
package com.veldavo.mobile.smartkey.util;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
