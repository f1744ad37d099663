/*
 * Stateless raw Func1 shared through INSTANCE; casts each item to String and returns
 * SeatPayPresenter.isNonEmpty's result.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Func1;

public final class StringKeyMapper implements Func1 {
    public static final StringKeyMapper INSTANCE = new StringKeyMapper();

    @Override
    public Object call(Object key) {
        return SeatPayPresenter.isNonEmpty((String) key);
    }
}
