/*
 * Maps each emitted List to the result of accessCreateDealCouponParams for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Func1;

public final class MoviePayListFuncFirst implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListFuncFirst(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // The raw cast leaves element types unchecked, and a non-List item throws
        // ClassCastException.
        return MoviePayOrderPresenter.accessCreateDealCouponParams(this.presenter, (List) obj);
    }
}
