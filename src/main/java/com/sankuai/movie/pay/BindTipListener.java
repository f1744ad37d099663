package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * Accepting the tip after binding hands the bound number back to the caller.
 */
final class BindTipListener implements DialogInterface.OnClickListener {
    private final PhoneBinder binder;

    BindTipListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhoneBinder.finishWithPhone(binder);
    }
}
