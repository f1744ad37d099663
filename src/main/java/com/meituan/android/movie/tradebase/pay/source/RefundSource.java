/*
 * Single-method contract whose fetchRefund supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface RefundSource<T> {

    Observable<T> fetchRefund();

}
