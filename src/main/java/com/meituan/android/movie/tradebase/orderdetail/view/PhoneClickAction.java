/*
 * Routes throttled phone-icon clicks to the block's handler, which dials the order's telephone
 * with spaces turned into slashes.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class PhoneClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public PhoneClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handlePhoneClick(this.block, (Void) obj);
    }
}
