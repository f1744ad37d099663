/*
 * Single-method contract whose fetchStatus supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface StatusSource<T> {

    Observable<T> fetchStatus();

}
