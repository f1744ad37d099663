/*
 * Hands the dialog's confirming click to the search view to clear its history; the dialog and the
 * button pressed are not read.
 */
package com.belvevex.live.app.ui.search;

import android.content.DialogInterface;

/**
 * The clearing of the search history, confirmed.
 */
class ClearHistoryListener implements DialogInterface.OnClickListener {

    private final BaseSearchView view;

    ClearHistoryListener(BaseSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.clearSearchHistory();
    }
}
