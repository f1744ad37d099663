/*
 * Passes each dismiss event of the dialog it is registered on, together with the fragment given at
 * construction, to ShareDialogFragment.dispatchDismiss, keeping no state of its own.
 */
package com.sankuai.android.share.common;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ShareDialogFragment owner;

    public DismissListener(ShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ShareDialogFragment.dispatchDismiss(owner, dialog);
    }
}
