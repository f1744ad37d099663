/*
 * Stateless Func2 used as the zip combiner in loadCoupons. The shared INSTANCE casts the unclaimed
 * and own coupon results, in that order, and merges them into one MovieDealCouponInfo.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;

import rx.functions.Func2;

public final class CouponZipFunction implements Func2 {
    public static final CouponZipFunction INSTANCE = new CouponZipFunction();

    @Override
    public Object call(Object obj, Object obj2) {
        return SellGoodsBlockView.dispatchCombineCoupons((MovieDealUnclaimedCoupon) obj, (MovieDealMyCoupon) obj2);
    }
}
