/*
 * Image click handler for a deal item. It casts each emitted value to MovieDeal and hands it to
 * dispatchDealImageClick, which opens a picture view only when the deal has an image URL.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealImageClickAction implements Action1 {
    public final SellGoodsBlockView blockView;

    public DealImageClickAction(SellGoodsBlockView sellGoodsBlockView) {
        this.blockView = sellGoodsBlockView;
    }

    @Override
    public void call(Object obj) {
        SellGoodsBlockView.dispatchDealImageClick(this.blockView, (MovieDeal) obj);
    }
}
