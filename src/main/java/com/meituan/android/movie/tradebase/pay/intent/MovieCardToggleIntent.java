package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits whether the user switches the discount card on or off.
 */
public interface MovieCardToggleIntent<T> {
    Observable<T> getCardToggleSubject();
}
