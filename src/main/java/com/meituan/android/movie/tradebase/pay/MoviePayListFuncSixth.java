/*
 * Maps each emitted List to the result of accessBuildCardListParams for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;

import rx.functions.Func1;

public final class MoviePayListFuncSixth implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayListFuncSixth(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // The raw cast leaves element types unchecked, and a non-List item throws
        // ClassCastException.
        return MoviePayOrderPresenter.accessBuildCardListParams(this.presenter, (List) obj);
    }
}
