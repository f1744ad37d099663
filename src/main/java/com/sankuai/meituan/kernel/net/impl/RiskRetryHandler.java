/*
 * Response handler that passes HTTP 418 responses to a RiskResponseInterceptor, built once with
 * the Context of the first getInstance call. handleResponse returns false when TunnelConfig
 * disables response handlers or when the code is anything other than 418. Otherwise it returns the
 * interceptor's result.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.content.Context;

import com.meituan.android.risk.mtretrofit.interceptors.RiskResponseInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.ResponseHandler;
import com.sankuai.meituan.retrofit2.ResponseInterceptor;

/**
 * 风控重试（用 response code 418 判断）
 */
public class RiskRetryHandler extends ResponseHandler {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * handler to other threads.
     */
    public static volatile RiskRetryHandler instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ResponseInterceptor interceptor;

    private RiskRetryHandler(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = RiskRetryHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8413775)) {
            PatchProxy.accessDispatch(args, this, redirect, 8413775);
            return;
        }
        interceptor = new RiskResponseInterceptor(context);
    }

    public static RiskRetryHandler getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = RiskRetryHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9839215)) {
            return (RiskRetryHandler) PatchProxy.accessDispatch(args, null, redirect, 9839215);
        }
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            synchronized (RiskRetryHandler.class) {
                if (instance == null) {
                    instance = new RiskRetryHandler(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handleResponse(Call call, Response response, Callback callback) {
        Object[] args = {call, response, callback};
        ChangeQuickRedirect redirect = RiskRetryHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2958640)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 2958640);
        }
        // The switch is read on every call, so toggling it takes effect without rebuilding the
        // handler.
        if (!TunnelConfig.isResponseHandlerEnabled()) {
            return false;
        }
        // For example, with the switch on, a 418 response goes to the interceptor, while a 200 or
        // 500 response returns false here.
        if (response.code() == 418) {
            // 418 交给风控拦截器处理，传入克隆的 Call
            return interceptor.handle(call.clone(), response, callback);
        }
        return false;
    }
}
