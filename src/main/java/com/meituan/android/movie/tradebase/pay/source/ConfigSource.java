/*
 * Single-method contract whose fetchConfig supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface ConfigSource<T> {

    Observable<T> fetchConfig();

}
