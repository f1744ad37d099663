package com.sankuai.meituan.account.activity;

import android.content.DialogInterface;

/**
 * The sign-in screen's channel and version dialog: its button closes it.
 */
final class AboutDialogClickListener implements DialogInterface.OnClickListener {
    private final Login activity;

    AboutDialogClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
