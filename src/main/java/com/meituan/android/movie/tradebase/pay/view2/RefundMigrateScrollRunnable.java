/*
 * Runnable that calls MoviePayOrderRefundMigrateBlock2.adjustScrollHeight with a scroll view and
 * ConstraintLayout params captured at construction. The block, view and params are fixed when the
 * runnable is created and used only when run() is called, which may happen later, for example when
 * it is posted.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class RefundMigrateScrollRunnable implements Runnable {

    public final MoviePayOrderRefundMigrateBlock2 block;
    public final NestedScrollView scrollView;
    public final ConstraintLayout.LayoutParams params;

    public RefundMigrateScrollRunnable(MoviePayOrderRefundMigrateBlock2 block, NestedScrollView scrollView, ConstraintLayout.LayoutParams params) {
        this.block = block;
        this.scrollView = scrollView;
        this.params = params;
    }

    @Override
    public void run() {
        block.adjustScrollHeight(scrollView, params);
    }
}
