/*
 * Passes each Throwable, together with the Context captured at construction, to the presenter's
 * onOrderDialogError. Both fields are final, so one instance always reports against the same
 * Context.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import android.content.Context;

import rx.functions.Action1;

public final class ContextErrorConsumer implements Action1 {
    public final Context context;
    public final OrderDetailPresenter manager;

    public ContextErrorConsumer(OrderDetailPresenter orderDetailPresenter, Context context) {
        this.manager = orderDetailPresenter;
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onOrderDialogError(this.context, (Throwable) obj);
    }
}
