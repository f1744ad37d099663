package com.meituan.android.yoda.plugins;

/**
 * Gives the verification SDK the host's device fingerprint; null until the host registers one.
 */
public abstract class FingerPrintHook {
    public String requestfingerPrint() {
        return null;
    }
}
