/*
 * Forwards each value this androidx lifecycle Observer receives to the search fragment's
 * onCelebrityFocus handler.
 */
package com.sankuai.movie.movie.search;

import com.drarevel.events.adapter.model.CelebrityFocusModel;

import androidx.lifecycle.Observer;

public final class CelebrityFocusObserver implements Observer {
    private final SearchResultFragment presenter;

    public CelebrityFocusObserver(SearchResultFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // Null passes the cast unchanged; a value of any other type throws ClassCastException.
        this.presenter.onCelebrityFocus((CelebrityFocusModel) obj);
    }
}
