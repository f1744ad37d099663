/*
 * Rx error action for the hide-remind request: it casts the Throwable and hands it to the
 * adapter's private close-error logging through the static dispatcher.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class HideErrorAction implements Action1 {
    public final ShowTicketRemindAdapter adapter;

    public HideErrorAction(ShowTicketRemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        ShowTicketRemindAdapter.dispatchCloseError(this.adapter, (Throwable) obj);
    }
}
