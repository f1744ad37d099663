/*
 * RxJava mapping function that turns a buy-button click event into the deal currently bound to the
 * given item view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

public final class BuyClickMapper implements Func1 {
    public final MovieDealItemView view;

    public BuyClickMapper(MovieDealItemView view) {
        this.view = view;
    }

    @Override
    public Object call(Object o) {
        return MovieDealItemView.buyClickDealOf(view, (Void) o);
    }
}
