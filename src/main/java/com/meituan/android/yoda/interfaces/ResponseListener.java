package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/** Answer of a verify-server request, read into the listener's type. */
public interface ResponseListener<T> {
    void onResponse(T result);

    void onError(Error error);
}
