package com.sankuai.movie.movie.search;

import com.sankuai.common.views.ClearButtonEditText;

public final class SearchClearClickListener implements ClearButtonEditText.ClearClickListener {

    public final SearchFragment owner;

    public SearchClearClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClear() {
        SearchFragment.handleClearClick(owner);
    }
}
