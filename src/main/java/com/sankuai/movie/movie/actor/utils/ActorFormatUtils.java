package com.sankuai.movie.movie.actor.utils;

import java.util.Locale;

/**
 * Text for the star assist countdowns.
 */
public final class ActorFormatUtils {

    private ActorFormatUtils() {
    }

    /* Milliseconds left as days and hh:mm:ss, e.g. 90061000 gives "1天01:01:01"; none left gives "0天". */
    public static String formatRemainTime(long remainMillis) {
        if (remainMillis <= 0) {
            return "0天";
        }
        long seconds = remainMillis / 1000;
        long days = seconds / 86400;
        seconds %= 86400;
        return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
