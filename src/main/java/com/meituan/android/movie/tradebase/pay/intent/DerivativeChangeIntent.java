package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the chosen derivatives each time the user changes a derivative's count or opens its detail.
 */
public interface DerivativeChangeIntent<T> {
    Observable<T> derivativeChanges();
}
