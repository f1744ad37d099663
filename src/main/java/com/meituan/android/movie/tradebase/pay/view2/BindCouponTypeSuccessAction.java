/*
 * Callback for success values: each value is cast to BindCouponTypeBean and passed, with the
 * stored view, to CouponActivityView.invokeShowCouponDialogFor; a value of any other type fails
 * the cast.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;

import rx.functions.Action1;

public final class BindCouponTypeSuccessAction implements Action1 {
    public final CouponActivityView view;

    public BindCouponTypeSuccessAction(CouponActivityView view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        CouponActivityView.invokeShowCouponDialogFor(this.view, (BindCouponTypeBean) obj);
    }
}
