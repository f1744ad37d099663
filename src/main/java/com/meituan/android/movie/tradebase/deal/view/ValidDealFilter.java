/*
 * Stateless shared predicate for DealItemView's image-click stream; a deal passes only when it is
 * non-null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class ValidDealFilter implements Func1 {
    public static final ValidDealFilter INSTANCE = new ValidDealFilter();

    @Override
    public final Object call(Object o) {
        return DealItemView.isValidDeal((MovieDeal) o);
    }
}
