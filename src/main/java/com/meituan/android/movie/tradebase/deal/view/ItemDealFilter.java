/*
 * Shared stateless RxJava predicate that lets a row click through only when the mapped deal is not
 * null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class ItemDealFilter implements Func1 {
    public static final ItemDealFilter INSTANCE = new ItemDealFilter();

    @Override
    public Object call(Object o) {
        return MovieDealItemView.isItemDealPresent((MovieDeal) o);
    }
}
