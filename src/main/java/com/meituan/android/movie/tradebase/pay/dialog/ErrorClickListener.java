/*
 * Dialog button listener that stores a finish flag and an activity when built, then on click has
 * PayViewHelper dismiss the dialog and finish the activity only when the flag is true.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class ErrorClickListener implements DialogInterface.OnClickListener {
    public final boolean shouldFinish;
    public final Activity activity;

    public ErrorClickListener(boolean shouldFinish, Activity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PayViewHelper.onErrorClick(this.shouldFinish, this.activity, dialogInterface, i);
    }
}
