package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the coupons chosen when the user switches a coupon.
 */
public interface CouponSwitchIntentSource<T> {
    Observable<T> switchCouponIntent();
}
