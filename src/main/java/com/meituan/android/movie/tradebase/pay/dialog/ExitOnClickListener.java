/*
 * Dialog button listener that keeps an activity and, on click, has PayViewHelper.onExitClick
 * dismiss the dialog and then finish that activity.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PayViewHelper.onExitClick(this.activity, dialogInterface, i);
    }
}
