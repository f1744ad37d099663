/*
 * An immutable pair of an error code and an optional message, read through IError by code
 * (ApiResponse.negativeResponse takes getCode when the failure is not an ApiException). Every
 * static factory except withException passes straight to of, so all of them build the same kind of
 * value with a null message. withException is the one way to attach text: it copies an existing
 * error's code and takes its message from a Throwable.
 */
package com.meituan.msi.api;

/**
 * MSI error codes. Each factory wraps a numeric code; {@link #withException} keeps the code and
 * adds the cause's message.
 */
public final class MsiErrors implements IError {

    private final int code;
    private final String message;

    /**
     * Private, so instances come only from the factories; with both fields final, nothing can
     * change an error after it is built.
     */
    private MsiErrors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null for any error built by of or one of its aliases; only withException can fill it.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Builds a new instance on every call, so two errors with the same code are never the same
     * object; compare them with getCode rather than ==.
     */
    public static MsiErrors of(int code) {
        return new MsiErrors(code, null);
    }

    public static MsiErrors error(int code) {
        return of(code);
    }

    public static MsiErrors innerError(int code) {
        return of(code);
    }

    public static MsiErrors getError(int code) {
        return of(code);
    }

    public static MsiErrors apiError(int code) {
        return of(code);
    }

    public static MsiErrors createError(int code) {
        return of(code);
    }

    public static MsiErrors commonError(int code) {
        return of(code);
    }

    public static MsiErrors build(int code) {
        return of(code);
    }

    public static MsiErrors getErrorInfo(int code) {
        return of(code);
    }

    public static MsiErrors systemError(int code) {
        return of(code);
    }

    public static MsiErrors executionError(int code) {
        return of(code);
    }

    public static MsiErrors moduleError(int code) {
        return of(code);
    }

    public static MsiErrors platformError(int code) {
        return of(code);
    }

    public static MsiErrors logicError(int code) {
        return of(code);
    }

    public static MsiErrors fromCode(int code) {
        return of(code);
    }

    public static MsiErrors argumentError(int code) {
        return of(code);
    }

    public static MsiErrors userError(int code) {
        return of(code);
    }

    public static MsiErrors internalError(int code) {
        return of(code);
    }

    public static MsiErrors forCode(int code) {
        return of(code);
    }

    public static MsiErrors errorMessage(int code) {
        return of(code);
    }

    public static MsiErrors createCustomError(int code) {
        return of(code);
    }

    public static MsiErrors create(int code) {
        return of(code);
    }

    public static MsiErrors withException(Throwable e, MsiErrors error) {
        // The code always comes from error, so a null error throws before anything is built. With
        // a null e the message is error's own. Otherwise String.valueOf turns a missing exception
        // message into the text "null". For example, a cause "disk full" with of(7) gives code 7
        // and "disk full".
        return new MsiErrors(error.code, e == null ? error.message : String.valueOf(e.getMessage()));
    }
}
