package com.meituan.android.movie.tradebase.pay.coupon;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage;

import java.util.List;

import rx.Observable;

/**
 * The pay page's coupon sheet: what the user does in it leaves through these intents.
 */
public interface SeatCouponView {
    Class getHostClass();

    Observable<Void> couponAddedIntent();

    Observable<MoviePriceCouponPackage.MovieCouponPackageModel> selectCouponPackageIntent();

    Observable<Boolean> switchActivityIntent();

    Observable<List<MovieDrarevelCoupon>> switchCouponIntent();
}
