/*
 * Subscriber for a deal item's fetchData stream. It keeps the block view and the item's 1-based
 * position, and forwards each MovieDeal through dispatchDealItemClick to the block's item
 * listener.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealItemClickAction implements Action1 {
    public final SellGoodsBlockView blockView;
    public final int index;

    public DealItemClickAction(SellGoodsBlockView sellGoodsBlockView, int i) {
        this.blockView = sellGoodsBlockView;
        this.index = i;
    }

    @Override
    public void call(Object obj) {
        SellGoodsBlockView.dispatchDealItemClick(this.blockView, this.index, (MovieDeal) obj);
    }
}
