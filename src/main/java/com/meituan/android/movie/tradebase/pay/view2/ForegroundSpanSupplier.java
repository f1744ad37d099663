/*
 * Returns a new ForegroundColorSpan from the owning view on each call, for SpannedTextBuilder when
 * rendering an activity item's sub-description.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class ForegroundSpanSupplier implements Func0 {

    public final CouponActivityView owner;

    public ForegroundSpanSupplier(CouponActivityView owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return CouponActivityView.invokeForegroundSpan(this.owner);
    }

}
