/*
 * Maps each emitted List to the result of accessFilterList for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Func1;

public final class MoviePayListFuncFifth implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListFuncFifth(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // The raw cast leaves element types unchecked, and a non-List throws ClassCastException.
        return MoviePayOrderPresenter.accessFilterList(this.presenter, (List) obj);
    }
}
