/*
 * Action1 that casts each emitted item to List and hands it to handleSubmit on its bound dialog;
 * an item that is not a List throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import java.util.List;

import rx.functions.Action1;

public final class CouponSubmitAction implements Action1 {
    public final CouponListDialog dialog;

    public CouponSubmitAction(CouponListDialog couponListDialog) {
        this.dialog = couponListDialog;
    }

    @Override
    public final void call(Object obj) {
        CouponListDialog.handleSubmit(this.dialog, (List) obj);
    }
}
