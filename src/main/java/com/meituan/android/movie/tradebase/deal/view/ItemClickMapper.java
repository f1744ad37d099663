/*
 * RxJava mapping function that turns a click on the whole row into the deal currently bound to the
 * item view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

public final class ItemClickMapper implements Func1 {
    public final MovieDealItemView view;

    public ItemClickMapper(MovieDealItemView view) {
        this.view = view;
    }

    @Override
    public Object call(Object o) {
        return MovieDealItemView.itemClickDealOf(view, (Void) o);
    }
}
