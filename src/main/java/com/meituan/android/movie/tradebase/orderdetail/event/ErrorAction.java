/*
 * Holds only the presenter reference, so one instance can be reused; an emitted value that is not
 * a Throwable throws ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that hands the Throwable to onQuestionError.
 */
public final class ErrorAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onQuestionError((Throwable) obj);
    }
}
