package com.meituan.android.pay.sms;

/**
 * Told by the host of an SMS code page how the submitted code fared.
 */
public interface SmsVerifyCallback {

    /**
     * The code was refused; true when the page showed the error itself.
     */
    boolean handleVerifyError(Exception e);

    /**
     * The submit ended without an error for the page to show.
     */
    void resetVerifyButton();
}
