package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the coupon the user claims.
 */
public interface CouponReceiveIntent<T> {
    Observable<T> couponReceived();
}
