package com.sankuai.movie.trade.cinema;

import rx.functions.Action1;

/**
 * Each Void event goes to the static dispatchRefreshTrigger together with the fragment.
 */
public final class VoidResultAction implements Action1<Void> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(Void event) {
        CinemaListBaseFragment.dispatchRefreshTrigger(this.presenter, event);
    }

    public VoidResultAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
