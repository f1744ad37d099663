/*
 * Single-method contract whose fetchPrice supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface PriceSource<T> {

    Observable<T> fetchPrice();

}
