package com.meituan.msi.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.ApiException;
import com.meituan.msi.bean.InvocationContext;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.handler.BaseMovieDetailFragment;
import com.meituan.msi.log.MsiLogger;

import java.lang.reflect.Method;

/**
 * A container's entry for API calls: it builds the call's request, finds the API through the
 * container's {@link ApiManager}, parses the call's JSON arguments into the API method's request
 * class and invokes it. A failed call is answered with a negative {@link ApiResponse}. Once the
 * container has stopped, no call is taken until it starts again.
 */
public final class ApiDispatcher {
    private static final Gson GSON = new Gson();

    public final ApiManager apiManager;
    public final ContainerContext containerContext;
    public final BaseMovieDetailFragment<?> container;
    private volatile boolean stopped;
    private volatile boolean foreground;

    public ApiDispatcher(ApiManager apiManager, ContainerContext containerContext, BaseMovieDetailFragment<?> container) {
        this.apiManager = apiManager;
        this.containerContext = containerContext;
        this.container = container;
    }

    /**
     * Calls the API {@code scope}/{@code name} for {@code source} with {@code argsJson}. Returns the
     * answer of an API that returns a value; one that answers through its callback returns null
     * here and answers {@code callback}.
     */
    @SuppressWarnings("unchecked")
    public ApiResponse invoke(String scope, String name, String source, String argsJson, ApiCallback callback) {
        return invoke(scope, name, source, argsJson, null, callback);
    }

    /**
     * As above, with the container's inner args of the call ({@code innerArgs}, or null).
     */
    @SuppressWarnings("unchecked")
    public ApiResponse invoke(String scope, String name, String source, String argsJson, JsonObject innerArgs, ApiCallback callback) {
        ApiRequest request = new ApiRequest(TextUtils.isEmpty(scope) ? "default" : scope, name, source,
                containerContext, callback);
        request.innerArgs = innerArgs;
        try {
            if (stopped) {
                throw new ApiException("container is stopped, api " + name + " is not called", 1, 57898);
            }
            ApiInvoker invoker = apiManager.findApi(request);
            if (invoker == null) {
                throw new ApiException("api " + name + " is not available", 1, 57899);
            }
            Class<?> requestType = requestType(invoker.getApiInfo().method);
            if (requestType != null) {
                ApiRequest.Body body = new ApiRequest.Body();
                body.data = GSON.fromJson(TextUtils.isEmpty(argsJson) ? "{}" : argsJson, requestType);
                request.bodyData = body;
            }
            return invoker.invoke(container, request, callback);
        } catch (Exception e) {
            ApiResponse response = ApiResponse.negativeResponse(request, e, ApiResponse.ResponseType.returnValue,
                    MsiErrors.fromCode(ApiResponse.API_EXCEPTION));
            MsiLogger.logError(response);
            return response;
        }
    }

    /**
     * The type of the method's arguments parameter: its first unless that is the call's context.
     */
    private static Class<?> requestType(Method method) {
        Class<?>[] types = method.getParameterTypes();
        if (types.length == 0) {
            return null;
        }
        Class<?> first = types[0];
        if (types.length == 1 && (first == InvocationContext.class || first == ApiContext.class
                || first == MsiContext.class || first == com.meituan.msi.bean.ApiCallback.class
                || first == MsiApiCallback.class)) {
            return null;
        }
        return first;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void start() {
        stopped = false;
    }

    public void resume() {
        foreground = true;
    }

    public void pause() {
        foreground = false;
    }

    public void stop() {
        foreground = false;
        stopped = true;
    }
}
