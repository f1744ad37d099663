/*
 * Provides one process-wide OkHttpClient that is built on the first call to getClient and reused
 * afterwards, so all callers share its connection pool and request queue. getClient and
 * getDispatcher are both synchronized on the single instance, which keeps concurrent first calls
 * from building two clients.
 */
package com.meituan.msi.util.http;

import com.meituan.metrics.traffic.okhttp.OkHttpTrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

// Shared OkHttpClient with a dispatcher limited to 20 concurrent requests
public final class HttpClientManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final HttpClientManager instance = new HttpClientManager();
    public OkHttpClient client;
    public Dispatcher dispatcher;
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public long callTimeout;

    public HttpClientManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7903714)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7903714);
            return;
        }
        this.connectTimeout = 10000L;
        this.readTimeout = 10000L;
        this.writeTimeout = 10000L;
        this.callTimeout = 10000L;
    }

    public static HttpClientManager getInstance() {
        return instance;
    }

    private synchronized Dispatcher getDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 472827)) {
            return (Dispatcher) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 472827);
        }
        if (this.dispatcher == null) {
            this.dispatcher = new Dispatcher();
            // These limits apply to calls started with enqueue: at most 20 run at once in total
            // and per host, and any extra ones wait in the dispatcher's ready queue.
            this.dispatcher.setMaxRequests(20);
            this.dispatcher.setMaxRequestsPerHost(20);
        }
        return this.dispatcher;
    }

    public final synchronized OkHttpClient getClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4697437)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4697437);
        }
        if (this.client == null) {
            OkHttpClient.Builder Builder = new OkHttpClient.Builder();
            // The hook receives the builder before build(), because the built OkHttpClient's
            // configuration can no longer be changed.
            OkHttpTrafficHook.install(Builder);
            // Connect, read and write each time out after 10 seconds of inactivity in that phase.
            this.client = Builder
                    .dispatcher(getDispatcher())
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS).build();
        }
        return this.client;
    }
}
