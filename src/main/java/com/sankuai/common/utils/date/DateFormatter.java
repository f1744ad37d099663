/*
 * Formats dates with one pattern fixed at construction, using a separate SimpleDateFormat for each
 * thread.
 */
package com.sankuai.common.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates by one pattern; safe to share between threads. */
public final class DateFormatter {
    /**
     * SimpleDateFormat holds mutable state while it formats, so each thread lazily gets its own
     * instance through initialValue.
     */
    private final ThreadLocal<SimpleDateFormat> format;

    public DateFormatter(final String pattern) {
        this.format = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                // Locale.US keeps the output the same on every device, whatever the user's
                // language.
                return new SimpleDateFormat(pattern, Locale.US);
            }
        };
    }

    public String format(Date date) {
        return format.get().format(date);
    }
}
