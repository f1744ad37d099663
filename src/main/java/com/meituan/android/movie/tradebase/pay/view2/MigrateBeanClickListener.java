/*
 * Binds a refund-migrate block and one migrate bean so a view click calls the block's
 * onMigrateClick with that bean and the clicked view.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;

public final class MigrateBeanClickListener implements View.OnClickListener {
    public final MoviePayOrderRefundMigrateBlock2 block;
    /**
     * Set once in the constructor, so each listener instance serves exactly one bean.
     */
    public final PayOrderMigrateBean bean;

    public MigrateBeanClickListener(
            final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock,
            final PayOrderMigrateBean migrateBean) {
        block = refundMigrateBlock;
        bean = migrateBean;
    }

    @Override
    public void onClick(final View view) {block.onMigrateClick(bean, view);}
}
