/*
 * A stateless Func1 that maps each emitted MemberCardView to whatever the static
 * accessObserveBlockEvent returns.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;

import rx.functions.Func1;

public final class MoviePayViewModelFunc implements Func1 {
    /**
     * The class has no fields, so one shared instance serves all callers.
     */
    public static final MoviePayViewModelFunc INSTANCE = new MoviePayViewModelFunc();

    @Override
    public final Object call(Object obj) {
        return MoviePayOrderPresenter.accessObserveBlockEvent((MemberCardView) obj);
    }
}
