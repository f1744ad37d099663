/*
 * isEmpty is true for null or zero length. Text made only of spaces does not count as empty.
 */
package com.drarevel.android.cinema.util;

/**
 * Null-safe checks on strings.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
