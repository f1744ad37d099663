/*
 * Maps each emitted item, cast to Void, to the result of accessLoadMemberPrice for the held
 * presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Func1;

public final class MoviePayListFuncThird implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListFuncThird(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // A cast to Void succeeds only for null, so any non-null item throws ClassCastException.
        return MoviePayOrderPresenter.accessLoadMemberPrice(this.presenter, (Void) obj);
    }
}
