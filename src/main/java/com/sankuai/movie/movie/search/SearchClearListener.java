/*
 * Forwards the clear-button click of a ClearButtonEditText to MovieSearchFragment.resetSearchFor,
 * passing the fragment given at construction.
 */
package com.sankuai.movie.movie.search;

import com.sankuai.common.views.ClearButtonEditText;

public final class SearchClearListener implements ClearButtonEditText.ClearClickListener {

    public final MovieSearchFragment fragment;

    public SearchClearListener(final MovieSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClear() {
        MovieSearchFragment.resetSearchFor(this.fragment);
    }

}
