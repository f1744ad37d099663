/*
 * Action1 that casts each item to String and shows it through its dialog's showToast; null or
 * empty strings show nothing.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import rx.functions.Action1;

public final class ToastMessageAction implements Action1 {
    public final CouponListDialog dialog;

    public ToastMessageAction(CouponListDialog couponListDialog) {
        this.dialog = couponListDialog;
    }

    @Override
    public final void call(Object obj) {
        this.dialog.showToast((String) obj);
    }
}
