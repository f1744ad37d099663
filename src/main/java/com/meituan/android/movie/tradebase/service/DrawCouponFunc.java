package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

/**
 * Binds service, activity id and code so that each fingerprint reaching call is passed with them
 * to MovieDealService.requestDrawCoupon.
 */
public final class DrawCouponFunc implements Func1 {
    public final MovieDealService service;
    public final int activityId;
    public final String activityCode;

    public DrawCouponFunc(MovieDealService movieDealService, int activityId, String activityCode) {
        this.service = movieDealService;
        this.activityId = activityId;
        this.activityCode = activityCode;
    }

    @Override
    public final Object call(Object obj) {
        return MovieDealService.requestDrawCoupon(this.service, this.activityId, this.activityCode, (String) obj);
    }
}
