/*
 * Returns its argument unchanged, or throws a NullPointerException with no message if the argument
 * is null.
 */
package com.drarevel.android.base.util;

public final class RequireUtils {
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
