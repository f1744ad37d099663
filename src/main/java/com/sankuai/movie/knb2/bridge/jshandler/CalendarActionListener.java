/*
 * Adapts a permission-denied callback into a call on AddCustomCalendarJsHandler, keeping the
 * handler it must report to.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.sankuai.movie.permission.DeniedCallback;

/**
 * When permission is denied, calls dispatchCalendarPermissionDenied with the captured
 * handler.
 */
public final class CalendarActionListener implements DeniedCallback {
    /**
     * Set once at construction and passed unchanged to the static dispatcher on each denial.
     */
    public final AddCustomCalendarJsHandler handler;

    public CalendarActionListener(AddCustomCalendarJsHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDenied() {
        AddCustomCalendarJsHandler.dispatchCalendarPermissionDenied(handler);
    }
}
