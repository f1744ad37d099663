/*
 * Single-method contract whose fetchExtra supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface ExtraSource<T> {

    Observable<T> fetchExtra();

}
