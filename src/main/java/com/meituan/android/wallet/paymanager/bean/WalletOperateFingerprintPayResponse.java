package com.meituan.android.wallet.paymanager.bean;

import java.io.Serializable;

/**
 * The pay server's answer to turning fingerprint pay on or off: whether it was done, and the text
 * that tells the user.
 */
public class WalletOperateFingerprintPayResponse implements Serializable {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
