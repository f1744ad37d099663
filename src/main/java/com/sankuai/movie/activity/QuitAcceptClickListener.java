/*
 * Handles the accept button of the main screen's quit dialog, dismissing the dialog before
 * finishing MovieMainActivity.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * The quit dialog's accept button: closes the main screen.
 */
final class QuitAcceptClickListener implements DialogInterface.OnClickListener {
    private final MovieMainActivity activity;

    QuitAcceptClickListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
