/*
 * Packages one calendar event with its handler as a Runnable, so adding the event can be posted
 * and run later through the handler's static dispatcher.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.meituan.android.movie.tradebase.util.CalendarEventHelper;

/**
 * Calls dispatchAddCalendarEvent with the handler and event captured at
 * construction.
 */
public final class CalendarEventRunnable implements Runnable {

    public final AddCustomCalendarJsHandler handler;
    /**
     * Captured at construction and handed over untouched when run fires.
     */
    public final CalendarEventHelper.Event event;

    public CalendarEventRunnable(AddCustomCalendarJsHandler handler, CalendarEventHelper.Event event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        AddCustomCalendarJsHandler.dispatchAddCalendarEvent(handler, event);
    }
}
