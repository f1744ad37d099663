/*
 * Forwards each emitted MovieOrderDialogWrapper to the presenter's showOrderDialog. The item is
 * cast first, so a different type throws ClassCastException and the presenter is never called.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;

import rx.functions.Action1;

public final class DialogWrapperConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public DialogWrapperConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showOrderDialog((MovieOrderDialogWrapper) obj);
    }
}
