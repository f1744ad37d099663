/*
 * Callback contract through which a goods page receives its activity metadata as one model object.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;

public interface GoodsActivityInfoSetter {

    //商品页面的元信息接口
    void setGoodsActivityInfo(MovieDealActivityModel goodInfo);
}
