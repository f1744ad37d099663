package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the chosen derivatives each time the user switches a derivative's sku.
 */
public interface DerivativeSwitchIntent<T> {
    Observable<T> derivativeSwitches();
}
