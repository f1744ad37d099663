/*
 * A stateless Func1 that maps each emitted MemberCardView.CardClickEvent to the value returned by
 * the static accessExtractChangeValue.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;

import rx.functions.Func1;

public final class MoviePayViewModelFuncSecond implements Func1 {
    /**
     * The class has no fields, so this single instance can be reused wherever the mapping is
     * needed.
     */
    public static final MoviePayViewModelFuncSecond INSTANCE = new MoviePayViewModelFuncSecond();

    @Override
    public final Object call(Object obj) {
        return MoviePayOrderPresenter.accessExtractChangeValue((MemberCardView.CardClickEvent) obj);
    }
}
