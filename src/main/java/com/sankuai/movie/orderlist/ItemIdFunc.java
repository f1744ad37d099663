/*
 * Rx function that casts its input to Long and returns MovieOrderListItemView.isCountdownFinished
 * for it, shared through INSTANCE.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Func1;

public final class ItemIdFunc implements Func1 {
    public static final ItemIdFunc INSTANCE = new ItemIdFunc();

    @Override
    public final Object call(Object t) {
        return MovieOrderListItemView.isCountdownFinished((Long) t);
    }
}
