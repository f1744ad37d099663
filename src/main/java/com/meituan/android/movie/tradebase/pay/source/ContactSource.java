/*
 * Single-method contract whose fetchContact supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface ContactSource<T> {

    Observable<T> fetchContact();

}
