package com.drarevel.utils;

/**
 * 时长与日期的显示文字，同 DurationFormatUtils
 */
public final class TimeUtils extends DurationFormatUtils {

    /**
     * 秒数转为 mm:ss 或 h:mm:ss
     */
    public static String formatTime(int seconds, boolean enhancedFormat) {
        return TimeFormatUtils.formatDuration(seconds, enhancedFormat);
    }
}
