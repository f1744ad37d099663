package com.meituan.msi.bean;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.IError;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.StorageProvider;

/**
 * The call context a custom API gets: it answers through, and reads the container of, the call's
 * {@link ApiCallback}.
 */
public class ApiContext extends ApiCallback {
    private final ApiCallback callback;

    public ApiContext(ApiCallback callback) {
        this.callback = callback;
        this.request = callback.request;
    }

    /**
     * The call's "innerArgs" beside its "args" (what the container adds for its own use, such as a
     * task id), or null when the request has none.
     */
    public JsonObject getInnerArgs() {
        return request != null ? request.innerArgs : null;
    }

    /**
     * Sends an event of the given scope to the container's front end.
     */
    public void dispatchEvent(String scope, String name, Object data) {
        EventDispatcher dispatcher = callback.getEventDispatcher();
        if (dispatcher != null) {
            dispatcher.dispatchEvent(scope, name, data);
        }
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onError(String message, IError error) {
        callback.onError(message, error);
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onError(int code, String message, IError error) {
        callback.onError(code, message, error);
    }

    @Override
    public void onError(int code, String message, Object data, IError error) {
        callback.onError(code, message, data, error);
    }

    @Override
    public Activity getActivity() {
        return callback.getActivity();
    }

    @Override
    public StorageProvider getFileProvider() {
        return callback.getFileProvider();
    }

    @Override
    public ContainerInfo getContainerInfo() {
        return callback.getContainerInfo();
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return callback.getEventDispatcher();
    }

    @Override
    public void dispatchEvent(String name, Object data) {
        callback.dispatchEvent(name, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        callback.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, ActivityResultCallback resultCallback) {
        callback.startActivityForResult(intent, resultCallback);
    }
}
