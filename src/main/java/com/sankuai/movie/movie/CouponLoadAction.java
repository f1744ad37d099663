/*
 * Rx callback that hands a loaded CouponInfo, together with the captured activity, to
 * MovieDetailActivity.dispatchCouponLoaded.
 */
package com.sankuai.movie.movie;

import com.drarevel.rest.model.mediaactivity.CouponInfo;

import rx.functions.Action1;

public final class CouponLoadAction implements Action1<CouponInfo> {
    public final MovieDetailActivity activity;

    public CouponLoadAction(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(CouponInfo couponInfo) {
        MovieDetailActivity.dispatchCouponLoaded(activity, couponInfo);
    }
}
