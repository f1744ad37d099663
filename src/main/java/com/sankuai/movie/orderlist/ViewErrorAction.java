/*
 * Rx Action1 that casts its argument to Throwable and passes it, with the stored item view, to
 * MovieOrderListItemView.countdownErrorFor.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class ViewErrorAction implements Action1 {
    public final MovieOrderListItemView view;

    public ViewErrorAction(MovieOrderListItemView movieOrderListItemView) {
        this.view = movieOrderListItemView;
    }

    @Override
    public final void call(Object t) {
        MovieOrderListItemView.countdownErrorFor(this.view, (Throwable) t);
    }
}
