/*
 * Adapts a LiveData favorite-change stream to the cinema list fragment it was built for, routing
 * every emission to that one fragment.
 */
package com.sankuai.movie.trade.cinema;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.FavorChangeModel;

/**
 * Observer that hands each favorite change to the fragment's static dispatchFavorChange.
 */
public final class FavorChangeObserver implements Observer<FavorChangeModel> {
    /**
     * Final and set only in the constructor, so all changes reach the same fragment.
     */
    public final CinemaListBaseFragment presenter;

    @Override 
    public final void onChanged(FavorChangeModel favorChangeModel) {
        CinemaListBaseFragment.dispatchFavorChange(this.presenter, favorChangeModel);
    }

    public FavorChangeObserver(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }
}
