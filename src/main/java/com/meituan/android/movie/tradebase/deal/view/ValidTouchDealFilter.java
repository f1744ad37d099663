/*
 * Stateless shared predicate for DealItemView's whole-row click stream; a deal passes only when it
 * is non-null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class ValidTouchDealFilter implements Func1 {
    public static final ValidTouchDealFilter INSTANCE = new ValidTouchDealFilter();

    @Override
    public final Object call(Object o) {
        return DealItemView.isValidTouchDeal((MovieDeal) o);
    }
}
