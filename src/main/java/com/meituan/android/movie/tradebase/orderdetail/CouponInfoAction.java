/*
 * Success callback for SellGoodsBlockView.loadCoupons. It casts the zipped result to
 * MovieDealCouponInfo and forwards it to dispatchCouponInfo, which fills the coupon list or hides
 * it.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponInfo;

import rx.functions.Action1;

public final class CouponInfoAction implements Action1 {
    public final SellGoodsBlockView blockView;

    public CouponInfoAction(SellGoodsBlockView sellGoodsBlockView) {
        this.blockView = sellGoodsBlockView;
    }

    @Override
    public void call(Object obj) {
        SellGoodsBlockView.dispatchCouponInfo(this.blockView, (MovieDealCouponInfo) obj);
    }
}
