/*
 * Rx mapping function returning the static isRefreshDone result for each bean; a value of another
 * type throws ClassCastException before isRefreshDone is reached.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;

import rx.functions.Func1;

/**
 * Stateless shared INSTANCE that maps each MovieDerivativeOrderBean through isRefreshDone.
 */
public final class DerivativeMapper implements Func1 {
    public static final DerivativeMapper INSTANCE = new DerivativeMapper();

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.isRefreshDone((MovieDerivativeOrderBean) obj);
    }
}
