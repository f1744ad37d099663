/*
 * Rx consumer that passes each emitted coupon package item to accessSelectCouponPackage on the
 * bound presenter. A value of another type throws ClassCastException at the cast, and null passes
 * through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;

import rx.functions.Action1;

public final class PayCouponPackageAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayCouponPackageAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessSelectCouponPackage(presenter, (CouponPackageItemBean) value);
    }
}
