/*
 * Rx callback that casts each emitted value to MovieTicketEndorsementDesc and passes it to
 * showEndorsementDesc; another type throws ClassCastException, and it keeps no per-call state.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;

import rx.functions.Action1;

public final class EndorsementAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public EndorsementAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showEndorsementDesc((MovieTicketEndorsementDesc) obj);
    }
}
