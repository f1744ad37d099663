/*
 * Defers building a span to the static callCreateRedSpan for the held block; each call() asks
 * again, and the raw Func0 returns it as Object.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class RefundMigrateSupplier implements Func0 {
    public final MoviePayOrderRefundMigrateBlock2 block;

    public RefundMigrateSupplier(final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock) {block = refundMigrateBlock;}

    @Override
    public Object call() {return MoviePayOrderRefundMigrateBlock2.callCreateRedSpan(block);}
}
