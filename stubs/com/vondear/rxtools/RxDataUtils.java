// Stand-in for the RxTools library's RxDataUtils: string checks.
package com.vondear.rxtools;

/**
 * Data helpers.
 */
public class RxDataUtils {

    /**
     * True when s is null, empty or only whitespace.
     */
    public static boolean isNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
