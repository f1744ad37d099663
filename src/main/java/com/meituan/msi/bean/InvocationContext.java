/*
 * Turns one API call's outcome into an ApiResponse and hands it to the caller's callback, and
 * looks up the call's container through the request's ContainerContext. Every error overload
 * funnels into the four-argument onError, which picks the IError and attaches the data. Each
 * container lookup tolerates a missing request, context or activity by returning null or doing
 * nothing.
 */
package com.meituan.msi.bean;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.handler.BaseMovieDetailFragment;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.provider.StorageProvider;

/**
 * The callback that one API call's method gets: it turns the method's answer into the call's
 * {@link ApiResponse} (in the container's form) for the caller's callback, and reaches the
 * container the call comes from.
 */
public class InvocationContext extends MsiContext {
    public final BaseMovieDetailFragment<?> container;
    public final com.meituan.msi.api.ApiCallback callback;

    public InvocationContext(BaseMovieDetailFragment<?> container, ApiRequest request,
            com.meituan.msi.api.ApiCallback callback) {
        this.container = container;
        this.request = request;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        // With no container the raw data is the payload; otherwise the container's convertResult
        // reshapes it first, before logging and the callback see it.
        ApiResponse response = ApiResponse.positiveResponse(request,
                container != null ? container.convertResult(request, data) : data,
                ApiResponse.ResponseType.callbackValue);
        MsiLogger.logSuccess(response);
        // A null callback still gets the log line but no answer is delivered.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(String message) {
        onError(ApiResponse.API_EXCEPTION, message, null, null);
    }

    @Override
    public void onError(String message, IError error) {
        // A given IError supplies its own code; without one the call is reported as API_EXCEPTION.
        onError(error != null ? error.getCode() : ApiResponse.API_EXCEPTION, message, null, error);
    }

    @Override
    public void onError(int code, String message) {
        onError(code, message, null, null);
    }

    @Override
    public void onError(int code, String message, IError error) {
        onError(code, message, null, error);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(int code, String message, Object data, IError error) {
        // When no IError is passed, MsiErrors.fromCode derives one from the code, so a response
        // always carries an error object.
        ApiResponse response = ApiResponse.negativeResponse(request, new ApiException(code, message),
                ApiResponse.ResponseType.callbackValue, error != null ? error : MsiErrors.fromCode(code));
        // Data is set after building, so a negative response can still carry a payload; it stays
        // null for the shorter overloads.
        response.data = data;
        MsiLogger.logError(response);
        if (callback != null) {
            callback.onFailure(response);
        }
    }

    private ContainerContext containerContext() {
        // Every container accessor below starts here, so a null request makes them all yield null.
        return request != null ? request.getContainerContext() : null;
    }

    @Override
    public Activity getActivity() {
        ContainerContext context = containerContext();
        ActivityContext activityContext = context != null ? context.getActivityContext() : null;
        return activityContext != null ? activityContext.getActivity() : null;
    }

    @Override
    public StorageProvider getFileProvider() {
        ContainerContext context = containerContext();
        return context != null ? context.getFileProvider() : null;
    }

    @Override
    public ContainerInfo getContainerInfo() {
        ContainerContext context = containerContext();
        // Both the context and its info provider must exist; either missing gives null.
        return context != null && context.getContainerInfoProvider() != null
                ? context.getContainerInfoProvider().getContainerInfo() : null;
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        ContainerContext context = containerContext();
        return context != null ? context.getEventDispatcher() : null;
    }

    @Override
    public void dispatchEvent(String name, Object data) {
        EventDispatcher dispatcher = getEventDispatcher();
        if (dispatcher != null) {
            dispatcher.dispatchEvent(name, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        // Without an activity the launch is dropped and nothing reports the failure, unlike the
        // callback overload.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, ActivityResultCallback resultCallback) {
        ContainerContext context = containerContext();
        ActivityContext activityContext = context != null ? context.getActivityContext() : null;
        // resultCallback is dereferenced here, so it must not be null when no activity context is
        // attached.
        if (activityContext == null) {
            resultCallback.onFail(ApiResponse.API_EXCEPTION, "no activity attached");
            return;
        }
        // The launch goes through the ActivityContext with request code -1, and its result comes
        // back through resultCallback.
        activityContext.onActivityResult(-1, intent, resultCallback);
    }
}
