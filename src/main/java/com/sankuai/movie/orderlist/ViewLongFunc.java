/*
 * Rx Func1 that casts its input to Long and returns MovieOrderListItemView.decrementCountdownFor
 * applied to the stored view and that value.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Func1;

public final class ViewLongFunc implements Func1 {
    public final MovieOrderListItemView view;

    public ViewLongFunc(MovieOrderListItemView movieOrderListItemView) {
        this.view = movieOrderListItemView;
    }

    @Override
    public final Object call(Object t) {
        return MovieOrderListItemView.decrementCountdownFor(this.view, (Long) t);
    }
}
