/*
 * Maps each emitted MovieChosenDealsParams2 to the result of accessBuildChosenDealsParams for the
 * held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;

import rx.functions.Func1;

public final class MoviePayChosenDealsFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayChosenDealsFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object dealsParams) {
        // MoviePayChosenDealsAction takes the same input type but returns nothing, while this
        // function passes on the presenter's result.
        return MoviePayOrderPresenter.accessBuildChosenDealsParams(this.presenter, (MovieChosenDealsParams2) dealsParams);
    }
}
