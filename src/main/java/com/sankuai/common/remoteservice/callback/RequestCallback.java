package com.sankuai.common.remoteservice.callback;

import android.content.Context;

/**
 * Hears one run of a remote task: onStart as it begins, then onResult with the outcome, or
 * onFailure when it could not run; a run out of time counts as a failure.
 */
public interface RequestCallback<T> {
    void onStart(Context context);

    void onResult(Context context, boolean success, T result, Throwable error);

    void onFailure(Context context, Throwable error);

    default void onTimeout(Context context, Throwable error) {
        onFailure(context, error);
    }
}
