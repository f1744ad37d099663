/*
 * Two-argument RxJava callback that forwards a sub-item and its accompanying text to the
 * fragment's logFilterSelection.
 */
package com.sankuai.movie.trade.cinema;

import rx.functions.Action2;

public final class SubItemTextAction implements Action2<MovieSubItem, String> {
    public final CinemaListBaseFragment presenter;

    @Override 
    public final void call(MovieSubItem movieSubItem, String str) {
        // Both arguments are passed through unchanged and in order.
        this.presenter.logFilterSelection(movieSubItem, str);
    }

    public SubItemTextAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
