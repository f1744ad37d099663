/*
 * Click listener that binds one refund bean to a MoviePayOrderRefundMigrateBlock2, so a click
 * calls onRefundClick with that bean and the clicked view; both are fixed at construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderRefundBean;

public final class RefundClickListener implements View.OnClickListener {

    public final MoviePayOrderRefundMigrateBlock2 block;
    public final PayOrderRefundBean refundBean;

    public RefundClickListener(MoviePayOrderRefundMigrateBlock2 block, PayOrderRefundBean refundBean) {
        this.block = block;
        this.refundBean = refundBean;
    }

    @Override
    public void onClick(View view) {
        block.onRefundClick(refundBean, view);
    }
}
