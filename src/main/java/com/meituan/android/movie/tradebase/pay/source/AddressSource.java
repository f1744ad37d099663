/*
 * Single-method contract whose fetchAddress supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface AddressSource<T> {

    Observable<T> fetchAddress();

}
