/*
 * Adapts ShareDialogFragment's dismiss callback to ShareController: each onDismissed call is
 * forwarded, with the dialog and its dismissed flag, to the static
 * ShareController.onDialogDismissed for the held controller.
 */
package com.sankuai.android.share;

import android.content.DialogInterface;

import com.sankuai.android.share.common.ShareDialogFragment;

public final class DialogConfirmDelegate implements ShareDialogFragment.DismissListener {
    public final ShareController controller;

    public DialogConfirmDelegate(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface, boolean isDismissed) {
        ShareController.onDialogDismissed(controller, dialogInterface, isDismissed);
    }
}
