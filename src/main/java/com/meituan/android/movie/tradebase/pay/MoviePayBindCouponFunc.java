/*
 * Turns each emitted MoviePaySeatPriceParams2.BindCouponModel into the value returned by
 * accessBuildBindCouponParams for the presenter held here.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

public final class MoviePayBindCouponFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayBindCouponFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object model) {
        // The cast needs the nested BindCouponModel type, so an outer MoviePaySeatPriceParams2
        // item throws ClassCastException.
        return MoviePayOrderPresenter.accessBuildBindCouponParams(this.presenter, (MoviePaySeatPriceParams2.BindCouponModel) model);
    }
}
