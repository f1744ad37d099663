/*
 * Consumes each emitted Boolean by handing it, with the held presenter, to
 * MoviePayOrderPresenter.accessOnSwitchChanged, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class MoviePayBooleanAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayBooleanAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object flag) {
        // The cast does not unbox, so a null item reaches the presenter as null.
        MoviePayOrderPresenter.accessOnSwitchChanged(this.presenter, (Boolean) flag);
    }
}
