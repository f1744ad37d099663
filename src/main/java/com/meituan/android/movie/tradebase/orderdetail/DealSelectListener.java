/*
 * Adapter that forwards each buy-deal click, with the deal and its int argument unchanged, to the
 * fragment's onDealBuyClick; it keeps no state besides the fragment.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

public final class DealSelectListener implements SellGoodsBlockView.BuyDealClickListener {
    public final MovieOrderDetailFragment presenter;

    public DealSelectListener(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBuyDealClick(MovieDeal movieDeal, int i) {
        this.presenter.onDealBuyClick(movieDeal, i);
    }
}
