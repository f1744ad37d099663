package com.sankuai.movie.trade.cinema;

import rx.functions.Action1;

/**
 * Passes the chosen sub-item to the fragment's setSortItem, which stores it as the brand selection.
 */
public final class SubItemApplyAction implements Action1<MovieSubItem> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(MovieSubItem movieSubItem) {
        this.presenter.setSortItem(movieSubItem);
    }

    public SubItemApplyAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }
}
