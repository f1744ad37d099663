/*
 * Error callback for the coupon load in SellGoodsBlockView. It casts each received value to
 * Throwable and forwards it to dispatchCouponError, which logs it.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class CouponErrorAction implements Action1 {
    public final SellGoodsBlockView blockView;

    public CouponErrorAction(SellGoodsBlockView sellGoodsBlockView) {
        this.blockView = sellGoodsBlockView;
    }

    @Override
    public void call(Object obj) {
        SellGoodsBlockView.dispatchCouponError(this.blockView, (Throwable) obj);
    }
}
