package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * Confirming a number that is bound elsewhere asks the code for it again, confirmed.
 */
final class ConfirmBindListener implements DialogInterface.OnClickListener {
    private final PhoneBinder binder;

    ConfirmBindListener(PhoneBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        binder.mGetCodeButton.setEnabled(false);
        PhoneBinder.resetCountdown(60);
        binder.mHandler.sendEmptyMessage(0);
        binder.mService.sendCode(PhoneBinder.buildConfirmVerifyParams(binder));
    }
}
