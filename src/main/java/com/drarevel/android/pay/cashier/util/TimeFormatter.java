package com.drarevel.android.pay.cashier.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time formatter class, used to format time.
 */
public final class TimeFormatter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own lazily created instance.
     */
    public static final ThreadLocal<DateFormat> threadLocalFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            DateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    /**
     * Formats the given duration in milliseconds to a string in the format "mm:ss".
     *
     * @param durationMillis The duration in milliseconds to format.
     * @return The formatted string.
     */
    public static String formatDuration(long durationMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(durationMillis)}, null, changeQuickRedirect, 4996788)){
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(durationMillis)}, null, changeQuickRedirect, 4996788);
        }
        // Only the minutes and seconds of the Date are printed, so any whole hours in the duration
        // are dropped from the text.
        return threadLocalFormat.get().format(new Date(durationMillis));
    }
}
