/*
 * Forwards each emitted MovieOrderQuestion to the presenter's showOrderQuestion. The item is cast
 * first, so a value of another type throws ClassCastException before the presenter is called.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;

import rx.functions.Action1;

public final class QuestionConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public QuestionConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showOrderQuestion((MovieOrderQuestion) obj);
    }
}
