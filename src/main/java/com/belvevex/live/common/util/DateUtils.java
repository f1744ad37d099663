package com.belvevex.live.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates of the live server, written "yyyy-MM-dd HH:mm:ss". */
public final class DateUtils {

    private DateUtils() {
    }

    /** The date's time in milliseconds; 0 for no date or one not in that form. */
    public static long parse(String date) {
        if (date == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
