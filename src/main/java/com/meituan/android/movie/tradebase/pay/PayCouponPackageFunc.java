package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;

import rx.functions.Func1;

public final class PayCouponPackageFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayCouponPackageFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // Maps a coupon package item to whatever accessBuildCouponPackageParams returns. Input
        // of another type throws ClassCastException.
        return MoviePayOrderPresenter.accessBuildCouponPackageParams(presenter, (CouponPackageItemBean) value);
    }
}
