package com.belvevex.live.core.event;

/**
 * What a live server request posts on the bus when it ends: whether it succeeded, and otherwise
 * the server's error code (or a transport failure's) and message. The extra is the value the
 * request was made for, so a subscriber can tell its own replies from others'.
 */
public abstract class RequestEvent {

    /** The code of a request that got no answer from the server (no network, no host). */
    public static final int CODE_NETWORK = 2;

    private boolean success;
    private int errorCode;
    private String errorMessage;
    private Object extra;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The same code as {@link #getErrorCode()}. */
    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The same as {@link #isSuccess()}. */
    public boolean succeeded() {
        return success;
    }

    /** The same code as {@link #getErrorCode()}. */
    public int errorCode() {
        return errorCode;
    }

    /** The same message as {@link #getErrorMessage()}. */
    public String errorMessage() {
        return errorMessage;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void succeed() {
        this.success = true;
        this.errorCode = 0;
        this.errorMessage = null;
    }

    public void fail(int errorCode, String errorMessage) {
        this.success = false;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
