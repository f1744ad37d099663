package com.meituan.mtwebkit.internal.task;

/**
 * How an asynchronous task hands over its end: its result, or what made it fail. Only the first
 * call counts.
 */
public interface TaskCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
