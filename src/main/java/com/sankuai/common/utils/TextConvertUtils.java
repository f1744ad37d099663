package com.sankuai.common.utils;

import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.regex.Pattern;

/**
 * Turns a "yyyy-MM-dd HH:mm" time text into the relative time shown to the user.
 */
public final class TextConvertUtils {

    private static final Pattern DATE_TIME = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}(:\\d{2})?");

    private TextConvertUtils() {
    }

    public static boolean needsConvert(String text) {
        return DATE_TIME.matcher(text.trim()).matches();
    }

    public static String convert(String text) {
        return RelativeTimeFormatter.getRelativeTime(TimeUtils.parseToMillis(text.trim()));
    }
}
