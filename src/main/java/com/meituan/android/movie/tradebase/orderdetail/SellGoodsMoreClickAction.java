/*
 * Runs on each throttled tap of the block's "more" button. It casts the click value to Void and
 * forwards it to dispatchMoreClick, which logs the click and opens the cinema's deal list when it
 * can.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class SellGoodsMoreClickAction implements Action1 {
    public final SellGoodsBlockView blockView;

    public SellGoodsMoreClickAction(SellGoodsBlockView sellGoodsBlockView) {
        this.blockView = sellGoodsBlockView;
    }

    @Override
    public void call(Object obj) {
        SellGoodsBlockView.dispatchMoreClick(this.blockView, (Void) obj);
    }
}
