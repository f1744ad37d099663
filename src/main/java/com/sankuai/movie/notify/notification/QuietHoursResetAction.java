/*
 * An Rx Action0 that calls onRequestFinished on its manager, clearing the requesting flag so a
 * later quiet-hours fetch can start.
 */
package com.sankuai.movie.notify.notification;

import rx.functions.Action0;

public final class QuietHoursResetAction implements Action0 {
    @Override
    public final void call() {
        manager.onRequestFinished();
    }
    public final QuietHoursManager manager;

    public QuietHoursResetAction(QuietHoursManager quietHoursManager) {
        this.manager = quietHoursManager;
    }
}
