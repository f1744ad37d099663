package com.meituan.android.movie.tradebase.pay.view;

import androidx.collection.LongSparseArray;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;

/**
 * The discount card row of the pay page: takes the chosen deals and the deals' price info.
 */
public interface DiscountCardView extends DealsStateProvider {
    void setSelectedParams(LongSparseArray<MovieChosenDealItemParam> selectedParams, boolean shouldConservate);

    void setDealsPriceInfo(MovieDealList dealList, MovieNodePayDealUnionPromotion lastBestPromotion,
                           MoviePayOrderDealsPrice dealsPriceInfo, boolean shouldConservate);
}
