package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;

/**
 * Takes the deals and their price that the snack sheet confirms.
 */
public interface OnDealsSelectedListener {
    void onDealsSelected(MovieDealList dealList, MoviePayOrderDealsPrice dealsPrice);
}
