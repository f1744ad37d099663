package com.meituan.android.movie.tradebase.pay.view;

import androidx.collection.LongSparseArray;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;

/**
 * A deals block's chosen deals, keyed by dealId, and the price info it was last given.
 */
public interface DealsStateProvider {
    LongSparseArray<MovieChosenDealItemParam> getCurrentStateParams();

    MoviePayOrderDealsPrice getDealsPriceInfo();
}
