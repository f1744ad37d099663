/*
 * Each call() asks the static callCreateRedSpanMigrateAlt for the held block's value; nothing is
 * cached here, and the raw Func0 types it as Object.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class RefundMigrateSupplierFourth implements Func0 {
    public final MoviePayOrderRefundMigrateBlock2 block;

    public RefundMigrateSupplierFourth(final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock) {block = refundMigrateBlock;}

    @Override
    public Object call() {return MoviePayOrderRefundMigrateBlock2.callCreateRedSpanMigrateAlt(block);}
}
