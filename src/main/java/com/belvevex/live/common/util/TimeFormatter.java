package com.belvevex.live.common.util;

import java.util.Locale;

/**
 * Time spans as the live pages show them.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** A span of seconds as hours:minutes:seconds, e.g. 3725 as "01:02:05"; negative as zero. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /** The time (milliseconds since 1970) in the pattern, in the device's time zone. */
    public static String format(long timeMillis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(timeMillis));
    }
}
