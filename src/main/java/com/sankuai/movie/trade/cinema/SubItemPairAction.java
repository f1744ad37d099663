/*
 * Two-argument RxJava callback that forwards both sub-items to the fragment's setAreaItems.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action2;

public final class SubItemPairAction implements Action2<MovieSubItem, MovieSubItem> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        // The items keep their argument order.
        this.presenter.setAreaItems(movieSubItem, movieSubItem2);
    }

    public SubItemPairAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }
}
