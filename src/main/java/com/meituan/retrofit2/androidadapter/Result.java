package com.meituan.retrofit2.androidadapter;

/**
 * What a loader delivers: the loaded data, or the error that ended the load.
 */
public final class Result<D> {
    private final D data;
    private final Throwable error;

    private Result(D data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <D> Result<D> success(D data) {
        return new Result<>(data, null);
    }

    public static <D> Result<D> error(Throwable error) {
        return new Result<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public D getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
