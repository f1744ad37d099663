/*
 * Single-method contract whose fetchToken supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface TokenSource<T> {

    Observable<T> fetchToken();

}
