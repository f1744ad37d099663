/*
 * Maps each buy-button click to the deal its owner DealItemView holds at the moment of the click.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

public final class DealBuyClickMapper implements Func1 {
    public final DealItemView owner;

    public DealBuyClickMapper(DealItemView owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        return DealItemView.resolveBuyDeal(owner, (Void) o);
    }
}
