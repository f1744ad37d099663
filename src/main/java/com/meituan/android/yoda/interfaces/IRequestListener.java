package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/** Answer of one verify-server request, tagged with the request code it was made for. */
public interface IRequestListener<T> {
    void onSuccess(String requestCode, T result);

    void onError(String requestCode, Error error);
}
