/*
 * Rx consumer bound to one presenter that routes each coupon package emission to the presenter's
 * accessOnCouponPackageChanged.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;

import rx.functions.Action1;

public final class PayCouponPackageSelectedAction implements Action1 {
    /**
     * A final reference that lasts as long as this object, so any subscription holding the action
     * also keeps the presenter reachable.
     */
    public final MoviePayOrderPresenter presenter;

    public PayCouponPackageSelectedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-CouponPackageItemBean emission throws ClassCastException here, before
     * accessOnCouponPackageChanged runs. Null is let through.
     */
    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnCouponPackageChanged(presenter, (CouponPackageItemBean) value);
    }
}
