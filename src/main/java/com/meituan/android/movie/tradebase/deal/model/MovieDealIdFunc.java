/*
 * RxJava Func1 that casts its input to Integer and returns MovieDeal.isPositiveCount of it; any
 * other input type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.deal.model;

import rx.functions.Func1;

public final class MovieDealIdFunc implements Func1 {
    public static final MovieDealIdFunc INSTANCE = new MovieDealIdFunc();

    public MovieDealIdFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return MovieDeal.isPositiveCount((Integer) obj);
    }
}
