package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

/**
 * The server's price calculation for one deal at a chosen quantity.
 */
public class MovieSingleDealPrice implements Serializable {
    public NodeData data;

    /**
     * The total before promotions and the promotions that apply to it.
     */
    public static class NodeData implements Serializable {
        public String totalOriginSellPrice;
        public MovieDealPricePromotionInfo promotionInfo;
    }
}
