package com.sankuai.movie.trade.cinema;

import rx.functions.Action1;

/**
 * Each Void event goes to the static onRefreshTrigger together with the fragment.
 */
public final class VoidResultAction implements Action1<Void> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(Void event) {
        CinemaListBaseFragment.onRefreshTrigger(this.presenter, event);
    }

    public VoidResultAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
