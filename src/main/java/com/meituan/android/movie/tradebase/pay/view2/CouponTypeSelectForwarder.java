/*
 * Bridges the selection callback of CouponTypeDialog to the VoucherDialog that opened it. It
 * passes the chosen type, or null when the type dialog was closed, to
 * VoucherDialog.onCouponSelected.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;

public final class CouponTypeSelectForwarder implements CouponTypeDialog.CouponTypeSelectCallback {
    public final VoucherDialog dialog;

    public CouponTypeSelectForwarder(VoucherDialog voucherDialog) {
        this.dialog = voucherDialog;
    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.CouponTypeDialog.CouponTypeSelectCallback
    public final void onCouponTypeSelected(BindCouponTypeBean.CouponTypeBean couponTypeBean) {
        VoucherDialog.forwardCouponSelected(this.dialog, couponTypeBean);
    }
}
