/*
 * Small string helpers: an emptiness test that accepts null, and a split on a literal separator.
 */
package com.ralnebex.tool;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static String[] split(String str, String separator) {
        // Quoting stops characters such as . or | from acting as regex syntax.
        return str.split(Pattern.quote(separator));
    }
}
