package com.dianping.dataservice.mapi.impl;

import android.content.Context;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.base.DataRequest;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.config.RequestConverter;
import com.dianping.dataservice.mapi.interceptor.InterceptorManager;
import com.dianping.dataservice.mapi.interceptor.YodaVerifyInterceptor;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The mapi service that sends the app's mapi requests: each request goes to the network library
 * through the mapi interceptor chain, and its answer or failure back to the caller's callback
 * (a failure first through the verification check). {@code MApiLogger} files the mapi layer's
 * exceptions in the code log under this class.
 */
public class DefaultMApiService implements MApiService {
    public final ConcurrentHashMap<DataRequest, MApiRequestHandler> pendingRequests = new ConcurrentHashMap<>();
    public final MApiExecutor executor;
    public final InterceptorManager.InterceptCondition verifyCondition;

    public DefaultMApiService(Context context) {
        // Each request runs through the interceptor set on its own MApiRequest.
        MApiRequest.RequestInterceptor requestInterceptor = new MApiRequest.RequestInterceptor() {
            @Override
            public Request intercept(Request request) {
                Object tag = request.tag();
                return tag instanceof MApiRequest ? ((MApiRequest) tag).getDefaultInterceptor().intercept(request) : request;
            }
        };
        NVDefaultNetworkService networkService = InterceptorManager.getInstance().attachInterceptors(context,
                new NVDefaultNetworkService.Builder(context), requestInterceptor, null, null, null).build();
        this.executor = new MApiExecutor(networkService);
        this.verifyCondition = new YodaVerifyInterceptor(context);
    }

    @Override
    public void exec(MApiRequestBase request, NetworkCallback<MApiRequestBase, MApiMessage> callback) {
        Request nvRequest = RequestConverter.buildRequest(request, false);
        MApiRequestHandler handler = new MApiRequestHandler(request, nvRequest, callback, pendingRequests, this, verifyCondition);
        pendingRequests.put(request, handler);
        executor.exec(nvRequest, handler, null);
    }
}
