package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the chosen deals each time the user changes a deal's quantity.
 */
public interface DealQuantityChangeIntent<T> {
    Observable<T> dealQuantityChanges();
}
