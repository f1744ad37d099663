package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * From the mismatch dialog back to the new number's field.
 */
final class EditPhoneListener implements DialogInterface.OnClickListener {
    private final PhoneBinder binder;

    EditPhoneListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        binder.mNewPhoneEdit.setFocusable(true);
        binder.mNewPhoneEdit.requestFocus();
    }
}
