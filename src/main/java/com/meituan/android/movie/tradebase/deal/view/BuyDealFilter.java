/*
 * Shared stateless RxJava predicate that lets a buy click through only when the mapped deal is not
 * null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class BuyDealFilter implements Func1 {
    public static final BuyDealFilter INSTANCE = new BuyDealFilter();

    @Override
    public Object call(Object o) {
        return MovieDealItemView.isBuyDealPresent((MovieDeal) o);
    }
}
