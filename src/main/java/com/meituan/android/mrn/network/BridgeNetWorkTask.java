/*
 * Carries the arguments of one request from BridgeNetWorkProxy.request to the Handler of the
 * chosen JS executor. When the Handler runs the task, run passes them unchanged to
 * BridgeNetWorkProxy.dispatchRequest, so the request executes on that Handler's thread.
 */
package com.meituan.android.mrn.network;

import com.dianping.jscore.JSExecutor;
import com.meituan.android.mrn.engine.MRNBundle;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 网络请求封装类
 */
public final class BridgeNetWorkTask implements Runnable {
    public final BridgeNetWorkProxy proxy;
    public final JSExecutor executor;
    public final MRNBundle bundle;
    /**
     * The request string given to request, passed on as is.
     */
    public final String payload;
    public final CountDownLatch latch;
    public final JSONObject params;

    public BridgeNetWorkTask(BridgeNetWorkProxy proxy, JSExecutor executor, MRNBundle bundle, String payload, CountDownLatch latch, JSONObject jSONObject) {
        this.proxy = proxy;
        this.executor = executor;
        this.bundle = bundle;
        this.payload = payload;
        this.latch = latch;
        this.params = jSONObject;
    }

    @Override
    public final void run() {
        BridgeNetWorkProxy.dispatchRequest(this.proxy, this.executor, this.bundle, this.payload, this.latch, this.params);
    }
}
