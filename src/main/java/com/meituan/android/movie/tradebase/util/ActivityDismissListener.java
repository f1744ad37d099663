/*
 * Dialog dismiss listener that keeps an activity and a flag, both fixed at construction, and hands
 * them with the dismissed dialog to WindowInsetsUtils.finishActivityOnDismiss each time the dialog
 * closes.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;
    public final boolean flag;

    public ActivityDismissListener(boolean z, Activity activity) {
        this.flag = z;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WindowInsetsUtils.finishActivityOnDismiss(this.flag, this.activity, dialogInterface);
    }
}
