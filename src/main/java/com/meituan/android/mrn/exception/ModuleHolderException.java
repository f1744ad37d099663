/*
 * Unchecked exception that pairs a message with its underlying cause.
 */
package com.meituan.android.mrn.exception;

public class ModuleHolderException  extends RuntimeException {
    public ModuleHolderException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
