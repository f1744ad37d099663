/*
 * Stateless Rx mapping function, shared through INSTANCE, that returns isNonNegative of each
 * emitted item cast to Long.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class DetailLoadMapper implements Func1 {
    public static final DetailLoadMapper INSTANCE = new DetailLoadMapper();

    @Override
    public final Object call(Object obj) {
        return MovieOrderDetailFragment.isNonNegative((Long) obj);
    }
}
