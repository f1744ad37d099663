package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

/**
 * Keeps one item and later shows it as the sort title of a filter bar through applySortTitle.
 */
public final class SubItemViewAction implements Action1<FilterBarView> {
    public final MovieSubItem item;

    public SubItemViewAction(MovieSubItem movieSubItem) {
        this.item = movieSubItem;
    }

    @Override // rx.functions.Action1
    public final void call(FilterBarView filterBarView) {
        CinemaListBaseFragment.applySortTitle(this.item, filterBarView);
    }


}
