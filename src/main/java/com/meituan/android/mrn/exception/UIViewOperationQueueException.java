/*
 * Unchecked exception wrapping a cause; its message is the cause's toString.
 */
package com.meituan.android.mrn.exception;

public class UIViewOperationQueueException extends RuntimeException {

    public UIViewOperationQueueException(Throwable e) {
        super(e);
    }
}
