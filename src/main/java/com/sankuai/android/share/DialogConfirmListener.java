/*
 * Forwards ShareDialogFragment dismiss events to ShareActivity: onDismissed passes the held
 * activity, the dialog and the dismissed flag to the static ShareActivity.onDialogDismissed.
 */
package com.sankuai.android.share;

import android.content.DialogInterface;

import com.sankuai.android.share.common.ShareDialogFragment;

public final class DialogConfirmListener implements ShareDialogFragment.DismissListener {
    public final ShareActivity activity;

    public DialogConfirmListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface, boolean isDismissed) {
        ShareActivity.onDialogDismissed(activity, dialogInterface, isDismissed);
    }
}
