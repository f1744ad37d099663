/*
 * Forwards each value this androidx lifecycle Observer receives to the search fragment's
 * onFavorChange handler, after casting it to FavorChangeModel.
 */
package com.sankuai.movie.movie.search;

import com.drarevel.events.adapter.model.FavorChangeModel;

import androidx.lifecycle.Observer;

public final class FavorChangeObserver implements Observer {
    private final SearchResultFragment presenter;

    public FavorChangeObserver(SearchResultFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onFavorChange((FavorChangeModel) obj);
    }
}
