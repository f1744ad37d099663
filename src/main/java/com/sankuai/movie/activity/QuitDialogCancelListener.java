package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * The quit dialog cancelled by back or a touch outside: the app stays.
 */
final class QuitDialogCancelListener implements DialogInterface.OnCancelListener {
    private final MovieMainActivity activity;

    QuitDialogCancelListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
