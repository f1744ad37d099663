/*
 * Single-method contract whose fetchUser supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface UserSource<T> {

    Observable<T> fetchUser();

}
