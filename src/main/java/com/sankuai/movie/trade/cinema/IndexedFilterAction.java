/*
 * Three-argument RxJava callback that unboxes its index and flag and passes them, with the
 * sub-item, to the fragment's logFilterType.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action3;

public final class IndexedFilterAction implements Action3<Integer, MovieSubItem, Boolean> {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void call(Integer num, MovieSubItem movieSubItem, Boolean bool) {
        // Unboxing throws NullPointerException if the index or the flag arrives null.
        this.presenter.logFilterType(num.intValue(), movieSubItem, bool.booleanValue());
    }

    public IndexedFilterAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
