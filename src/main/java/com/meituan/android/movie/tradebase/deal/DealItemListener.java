package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

/**
 * The host of a deal list: what a deal's buy button and its picture open.
 */
public interface DealItemListener {
    void openDealOrder(MovieDeal movieDeal);

    void openDealDetail(MovieDeal movieDeal);
}
