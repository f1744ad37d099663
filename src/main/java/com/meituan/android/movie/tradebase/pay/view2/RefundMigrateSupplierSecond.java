/*
 * Each call() returns whatever the static callCreateRedSpanAlt gives for the held block; the
 * supplier keeps no result between calls.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class RefundMigrateSupplierSecond implements Func0 {
    public final MoviePayOrderRefundMigrateBlock2 block;

    public RefundMigrateSupplierSecond(final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock) {block = refundMigrateBlock;}

    @Override
    public Object call() {return MoviePayOrderRefundMigrateBlock2.callCreateRedSpanAlt(block);}
}
