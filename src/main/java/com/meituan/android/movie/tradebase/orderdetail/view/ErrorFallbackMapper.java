package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state and is shared. It turns a Throwable into an Observable of one null recommend
 * bean, so an error can be replaced by a value.
 */
public final class ErrorFallbackMapper implements Func1<Throwable, Observable<MovieRecommendBean>> {

    public static final ErrorFallbackMapper INSTANCE = new ErrorFallbackMapper();

    @Override
    public Observable<MovieRecommendBean> call(Throwable t) {
        return RecommendDerivativeView.onRecommendError(t);
    }
}
