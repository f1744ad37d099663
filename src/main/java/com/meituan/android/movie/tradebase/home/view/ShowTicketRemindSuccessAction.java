/*
 * Rx success callback that passes each emitted TabGroup to WishUpcomingView.accessUpdateAdapters
 * for the owning view.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class ShowTicketRemindSuccessAction implements Action1<MovieShowListBlock.TabGroup> {

    public final WishUpcomingView owner;

    public ShowTicketRemindSuccessAction(WishUpcomingView owner) {
        this.owner = owner;
    }

    @Override
    public void call(MovieShowListBlock.TabGroup param) {
        WishUpcomingView.accessUpdateAdapters(owner, param);
    }
}
