package com.belvevex.live.app.ui.home;

import android.content.DialogInterface;

/**
 * Leaves the address page, unsaved, once the user confirms it.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final AddAddressActivity activity;

    ExitConfirmListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
