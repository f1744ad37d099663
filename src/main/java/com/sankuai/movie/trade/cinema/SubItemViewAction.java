package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

/**
 * Keeps one item and later selects it on a filter bar through selectSingleItem.
 */
public final class SubItemViewAction implements Action1<FilterBarView> {
    public final MovieSubItem item;

    public SubItemViewAction(MovieSubItem movieSubItem) {
        this.item = movieSubItem;
    }

    @Override // rx.functions.Action1
    public final void call(FilterBarView filterBarView) {
        CinemaListBaseFragment.selectSingleItem(this.item, filterBarView);
    }


}
