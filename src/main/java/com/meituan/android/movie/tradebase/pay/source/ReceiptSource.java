/*
 * Single-method contract whose fetchReceipt supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface ReceiptSource<T> {

    Observable<T> fetchReceipt();

}
