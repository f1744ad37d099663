package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click to SearchHistoryView.onClearClick for the held history view.
 */
public final class SearchHistoryMoreListener implements View.OnClickListener {
    public final SearchHistoryView historyView;

    public SearchHistoryMoreListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public final void onClick(View view) {
        this.historyView.onClearClick(view);
    }
}
