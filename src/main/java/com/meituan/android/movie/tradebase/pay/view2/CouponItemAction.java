package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;

import rx.functions.Action1;

/**
 * Rx callback passing each emitted item, cast to MovieCouponItemBean, with the captured flag to
 * onItemChecked; any other type fails the cast.
 */
public final class CouponItemAction implements Action1{
    public final MovieCouponPackageLayout2 layout;
    public final boolean isSelected;

    public CouponItemAction(MovieCouponPackageLayout2 movieCouponPackageLayout2, boolean isSelected) {
        this.layout=movieCouponPackageLayout2;
        this.isSelected=isSelected;

    }

    @Override
    public void call(Object bean) {
        this.layout.onItemChecked(this.isSelected, (MovieCouponItemBean) bean);
    }
}
