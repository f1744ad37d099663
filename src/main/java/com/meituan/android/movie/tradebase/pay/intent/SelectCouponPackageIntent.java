package com.meituan.android.movie.tradebase.pay.intent;

import rx.Observable;

/**
 * Emits the coupon package the user selects.
 */
public interface SelectCouponPackageIntent<T> {
    Observable<T> selectCouponPackageIntent();
}
