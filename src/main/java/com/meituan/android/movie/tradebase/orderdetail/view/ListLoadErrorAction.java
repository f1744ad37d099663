/*
 * Error callback that hands each Throwable, together with the RecommendDerivativeView it was built
 * with, to that class's static dispatchLoadError.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class ListLoadErrorAction implements Action1<Throwable> {

    public final RecommendDerivativeView presenter;

    public ListLoadErrorAction(RecommendDerivativeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        RecommendDerivativeView.dispatchLoadError(presenter, throwable);
    }
}
