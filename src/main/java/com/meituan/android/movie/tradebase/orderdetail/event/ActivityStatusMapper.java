/*
 * Rx mapping function whose output is whatever the static checkPolling returns; the cast makes any
 * non-bean emission fail with ClassCastException before checkPolling runs.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;

import rx.functions.Func1;

/**
 * Stateless shared INSTANCE that maps each MovieActivityStatusBean through
 * checkPolling.
 */
public final class ActivityStatusMapper implements Func1 {
    public static final ActivityStatusMapper INSTANCE = new ActivityStatusMapper();

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.checkPolling((MovieActivityStatusBean) obj);
    }
}
