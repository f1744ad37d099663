/*
 * Maps each click on the whole row to the deal its owner DealItemView holds when the click
 * happens.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

public final class DealTouchMapper implements Func1 {
    public final DealItemView owner;

    public DealTouchMapper(DealItemView owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        return DealItemView.resolveTouchDeal(owner, (Void) o);
    }
}
