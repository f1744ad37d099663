/*
 * Maps each click of the owning point card view to its bean's name; it runs after PointCardFilter,
 * so the bean is non-null.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class PointCardNameMapper implements Func1<Void, String> {

    public final MoviePricePointCardView owner;

    public PointCardNameMapper(MoviePricePointCardView owner) {
        this.owner = owner;
    }

    @Override
    public String call(Void aVoid) {
        return MoviePricePointCardView.nameOf(owner, aVoid);
    }
}
