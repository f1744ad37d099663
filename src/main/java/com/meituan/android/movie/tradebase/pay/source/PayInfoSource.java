/*
 * Single-method contract whose fetchPayInfo supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface PayInfoSource<T> {

    Observable<T> fetchPayInfo();

}
