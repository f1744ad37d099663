/*
 * Binds a refund-migrate block and one refund bean, and on click passes block, bean and clicked
 * view to the block class's static callHandleRefundClick.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderRefundBean;

public final class RefundBeanClickListener implements View.OnClickListener {
    public final MoviePayOrderRefundMigrateBlock2 block;
    /**
     * Set once in the constructor, so a separate listener is needed for each refund bean.
     */
    public final PayOrderRefundBean bean;

    public RefundBeanClickListener(
            final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock,
            final PayOrderRefundBean refundBean) {
        block = refundMigrateBlock;
        bean = refundBean;
    }

    @Override
    public void onClick(final View view) {MoviePayOrderRefundMigrateBlock2.callHandleRefundClick(block, bean, view);}
}
