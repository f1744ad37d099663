/*
 * Finishing the activity from the dialog's button takes the user off the screen; the dialog and
 * the pressed button's index are not used.
 */
package com.sankuai.movie.pay;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Accepting a buy error closes the screen.
 */
final class ErrorClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ErrorClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
