/*
 * Four-argument RxJava callback that passes its items to the fragment's setHallAndService.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action4;

public final class QuadSubItemAction implements Action4<MovieSubItem, MovieSubItem, MovieSubItem, MovieSubItem> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3, MovieSubItem movieSubItem4) {
        // Items are forwarded by position, so swapping arguments at the emitter changes which
        // parameter each one lands in.
        this.presenter.setHallAndService(movieSubItem, movieSubItem2, movieSubItem3, movieSubItem4);
    }

    public QuadSubItemAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
