package com.meituan.android.cipstorage;

/**
 * A storage call made with arguments it cannot serve (no context, an empty channel, ...).
 */
public class CIPRuntimeException extends RuntimeException {
    public final short code;

    public CIPRuntimeException(short code) {
        this(code, null);
    }

    public CIPRuntimeException(short code, String message) {
        super("code: " + code + (message == null ? "" : ", " + message));
        this.code = code;
    }
}
