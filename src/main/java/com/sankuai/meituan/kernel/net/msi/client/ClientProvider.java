/*
 * Supplies OkHttp build settings for each kind of MSI client, chosen by a type string or built
 * directly for the secure default path. Every config sets the shared Dispatcher and 10-second
 * connect, read and write timeouts, then adds j_2.b_2.a(). Download and default configs also add
 * MonitorInterceptor and a NetworkEventMonitor listener. The default config further puts provider
 * interception either into the OkHttp chain or into getRxInterceptors, depending on riskAware.
 */
package com.sankuai.meituan.kernel.net.msi.client;

import com.meituan.msi.util.j_2;
import com.sankuai.meituan.kernel.net.ClientBuildListener;
import com.sankuai.meituan.kernel.net.app.AppContext;
import com.sankuai.meituan.kernel.net.interceptor.ProviderInterceptor;
import com.sankuai.meituan.kernel.net.msi.monitor.MonitorInterceptor;
import com.sankuai.meituan.kernel.net.msi.monitor.NetworkEventMonitor;
import com.sankuai.meituan.kernel.net.provider.ProviderHolder;
import com.sankuai.meituan.kernel.net.rx.RxProviderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

public final class ClientProvider {

     /**
      * This is filled only while it is null, so a value assigned here earlier is kept as is.
      */
     public static Dispatcher dispatcher;

    /**
     * 所有 MSI client 共用的 Dispatcher。
     */
    public static okhttp3.Dispatcher getDispatcher() {
        // After the first call this is always the same instance, so every client configured here
        // shares one queue and its limits.
        return buildDispatcher();
    }

    /**
     * 按 type 创建 client 配置；未知 type 返回 null。
     */
    public final ClientBuildListener createClient(String type) {
        // Each call returns a new config object. A null type throws NullPointerException from the
        // string switch.
        switch (type) {
            case "webSocket":
                return new WebSocketConfig();
            case "request":
                return new DefaultConfig();
            case "download":
                return new DownloadConfig(); 
            case "upload":
                return new UploadConfig();
            default:
                return null;
        }
    }

    public final ClientBuildListener createDefaultClient(boolean riskAware) {
        // enabled ends up true, so the result attaches exactly one provider interceptor: the
        // OkHttp one when riskAware is false, and the rx one when it is true.
        return new DefaultConfig(true, riskAware);
    }

    static final class WebSocketConfig extends com.sankuai.meituan.kernel.net.WebSocketBuildListener {

        private WebSocketConfig() {
        }

        @Override
        public final void onOkHttpBuild(okhttp3.OkHttpClient.Builder builder) {
            // Unlike the download and default configs, it has no MonitorInterceptor or event
            // listener.
            builder.dispatcher(getDispatcher())
                    .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                    .addInterceptor(j_2.b_2.a());
        }
    }

    static final class UploadConfig extends com.sankuai.meituan.kernel.net.ClientBuildListener {

        private UploadConfig() {
        }

        @Override
        public final void onOkHttpBuild(okhttp3.OkHttpClient.Builder builder) {
            // The settings are identical to WebSocketConfig, so uploads get no monitoring hooks.
            builder
                    .dispatcher(getDispatcher())
                    .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                    .addInterceptor(j_2.b_2.a());
        }
    }

    static final class DownloadConfig extends com.sankuai.meituan.kernel.net.ClientBuildListener {

        private DownloadConfig() {
        }

        @Override
        public final void onOkHttpBuild(okhttp3.OkHttpClient.Builder builder) {
            // The base chain matches DefaultConfig, but no provider interceptor is ever added.
            builder
                    .dispatcher(getDispatcher())
                    .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                    .addInterceptor(j_2.b_2.a())
                    .addInterceptor(new MonitorInterceptor())
                    .eventListener(new NetworkEventMonitor.Listener());
        }
    }

    static final class DefaultConfig extends com.sankuai.meituan.kernel.net.ClientBuildListener {

        public boolean enabled;
        public boolean riskAware;

        public DefaultConfig(boolean enabled, boolean riskAware) {
            // The enabled argument is never read, so every instance from this constructor has
            // enabled set to true.
            this.enabled = true;
            this.riskAware = riskAware;
        }

        /**
         * Both flags stay false, so "request" clients get no provider interceptor in either form.
         */
        public DefaultConfig() {
        }

        @Override
        public final void onOkHttpBuild(okhttp3.OkHttpClient.Builder builder) {
            // Application interceptors run in the order they were added: j_2.b_2.a(), then
            // MonitorInterceptor, then ProviderInterceptor if present.
            builder.dispatcher(getDispatcher())
                    .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                    .addInterceptor(j_2.b_2.a())
                    .addInterceptor(new MonitorInterceptor())
                    .eventListener(new NetworkEventMonitor.Listener());

            // 非 rx 模式直接挂 OkHttp 拦截器；rx 模式由 getRxInterceptors 提供
            if (enabled && !riskAware) {
                builder.addInterceptor(new ProviderInterceptor(ProviderHolder.getProvider(), AppContext.getContext()));
            }
        }

        @Override
        public final Object[] getRxInterceptors() {
            // This mirrors the check in onOkHttpBuild. When enabled and riskAware are both true,
            // the provider work moves here, built with false as its last argument. Every other
            // case gets the superclass default.
            if (enabled && riskAware) {
                return new RxProviderInterceptor[]{new RxProviderInterceptor(ProviderHolder.getProvider(),
                        AppContext.getContext(), false)};
            }
            return super.getRxInterceptors();
        }

        @Override
        public final boolean enableMock() {
            // All three switches return true for every DefaultConfig, including the no-argument
            // form.
            return true;
        }

        @Override
        public final boolean enableRisk() {
            return true;
        }

        @Override
        public final boolean enableShark() {
            return true;
        }
    }

    /**
     * static synchronized locks on ClientProvider.class, so concurrent first calls build only one
     * Dispatcher.
     */
    private static synchronized Dispatcher buildDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Dispatcher();
            // At most 20 requests run at once overall and 20 per host, so one host can fill the
            // whole pool. Further calls wait in the dispatcher's queue.
            dispatcher.setMaxRequests(20);
            dispatcher.setMaxRequestsPerHost(20);
        }
        return dispatcher;
    }
}
