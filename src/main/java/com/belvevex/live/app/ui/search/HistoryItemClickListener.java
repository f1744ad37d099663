package com.belvevex.live.app.ui.search;

import android.view.View;

/**
 * A tapped history keyword is searched again and put into the search box.
 */
class HistoryItemClickListener implements View.OnClickListener {

    private final BaseSearchView view;
    private final String keyword;

    HistoryItemClickListener(BaseSearchView view, String keyword) {
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        view.search(keyword, true);
    }
}
