package com.meituan.android.mrn.svg;

/**
 * Reads the SVG length props: a number in dp, or a percentage of a reference length.
 */
public final class PropHelper {

    private PropHelper() {
    }

    public static boolean isPercentage(String length) {
        return length != null && length.trim().endsWith("%");
    }

    /** A percentage of {@code relative}, or the number scaled from dp to pixels. */
    public static double fromRelative(String length, double relative, double scale) {
        String value = length.trim();
        if (isPercentage(value)) {
            return Double.parseDouble(value.substring(0, value.length() - 1)) / 100 * relative;
        }
        return Double.parseDouble(value) * scale;
    }
}
