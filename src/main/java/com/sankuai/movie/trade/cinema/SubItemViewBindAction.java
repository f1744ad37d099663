package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

/**
 * Keeps one item and later shows it as the brand title of a filter bar through applyBrandTitle.
 */
public final class SubItemViewBindAction implements Action1<FilterBarView> {
    public final MovieSubItem item;


    @Override
    public final void call(FilterBarView filterBarView) {
        CinemaListBaseFragment.applyBrandTitle(this.item, filterBarView);
    }

    public SubItemViewBindAction(MovieSubItem movieSubItem) {
        this.item = movieSubItem;
    }
}
