package com.sankuai.movie.movie.search.view;

import android.view.View;

/**
 * Forwards a click to SearchHistoryView.onDoneClick for the held history view.
 */
public final class SearchHistoryToggleListener implements View.OnClickListener {
    public final SearchHistoryView historyView;

    public SearchHistoryToggleListener(SearchHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public final void onClick(View view) {
        this.historyView.onDoneClick(view);
    }
}
