/*
 * Single-method contract whose fetchBalance supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface BalanceSource<T> {

    Observable<T> fetchBalance();

}
