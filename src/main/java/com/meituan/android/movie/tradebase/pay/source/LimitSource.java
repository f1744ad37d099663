/*
 * Single-method contract whose fetchLimit supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface LimitSource<T> {

    Observable<T> fetchLimit();

}
