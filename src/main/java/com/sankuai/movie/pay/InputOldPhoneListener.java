/*
 * Moves input focus to the bound number's field on the phone binder; the dialog and button index
 * are not used.
 */
package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * From the missing-number dialog to the bound number's field.
 */
final class InputOldPhoneListener implements DialogInterface.OnClickListener {
    private final PhoneBinder binder;

    InputOldPhoneListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is made focusable first because requestFocus does nothing on a view that
        // cannot take focus.
        binder.mOldPhoneEdit.setFocusable(true);
        binder.mOldPhoneEdit.requestFocus();
    }
}
