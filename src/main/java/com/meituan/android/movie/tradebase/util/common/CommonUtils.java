package com.meituan.android.movie.tradebase.util.common;

/**
 * Argument checks and small text helpers shared by the trade views.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Throws IllegalArgumentException with the formatted message when the condition is false.
     */
    public static void checkArgument(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    /**
     * A null price text template becomes the plain "%s" template.
     */
    public static String normalizeFormat(String format) {
        return format == null ? "%s" : format;
    }
}
