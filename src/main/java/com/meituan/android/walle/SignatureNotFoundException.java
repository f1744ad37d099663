package com.meituan.android.walle;

/**
 * The APK has no APK Signing Block (or its archive structure cannot be read).
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
