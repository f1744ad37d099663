/*
 * Rx mapping function that casts each emitted Object to MovieShowListBlock.TabGroup and returns
 * the Boolean from WishUpcomingView.accessUpdateEmptyState; any other type throws
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class ShowTicketRemindMapFunc implements Func1<Object, Boolean> {

    public final WishUpcomingView owner;

    public ShowTicketRemindMapFunc(WishUpcomingView owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Object param) {
        return WishUpcomingView.accessUpdateEmptyState(owner, (MovieShowListBlock.TabGroup) param);
    }
}
