/*
 * Holds one fragment so a subscriber can route page results into it without a lambda; the fragment
 * is passed explicitly because the target method is static.
 */
package com.sankuai.movie.trade.cinema;

import com.meituan.movie.model.datarequest.cinema.CinemaListPageBase;

import rx.functions.Action1;

/**
 * Passes each loaded cinema list page to the fragment's static dispatchListData.
 */
public final class CinemaListPageAction implements Action1<CinemaListPageBase> {
    /**
     * Fixed at construction, so every page goes to the same fragment.
     */
    public final CinemaListBaseFragment presenter;

    public CinemaListPageAction(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }

    @Override // rx.functions.Action1
    public final void call(CinemaListPageBase cinemaListPageBase) {
        CinemaListBaseFragment.dispatchListData(this.presenter, cinemaListPageBase);
    }


}
