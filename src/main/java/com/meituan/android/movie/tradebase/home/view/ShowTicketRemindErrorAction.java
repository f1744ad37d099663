/*
 * Rx error callback that hands each Throwable to WishUpcomingView.accessShowLoadError for the
 * owning view.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class ShowTicketRemindErrorAction implements Action1<Throwable> {

    public final WishUpcomingView owner;

    public ShowTicketRemindErrorAction(WishUpcomingView owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable param) {
        WishUpcomingView.accessShowLoadError(owner, param);
    }
}
