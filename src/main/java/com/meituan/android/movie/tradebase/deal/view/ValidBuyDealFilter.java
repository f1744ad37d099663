/*
 * Stateless shared predicate for DealItemView's buy-button stream; a deal passes only when it is
 * non-null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class ValidBuyDealFilter implements Func1 {
    public static final ValidBuyDealFilter INSTANCE = new ValidBuyDealFilter();

    @Override
    public final Object call(Object o) {
        return DealItemView.isValidBuyDeal((MovieDeal) o);
    }
}
