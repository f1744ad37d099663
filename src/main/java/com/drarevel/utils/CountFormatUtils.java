package com.drarevel.utils;

/**
 * Shows a count short: ten thousand and more in units of ten thousand with one decimal ("1.2万");
 * smaller counts and text that is no number stay as they are.
 */
public final class CountFormatUtils {
    private CountFormatUtils() {
    }

    public static String format(String count) {
        if (count == null) {
            return "";
        }
        try {
            long value = Long.parseLong(count.trim());
            if (value < 10000) {
                return String.valueOf(value);
            }
            return String.format(java.util.Locale.US, "%.1f万", value / 10000.0);
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
