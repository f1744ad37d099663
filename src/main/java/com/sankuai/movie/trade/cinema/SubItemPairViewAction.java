/*
 * Binds two items at construction so that every FilterBarView emitted later receives the same
 * pair.
 */
package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

/**
 * Keeps two items and later applies them to a filter bar through applyPairToPanel.
 */
public final class SubItemPairViewAction implements Action1<FilterBarView> {
    /**
     * Passed first to applyPairToPanel, ahead of secondItem, matching the constructor order.
     */
    public final MovieSubItem firstItem;
    public final MovieSubItem secondItem;

    @Override
    public final void call(FilterBarView filterBarView) {
        CinemaListBaseFragment.applyPairToPanel(this.firstItem, this.secondItem, filterBarView);
    }

    public SubItemPairViewAction(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        this.firstItem = movieSubItem;
        this.secondItem = movieSubItem2;
    }


}
