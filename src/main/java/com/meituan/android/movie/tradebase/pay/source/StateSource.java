/*
 * Single-method contract whose fetchState supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface StateSource<T> {

    Observable<T> fetchState();

}
