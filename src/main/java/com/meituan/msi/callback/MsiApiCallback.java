package com.meituan.msi.callback;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.IError;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.StorageProvider;

/**
 * What an MSI API method gets to answer its call: success or error back to the caller, and the
 * container it runs in (activity, files, events).
 */
public interface MsiApiCallback {
    void onSuccess(Object data);

    void onError(String message);

    void onError(String message, IError error);

    void onError(int code, String message);

    void onError(int code, String message, IError error);

    void onError(int code, String message, Object data, IError error);

    Activity getActivity();

    StorageProvider getFileProvider();

    ContainerInfo getContainerInfo();

    EventDispatcher getEventDispatcher();

    void dispatchEvent(String name, Object data);

    void startActivityForResult(Intent intent, int requestCode);

    void startActivityForResult(Intent intent, ActivityResultCallback callback);
}
