/*
 * Binds a refund-migrate block and a migrate bean, and on click hands both plus the clicked view
 * to the static callHandleMigrateClick instead of an instance method.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;

public final class MigrateBeanClickListenerSecond implements View.OnClickListener {
    public final MoviePayOrderRefundMigrateBlock2 block;
    public final PayOrderMigrateBean bean;

    public MigrateBeanClickListenerSecond(
            final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock,
            final PayOrderMigrateBean migrateBean) {
        block = refundMigrateBlock;
        bean = migrateBean;
    }

    /**
     * The block goes in as an argument, so a null block is not dereferenced here.
     */
    @Override
    public void onClick(final View view) {MoviePayOrderRefundMigrateBlock2.callHandleMigrateClick(block, bean, view);}
}
