package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state and is shared. It turns a Throwable into an Observable of one null cartoon
 * bean, so an error can be replaced by a value.
 */
public final class ErrorResultMapper implements Func1<Throwable, Observable<MovieCartoonListBean>> {

    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    @Override
    public Observable<MovieCartoonListBean> call(Throwable t) {
        return RecommendDerivativeView.onCartoonError(t);
    }
}
