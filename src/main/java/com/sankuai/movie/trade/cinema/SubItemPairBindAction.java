/*
 * Two-argument RxJava callback that forwards both sub-items to the fragment's setTransportItems.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action2;

public final class SubItemPairBindAction implements Action2<MovieSubItem, MovieSubItem> {
    public final CinemaListBaseFragment presenter;

    @Override 
    public final void call(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        // The items are passed on unchanged and in argument order.
        this.presenter.setTransportItems(movieSubItem, movieSubItem2);
    }

    public SubItemPairBindAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
