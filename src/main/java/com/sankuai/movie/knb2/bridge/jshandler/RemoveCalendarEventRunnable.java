/*
 * Permission-denied callback that forwards the denial to
 * RemoveCalendarEventJsHandler.dispatchCalendarDenied for the handler it was built with.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.sankuai.movie.permission.DeniedCallback;

public final class RemoveCalendarEventRunnable implements DeniedCallback {
    public final RemoveCalendarEventJsHandler handler;
    @Override // com.sankuai.movie.permission.DeniedCallback
    public final void onDenied() {
        RemoveCalendarEventJsHandler.dispatchCalendarDenied(this.handler);
    }

    public RemoveCalendarEventRunnable(RemoveCalendarEventJsHandler removeCalendarEventJsHandler) {
        this.handler = removeCalendarEventJsHandler;
    }
}
