/*
 * Holds a refund-migrate block and, on each click, calls its openProtocol with the clicked view;
 * no other state is kept.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class RefundMigrateClickListener implements View.OnClickListener {
    public final MoviePayOrderRefundMigrateBlock2 block;

    public RefundMigrateClickListener(final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock) {block = refundMigrateBlock;}

    @Override
    public void onClick(final View view) {block.openProtocol(view);}
}
