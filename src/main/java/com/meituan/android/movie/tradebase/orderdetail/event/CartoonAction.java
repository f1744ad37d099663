/*
 * Rx callback that casts each emitted value to MovieCartoonListBean and passes it to
 * showCartoonList; another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;

import rx.functions.Action1;

public final class CartoonAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public CartoonAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showCartoonList((MovieCartoonListBean) obj);
    }
}
