package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

/**
 * Binds the service and the activity coupon arguments so the emitted fingerprint completes
 * requestActivityCouponFor. A non-String input throws on the cast.
 */
public final class ActivityCouponFunc implements Func1 {
    public final MoviePayOrderService orderService;
    public final String activityCode;
    public final int activityId;
    public final long cinemaId;
    public final long movieId;

    public ActivityCouponFunc(MoviePayOrderService moviePayOrderService, String activityCode, int activityId, long cinemaId, long movieId) {
        this.orderService = moviePayOrderService;
        this.activityCode = activityCode;
        this.activityId = activityId;
        this.cinemaId = cinemaId;
        this.movieId = movieId;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePayOrderService.requestActivityCouponFor(this.orderService, this.activityCode, this.activityId, this.cinemaId, this.movieId, (String) obj);
    }
}
