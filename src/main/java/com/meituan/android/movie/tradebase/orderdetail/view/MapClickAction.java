/*
 * Routes throttled address-icon clicks to the block's map handler, which logs the click and opens
 * a map for the order's cinema.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class MapClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public MapClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handleMapClick(this.block, (Void) obj);
    }
}
