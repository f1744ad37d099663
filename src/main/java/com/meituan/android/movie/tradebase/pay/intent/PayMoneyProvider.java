package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the money to pay as the user changes the order.
 */
public interface PayMoneyProvider<T> {
    Observable<T> throttledPayMoney();
}
