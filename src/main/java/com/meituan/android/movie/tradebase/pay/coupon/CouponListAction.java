/*
 * Action1 that casts each emitted item to List and hands it to handlePublish on its bound dialog;
 * an item that is not a List throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import java.util.List;

import rx.functions.Action1;

public final class CouponListAction implements Action1 {
    public final CouponListDialog dialog;

    public CouponListAction(CouponListDialog couponListDialog) {
        this.dialog = couponListDialog;
    }

    @Override
    public final void call(Object obj) {
        CouponListDialog.handlePublish(this.dialog, (List) obj);
    }
}
