/*
 * Ties one history keyword to its delete control: every click passes that fixed keyword and the
 * clicked view on, so each row needs its own instance.
 */
package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click, with the keyword captured at construction, to
 * SearchHistoryView.onDeleteKeyword.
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
        this.historyView.onDeleteKeyword(this.keyword, view);
    }
}
