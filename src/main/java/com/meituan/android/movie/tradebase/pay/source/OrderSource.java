/*
 * Single-method contract whose fetchOrder supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface OrderSource<T> {

    Observable<T> fetchOrder();

}
