/*
 * Single-method contract whose fetchVoucher supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface VoucherSource<T> {

    Observable<T> fetchVoucher();

}
