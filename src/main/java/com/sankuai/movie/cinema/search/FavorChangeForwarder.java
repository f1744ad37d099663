/*
 * Passes each favor change event from the bus to the owning result fragment's onFavorChanged,
 * which updates the matching cinema row's follow state.
 */
package com.sankuai.movie.cinema.search;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.FavorChangeModel;

public final class FavorChangeForwarder implements Observer<FavorChangeModel> {

    public final CinemaSearchResultFragment owner;

    public FavorChangeForwarder(CinemaSearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(FavorChangeModel favorChangeModel) {
        owner.onFavorChanged(favorChangeModel);
    }
}
