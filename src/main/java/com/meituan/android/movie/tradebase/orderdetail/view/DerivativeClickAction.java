/*
 * RxJava action run for each mapped click on a derivative card. It hands the incoming
 * DerivativeParams to MovieDerivativeAdapter.dispatchDealClick, along with the adapter and
 * bind-time position captured at construction.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;

import rx.functions.Action1;

public final class DerivativeClickAction implements Action1 {
    public final MovieDerivativeAdapter adapter;
    public final int position;

    public DerivativeClickAction(MovieDerivativeAdapter movieDerivativeAdapter, int i) {
        this.adapter = movieDerivativeAdapter;
        this.position = i;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The cast relies on the preceding map step emitting DerivativeParams, as
        // DerivativeClickMapper does.
        MovieDerivativeAdapter.dispatchDealClick(this.adapter, this.position, (OrderDetailPresenter.DerivativeParams) obj);
    }
}
