/*
 * Turns raw metres and seconds into short Chinese display strings.
 */
package com.sankuai.movie.map;

/**
 * Texts for a route's length (metres) and time (seconds).
 */
public final class RouteFormatter {
    private RouteFormatter() {
    }

    public static String formatDistance(int meters) {
        // Below 1000 stays in whole metres, e.g. 850 gives 850米; 1500 gives 1.5公里.
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    public static String formatDuration(int seconds) {
        // Rounds up to whole minutes: 61 seconds gives 2分钟, and 3720 seconds is 62 minutes, shown
        // as 1小时2分钟.
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60) + "分钟";
    }
}
