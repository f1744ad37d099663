/*
 * Single-method contract whose fetchSession supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface SessionSource<T> {

    Observable<T> fetchSession();

}
