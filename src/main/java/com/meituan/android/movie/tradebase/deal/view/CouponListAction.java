/*
 * Rx success callback for CouponDialog.loadCoupons; each emitted object is cast to
 * DealCouponListBean and passed to CouponDialog.callShowCouponList, which fills both coupon
 * sections.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.DealCouponListBean;

import rx.functions.Action1;

public final class CouponListAction implements Action1 {
    public final CouponDialog owner;

    public CouponListAction(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        CouponDialog.callShowCouponList(owner, (DealCouponListBean) o);
    }

}
