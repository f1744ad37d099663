package com.meituan.android.movie.tradebase.deal.indep.intent;

import rx.Observable;

/**
 * Emits the discount card the user asks to open.
 */
public interface DiscountCardSource<T> {
    Observable<T> getCardInfoSubject();
}
