package com.android.meituan.multiprocess.exception;

/**
 * A value that can't be carried across processes (no transfer knows its type, or its text can't
 * be turned back into it).
 */
public class TypeTransferExecption extends Exception {

    public TypeTransferExecption(String message) {
        super(message);
    }

    public TypeTransferExecption(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message for a type that can't be transferred.
     */
    public static String getDescription(String typeName) {
        return "type can not be transferred across processes: " + typeName;
    }
}
