package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click, with the keyword captured at construction, to
 * SearchHistoryView.bridgeDeleteKeyword.
 */
public final class SearchHistoryItemDeleteListener implements View.OnClickListener {
    public final SearchHistoryView historyView;
    public final String keyword;

    public SearchHistoryItemDeleteListener(SearchHistoryView historyView, String keyword) {
        this.historyView = historyView;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryView.bridgeDeleteKeyword(this.historyView, this.keyword, view);
    }
}
