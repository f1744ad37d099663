/*
 * Rx callback that casts each emitted value to MovieDerivativeOrderBean and passes it to
 * showDerivativeOrder; another type throws ClassCastException. It keeps no per-call state.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;

import rx.functions.Action1;

public final class DerivativeSecondaryAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public DerivativeSecondaryAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showDerivativeOrder((MovieDerivativeOrderBean) obj);
    }
}
