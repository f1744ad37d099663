/*
 * Success callback that hands each combined BlockData, such as the one CartoonRecommendCombiner
 * builds, together with the RecommendDerivativeView it was built with, to the static dispatchData.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class ListLoadSuccessAction implements Action1<RecommendDerivativeView.BlockData> {

    public final RecommendDerivativeView presenter;

    public ListLoadSuccessAction(RecommendDerivativeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RecommendDerivativeView.BlockData data) {
        RecommendDerivativeView.dispatchData(presenter, data);
    }
}
