/*
 * Consumes each emitted MovieChosenDealsParams2 by passing it with the held presenter to
 * accessOnChosenDealsChanged, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;

import rx.functions.Action1;

public final class MoviePayChosenDealsAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayChosenDealsAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object dealsParams) {
        // Items of any other type fail this cast with ClassCastException before the presenter is
        // called.
        MoviePayOrderPresenter.accessOnChosenDealsChanged(this.presenter, (MovieChosenDealsParams2) dealsParams);
    }
}
