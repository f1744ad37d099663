/*
 * Single-method contract whose fetchTime supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface TimeSource<T> {

    Observable<T> fetchTime();

}
