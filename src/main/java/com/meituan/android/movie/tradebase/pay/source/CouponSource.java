/*
 * Single-method contract whose fetchCoupons supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface CouponSource<T> {

    Observable<T> fetchCoupons();

}
