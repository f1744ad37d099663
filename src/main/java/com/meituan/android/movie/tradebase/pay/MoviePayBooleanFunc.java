/*
 * Maps each emitted Boolean to the value returned by accessBuildSwitchParams for the held
 * presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class MoviePayBooleanFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayBooleanFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object flag) {
        // A null item is passed on as null, because the cast does not unbox.
        return MoviePayOrderPresenter.accessBuildSwitchParams(this.presenter, (Boolean) flag);
    }
}
