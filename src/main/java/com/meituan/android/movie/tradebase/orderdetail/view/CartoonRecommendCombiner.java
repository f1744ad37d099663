package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;

import rx.functions.Func2;

/**
 * Holds no state, so the one shared instance serves every subscription. Both results are passed
 * together to combineData.
 */
public final class CartoonRecommendCombiner implements Func2<MovieCartoonListBean, MovieRecommendBean, RecommendDerivativeView.BlockData> {

    public static final CartoonRecommendCombiner INSTANCE = new CartoonRecommendCombiner();

    @Override
    public RecommendDerivativeView.BlockData call(MovieCartoonListBean cartoonBean, MovieRecommendBean recommendBean) {
        return RecommendDerivativeView.combineData(cartoonBean, recommendBean);
    }
}
