/*
 * Adapts a network-layer RequestListener2 callback to the data-service NetworkCallback for one
 * MApiRequestBase. onFinished and onError convert the Response into an MApiMessage with
 * RequestConverter and hand it to the handler, except for status 401. On failure, interceptors get
 * the message before the handler does. Both terminal callbacks remove the request from the
 * caller-supplied pendingRequests map and, when logging is enabled, log timing and the end of the
 * request.
 */
package com.dianping.dataservice.mapi.impl;

import android.os.SystemClock;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.base.DataRequest;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.config.MApiLogger;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.dataservice.mapi.config.RequestConverter;
import com.dianping.dataservice.mapi.interceptor.InterceptorManager;
import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestListener2;
import com.dianping.nvnetwork.Response;

import java.util.concurrent.ConcurrentHashMap;

public final class MApiRequestHandler implements RequestListener2 {
    public MApiRequestBase mApiRequest;
    public Request request;
    public NetworkCallback<MApiRequestBase, MApiMessage> handler;
    /**
     * Owned by the caller and keyed by the original MApiRequestBase; this class only removes its
     * own entry, on success and failure alike, including 401.
     */
    public ConcurrentHashMap<DataRequest, MApiRequestHandler> pendingRequests;

    public DefaultMApiService service;
    /**
     * Consulted first on every non-401 failure while a handler is set; it is called without a null
     * check, so it must be non-null then.
     */
    public InterceptorManager.InterceptCondition interceptor;

    public MApiRequestHandler(MApiRequestBase mApiRequest, Request request, NetworkCallback<MApiRequestBase, MApiMessage> handler, ConcurrentHashMap<DataRequest, MApiRequestHandler> pendingRequests, DefaultMApiService service, InterceptorManager.InterceptCondition interceptor) {
        this.mApiRequest = mApiRequest;
        this.request = request;
        this.handler = handler;
        this.pendingRequests = pendingRequests;
        this.service = service;
        this.interceptor = interceptor;
    }

    @Override
    public final void onStart(Request r) {
        // st is read just before the log call, so the logged duration covers only this method's
        // own work.
        long st = SystemClock.elapsedRealtimeNanos();
        if (MapiConfig.getInstance().isLogEnabled()) {
            MApiLogger.logRequestProgress("执行OnStart回调", r, SystemClock.elapsedRealtimeNanos() - st);
        }
    }

    @Override
    public final void onProgress(Request r, int current, int total) {
        long st = SystemClock.elapsedRealtimeNanos();
        if (MapiConfig.getInstance().isLogEnabled()) {
            // Float division: current 50 and total 200 give 25%; a total of 0 yields Infinity or
            // NaN instead of throwing.
            String message = "请求进度(" + MApiLogger.formatFloat(current * 100f / total) + "%)";
            MApiLogger.logRequestProgress(message, r, SystemClock.elapsedRealtimeNanos() - st);
        }
    }

    @Override
    public final void onFinished(Request r, Response response) {
        long st = SystemClock.elapsedRealtimeNanos();

        // A 401 response reaches neither onSuccess nor onFailure; only the pending entry is
        // removed and the end is logged.
        if (response.statusCode() != 401) {
            if (handler != null) {
                MApiMessage mApiResponse = RequestConverter.convertResponse(response);
                if (MapiConfig.getInstance().isLogEnabled()) {
                    MApiLogger.logRequestProgress("成功结果完成转换", r, SystemClock.elapsedRealtimeNanos() - st);
                }
                // MApiMessage接收
                handler.onSuccess(mApiRequest, mApiResponse);
            } else {
                // Without a handler the converted result is dropped and only a warning with the
                // URL is written.
                String url = mApiRequest.getUrl();
                Logan.w("mapi handler is null --> url: " + url, 3);
            }
        }

        // 每次请求成功失败移除请求
        pendingRequests.remove(mApiRequest);
        if (MapiConfig.getInstance().isLogEnabled()) {
            MApiLogger.logRequestEnd("Success", r);
        }
    }

    @Override
    public final void onError(Request r, Response response) {
        long st = SystemClock.elapsedRealtimeNanos();
        // Same 401 rule as in onFinished: the handler is not told about this failure.
        if (response.statusCode() != 401) {
            if (this.handler != null) {
                MApiMessage message = RequestConverter.convertResponse(response);
                if (MapiConfig.getInstance().isLogEnabled()) {
                    MApiLogger.logRequestProgress("失败结果完成转换", r, SystemClock.elapsedRealtimeNanos() - st);
                }
                // The request's own condition is tried first; only if it declines are the global
                // InterceptorManager filters tried in order, skipping nulls and stopping at the
                // first that accepts.
                boolean interceptByCondition = interceptor.accepts(service, mApiRequest, handler, message);
                boolean interceptByCached = false;
                if (!interceptByCondition) { // 条件拦截器不满足时,依次判断其余拦截器
                    for (InterceptorManager.InterceptCondition intercept : InterceptorManager.getInstance().getFilters()) {
                        if (intercept != null && intercept.accepts(service, mApiRequest, handler, message)) {
                            interceptByCached = true;
                            break;
                        }
                    }
                }
                // A message accepted by any interceptor never reaches onFailure from here.
                if (!interceptByCached && !interceptByCondition) {
                    // 传入MApiMessage,接收错误
                    this.handler.onFailure(mApiRequest, message);
                }
            } else {
                String url = mApiRequest.getUrl();
                Logan.w("mapi handler is null --> url: " + url, 3);
            }
        }

        // 每次请求成功失败移除请求
        pendingRequests.remove(mApiRequest);
        if (MapiConfig.getInstance().isLogEnabled()) {
            MApiLogger.logRequestEnd("Failed", r);
        }
    }
}
