/*
 * Receives each per-minute countdown text and passes it to the view's applyText, which can switch
 * to the per-second countdown.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import rx.functions.Action1;

public final class ExpiryTextSetter implements Action1<String> {
    public final CouponCountDownTextView view;

    public ExpiryTextSetter(CouponCountDownTextView view) {
        this.view = view;
    }

    @Override
    public final void call(String text) {
        CouponCountDownTextView.applyText(view, text);
    }
}
