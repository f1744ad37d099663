/*
 * Supplies the common starting OkHttp builder for the shared clients. It attaches traffic metrics,
 * a cookie jar backed by a new CookieStore, and a DnsSocketFactory to every builder it returns,
 * and picks timeouts from the timeout type in TunnelConfig.
 */
package com.sankuai.meituan.kernel.net.client;

import com.meituan.metrics.traffic.hook.TrafficMetrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.DnsSocketFactory;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.interceptor.CookieJarAdapter;
import com.sankuai.meituan.kernel.net.interceptor.CookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ClientBuilderFactory {
    /**
     * Hot-patch hook: when PatchProxy supports this method, the dispatched result is returned
     * instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OkHttpClient.Builder createBuilder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ClientBuilderFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7137498)) {
            return (OkHttpClient.Builder) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7137498);
        } else {
            // Type 2 gives separate connect and read/write limits, and type 3 gives a whole-call
            // limit; any other value falls back to 60 seconds for connect, write and read. For
            // example, type 3 with a total of 30 stops one call after 30 seconds however its reads
            // are paced.
            int timeoutType = TunnelConfig.getOk3TimeoutType();
            OkHttpClient.Builder builder;
            if (timeoutType == 2) {
                builder = new OkHttpClient.Builder();
                TrafficMetrics.attach(builder);
                // One read/write value from config bounds both directions.
                return builder.connectTimeout(TunnelConfig.getOk3ConnTimeout(), TimeUnit.SECONDS).writeTimeout(TunnelConfig.getOk3RwTimeout(), TimeUnit.SECONDS).readTimeout(TunnelConfig.getOk3RwTimeout(), TimeUnit.SECONDS).cookieJar(new CookieJarAdapter(new CookieStore())).socketFactory(new DnsSocketFactory());
            } else if (timeoutType == 3) {
                builder = new OkHttpClient.Builder();
                TrafficMetrics.attach(builder);
                // A zero read or write timeout turns that per-operation limit off in OkHttp, so
                // only the connect timeout and the call timeout bound the request.
                return builder.connectTimeout(TunnelConfig.getOk3ConnTimeout(), TimeUnit.SECONDS).callTimeout(TunnelConfig.getOk3TotalTimeout(), TimeUnit.SECONDS).writeTimeout(0L, TimeUnit.SECONDS).readTimeout(0L, TimeUnit.SECONDS).cookieJar(new CookieJarAdapter(new CookieStore())).socketFactory(new DnsSocketFactory());
            } else {
                builder = new OkHttpClient.Builder();
                TrafficMetrics.attach(builder);
                //统一设置好 cookie, socket工厂
                return builder.connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).cookieJar(new CookieJarAdapter(new CookieStore())).socketFactory(new DnsSocketFactory());
            }
        }
    }
}
