/*
 * Ties one history keyword to a click handler: every click passes that fixed keyword and the
 * clicked view on, so each keyword row needs its own instance.
 */
package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click, with the keyword captured at construction, to
 * SearchHistoryView.onKeywordClick.
 */
public final class SearchHistoryItemClickListener implements View.OnClickListener {
    public final SearchHistoryView historyView;
    public final String keyword;

    public SearchHistoryItemClickListener(SearchHistoryView historyView, String keyword) {
        this.historyView = historyView;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        this.historyView.onKeywordClick(this.keyword, view);
    }
}
