/*
 * Rx consumer that sends each divine coupon activity detail bean to accessOnDivineCouponActivity
 * on the bound presenter. Another type throws ClassCastException at the cast, and null passes
 * through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;

import rx.functions.Action1;

public final class PayDivineCouponAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayDivineCouponAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnDivineCouponActivity(presenter, (DivineCouponActivityDetailBean) value);
    }
}
