/*
 * Rx consumer that forwards each coupon package item to accessPublishCouponPackage for the
 * presenter given at construction. A wrong type fails at the cast with ClassCastException, and
 * null is forwarded unchanged.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;

import rx.functions.Action1;

public final class PayCouponPackageChangedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayCouponPackageChangedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessPublishCouponPackage(presenter, (CouponPackageItemBean) value);
    }
}
