/*
 * Handles the cancel button of the main screen's quit dialog by dismissing it, which leaves
 * MovieMainActivity running.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * The quit dialog's cancel button: the app stays.
 */
final class QuitCancelClickListener implements DialogInterface.OnClickListener {
    private final MovieMainActivity activity;

    QuitCancelClickListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
