/*
 * Adapter that forwards each deal item click, with the deal and its int argument unchanged, to the
 * fragment's onDealItemClick; it keeps no state besides the fragment.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

public final class DealActionListener implements SellGoodsBlockView.DealItemClickListener {
    public final MovieOrderDetailFragment presenter;

    public DealActionListener(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDealItemClick(MovieDeal movieDeal, int i) {
        this.presenter.onDealItemClick(movieDeal, i);
    }
}
