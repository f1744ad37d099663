/*
 * RxJava callback that passes each emitted sub-item to the fragment's setNearestItem.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action1;

public final class SubItemSelectAction implements Action1<MovieSubItem> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(MovieSubItem movieSubItem) {
        // The item is forwarded unchanged, once per emission.
        this.presenter.setNearestItem(movieSubItem);
    }

    public SubItemSelectAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }
}
