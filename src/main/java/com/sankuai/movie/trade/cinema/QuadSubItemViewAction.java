/*
 * Captures four filter items at construction and, each time a FilterBarView is emitted, hands them
 * with that bar to the static applyFourFiltersToPanel.
 */
package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.trade.view.FilterBarView;

import rx.functions.Action1;

/**
 * Keeps four items. applyFourFiltersToPanel receives them in constructor order, followed by the filter bar.
 */
public final class QuadSubItemViewAction implements Action1<FilterBarView> {
    /**
     * All four fields are fixed at construction, so every emission applies the same items to
     * whichever bar arrives; applying different items needs a new action.
     */
    public final MovieSubItem firstItem;
    public final MovieSubItem secondItem;
    public final MovieSubItem thirdItem;
    public final MovieSubItem fourthItem;

    @Override 
    public final void call(FilterBarView filterBarView) {
        CinemaListBaseFragment.applyFourFiltersToPanel(this.firstItem, this.secondItem, this.thirdItem, this.fourthItem, filterBarView);
    }

    public QuadSubItemViewAction(MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3, MovieSubItem movieSubItem4) {
        this.firstItem = movieSubItem;
        this.secondItem = movieSubItem2;
        this.thirdItem = movieSubItem3;
        this.fourthItem = movieSubItem4;
    }


}
