/*
 * Runs the PK search activity's clearHistory on any click the dialog reports, since the button
 * index is never checked.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

/** The confirmed clearing of the PK search history. */
class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    private final MultimicPkSearchActivity activity;

    ClearHistoryConfirmListener(MultimicPkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearHistory();
    }
}
