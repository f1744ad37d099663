/*
 * Zip function used by loadCoupons. It casts its first argument to the claimable coupons and its
 * second to the owned coupons, then combines them through buildCouponInfo. It holds no state, so
 * one shared instance serves every load.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;

import rx.functions.Func2;

public final class CouponCombiner implements Func2 {
    public static final CouponCombiner INSTANCE = new CouponCombiner();

    @Override
    public final Object call(Object obj, Object obj2) {
        return MovieDealCouponDialog.buildCouponInfo((MovieDealUnclaimedCoupon) obj, (MovieDealMyCoupon) obj2);
    }
}
