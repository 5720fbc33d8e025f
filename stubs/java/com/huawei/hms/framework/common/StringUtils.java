/*
 * Stand-in for HMS network-common's StringUtils (com.huawei.hms:network-common, not served by any
 * registry).
 */
package com.huawei.hms.framework.common;

public class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean strEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
