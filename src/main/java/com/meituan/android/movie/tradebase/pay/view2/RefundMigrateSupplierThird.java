/*
 * Defers to the static callCreateRedSpanMigrate with the held block on every call(), returning its
 * result as Object without caching it.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class RefundMigrateSupplierThird implements Func0 {
    public final MoviePayOrderRefundMigrateBlock2 block;

    public RefundMigrateSupplierThird(final MoviePayOrderRefundMigrateBlock2 refundMigrateBlock) {block = refundMigrateBlock;}

    @Override
    public Object call() {return MoviePayOrderRefundMigrateBlock2.callCreateRedSpanMigrate(block);}
}
