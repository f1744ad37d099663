package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

/**
 * The pending bridge call that a native performer answers: with a result of type T on success
 * or failure.
 */
public interface IJSHandlerDelegate<T> {
    Context getContext();

    JsHost getJsHost();

    void successCallback(T result);

    void failCallback(T result);

    void setOnActivityResultListener(OnActivityResultListener listener);

    /**
     * Told the result of an activity that the call started.
     */
    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
