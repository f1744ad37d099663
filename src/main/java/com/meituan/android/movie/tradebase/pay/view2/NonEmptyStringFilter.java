/*
 * Stateless predicate that passes only strings that are neither null nor empty, using
 * MoviePricePointCardView.checkNonEmpty, which wraps TextUtils.isEmpty.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class NonEmptyStringFilter implements Func1<String, Boolean> {


    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public Boolean call(String str) {
        return MoviePricePointCardView.checkNonEmpty(str);
    }

}
