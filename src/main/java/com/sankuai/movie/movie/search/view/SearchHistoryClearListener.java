package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click to SearchHistoryView.onExpandClick for the held history view.
 */
public final class SearchHistoryClearListener implements View.OnClickListener {
    public final SearchHistoryView historyView;

    public SearchHistoryClearListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public final void onClick(View view) {
        this.historyView.onExpandClick(view);
    }
}
