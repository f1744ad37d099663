/*
 * RxJava Func1 that passes its input, cast to a raw List, to MovieDeal.firstOrZero; a non-List
 * input throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.deal.model;

import java.util.List;

import rx.functions.Func1;

public final class MovieDealListFunc implements Func1 {
    public static final MovieDealListFunc INSTANCE = new MovieDealListFunc();

    public MovieDealListFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return MovieDeal.firstOrZero((List) obj);
    }
}
