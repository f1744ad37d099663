/*
 * Maps each emitted Action1 to whatever MoviePayOrderPresenter.accessAcceptReleaseAction returns
 * for the presenter held here.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;
import rx.functions.Func1;

public final class MoviePayActionFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayActionFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // A non-Action1 item fails this cast with ClassCastException, while null reaches the
        // presenter unchanged.
        return MoviePayOrderPresenter.accessAcceptReleaseAction(this.presenter, (Action1) obj);
    }
}
