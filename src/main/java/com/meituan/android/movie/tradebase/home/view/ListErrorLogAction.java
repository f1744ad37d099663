/*
 * Rx error action that forwards each Throwable it receives to reportCountDownError of the
 * ShowTicketRemindView captured at construction.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class ListErrorLogAction implements Action1 {
    public final ShowTicketRemindView remindView;

    public ListErrorLogAction(ShowTicketRemindView showTicketRemindView) {
        this.remindView = showTicketRemindView;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.remindView.reportCountDownError((Throwable) obj);
    }
}
