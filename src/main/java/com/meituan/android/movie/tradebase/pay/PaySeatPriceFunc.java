package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

/**
 * Stateless mapper shared as one instance. accessPassThroughParams is static and needs no
 * presenter.
 */
public final class PaySeatPriceFunc implements Func1 {
    public static final PaySeatPriceFunc INSTANCE = new PaySeatPriceFunc();

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessPassThroughParams(
                (MoviePaySeatPriceParams2) value);
    }
}
