/*
 * Turns each click of a balance card view into that view's stored bean through
 * MoviePriceBalanceCardView.getBeanOf, since the bean getter itself is private.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;

import rx.functions.Func1;

public final class BalanceCardMapper implements Func1<Void, MoviePriceBalanceCardBean> {

    public final MoviePriceBalanceCardView owner;

    public BalanceCardMapper(MoviePriceBalanceCardView owner) {
        this.owner = owner;
    }

    @Override
    public MoviePriceBalanceCardBean call(Void aVoid) {
        return MoviePriceBalanceCardView.getBeanOf(owner, aVoid);
    }
}
