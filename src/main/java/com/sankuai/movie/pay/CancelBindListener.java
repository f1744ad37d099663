package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * Declining a number that is bound elsewhere leaves it for another to be typed.
 */
final class CancelBindListener implements DialogInterface.OnClickListener {
    private final PhoneBinder binder;

    CancelBindListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        binder.mCodePhone = null;
        binder.mNewPhoneEdit.requestFocus();
    }
}
