package com.belvevex.live.app.sdk.ui;

import android.view.View;

/** A tapped PK search history keyword is searched again and put into the search box. */
class HistoryItemClickListener implements View.OnClickListener {

    private final MultimicPkSearchActivity activity;
    private final String keyword;

    HistoryItemClickListener(MultimicPkSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.searchKeyword(keyword, true);
    }
}
