/*
 * Builds a device calendar entry for a seat order through CalendarEventHelper and returns the id
 * that helper reports. It returns -1 when the order lacks a movie, a show or a movie name, or when
 * adding the event throws. The context is kept for the add call, and the environment service
 * loaded in the constructor chooses the first Event argument by channel id.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.CalendarEventHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CalendarEventCreator {

    /**
     * SimpleDateFormat is not thread-safe, so one creator should not format titles from several
     * threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public Context context;
    public CalendarEventHelper calendarEventHelper;
    public IEnvironment environment;

    public CalendarEventCreator(Context context) {
        this.context = context;
        this.calendarEventHelper = new CalendarEventHelper();
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    public final long createCalendarEvent(MovieSeatOrder seatOrder, String calendarFooter, long seatOrderId) {
        if (seatOrder == null || seatOrder.movie == null || seatOrder.show == null || TextUtils.isEmpty(seatOrder.movie.name)) {
            return -1L;
        }

        // The title is the bracketed movie name, the formatted show start time and the cinema
        // name, separated by spaces.
        String title = "《" + seatOrder.movie.name + "》 "
                + dateFormat.format(new Date(seatOrder.show.startTime)) + " " + seatOrder.getCinemaName();

        // Channel 1 uses an empty calendar account, all other channels use the shared one
        CalendarEventHelper.Event calendarEvent = new CalendarEventHelper.Event(environment.getChannelId() == 1L ? "" : "my-7afbf0906c379086",
                seatOrderId + "", title, seatOrder.show.startTime / 1000, seatOrder.show.endTime / 1000);
        calendarEvent.description = calendarFooter;
        calendarEvent.alarmOffsets = "3600,1800";

        // Any exception from the helper is swallowed and reported as -1, the same value returned
        // for invalid input, so callers cannot tell the two apart.
        try {
            return calendarEventHelper.addEvent(context, calendarEvent);
        } catch (Exception e) {
            return -1L;
        }
    }
}
