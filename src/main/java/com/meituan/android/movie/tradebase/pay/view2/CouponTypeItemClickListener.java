/*
 * A click listener that CouponTypeDialog.loadCouponTypes creates once per row. It holds the row's
 * coupon bean, its layout, its name text and its selection icon. On a tap it hands all of these,
 * with the tapped view, to CouponTypeDialog.dispatchItemSelect, which restyles the rows, marks the
 * bean selected and reports the choice.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;

public final class CouponTypeItemClickListener implements View.OnClickListener {
    public final BindCouponTypeBean.CouponTypeBean couponType;
    public final ImageView iconView;
    public final LinearLayout itemLayout;
    public final TextView nameView;
    public final CouponTypeDialog dialog;

    public CouponTypeItemClickListener(CouponTypeDialog couponTypeDialog, BindCouponTypeBean.CouponTypeBean couponTypeBean, LinearLayout linearLayout, TextView textView, ImageView imageView) {
        this.dialog = couponTypeDialog;
        this.couponType = couponTypeBean;
        this.itemLayout = linearLayout;
        this.nameView = textView;
        this.iconView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CouponTypeDialog.dispatchItemSelect(this.dialog, this.couponType, this.itemLayout, this.nameView, this.iconView, view);
    }
}
