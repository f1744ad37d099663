package com.sankuai.meituan.account.activity;

import android.content.DialogInterface;

/**
 * The sign-up screen's progress dialog, cancelled with back: the screen lets go of it.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final Register activity;

    ProgressCancelListener(Register activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.progressDialog = null;
    }
}
