/*
 * Click-stream predicate that lets an event through only while the owning point card view holds a
 * non-null bean.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class PointCardFilter implements Func1<Void, Boolean> {

    public final MoviePricePointCardView owner;

    public PointCardFilter(MoviePricePointCardView owner) {
        this.owner = owner;
    }


    @Override
    public Boolean call(Void aVoid) {
        return MoviePricePointCardView.hasDataOf(owner, aVoid);
    }
}
