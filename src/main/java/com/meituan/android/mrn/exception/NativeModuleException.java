/*
 * Unchecked exception that pairs a message with its underlying cause.
 */
package com.meituan.android.mrn.exception;

public class NativeModuleException extends RuntimeException {
    public NativeModuleException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
