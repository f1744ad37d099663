package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click to SearchHistoryView.onEditClick for the held history view.
 */
public final class SearchHistoryFooterClickListener implements View.OnClickListener {
    public final SearchHistoryView historyView;

    public SearchHistoryFooterClickListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public final void onClick(View view) {
        this.historyView.onEditClick(view);
    }
}
