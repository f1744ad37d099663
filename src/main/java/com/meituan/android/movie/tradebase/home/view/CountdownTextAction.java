/*
 * Rx action that writes each Long it receives into one TextView through
 * ShowTicketRemindView.setCountDownText. Both the remind view and the target text view are fixed
 * at construction, so one instance serves one label.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.widget.TextView;

import rx.functions.Action1;

public final class CountdownTextAction implements Action1 {
    public final ShowTicketRemindView remindView;
    public final TextView textView;

    public CountdownTextAction(ShowTicketRemindView showTicketRemindView, TextView textView) {
        this.remindView = showTicketRemindView;
        this.textView = textView;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.remindView.setCountDownText(this.textView, (Long) obj);
    }
}
