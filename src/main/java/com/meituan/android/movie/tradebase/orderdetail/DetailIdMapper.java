/*
 * Rx mapping function that casts each emitted item to Long and returns
 * MovieOrderDetailFragment.subtractLong applied with the stored orderId.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class DetailIdMapper implements Func1 {
    public final int orderId;

    public DetailIdMapper(int i) {
        this.orderId = i;
    }

    @Override
    public final Object call(Object obj) {
        return MovieOrderDetailFragment.subtractLong(this.orderId, (Long) obj);
    }
}
