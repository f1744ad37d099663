/*
 * Builds and hands out OkHttp clients whose interceptor chains differ by purpose. getClient maps a
 * string key to one of four shared clients, each built once in its own holder class from
 * ClientBuilderFactory.createBuilder and ClientBuilderPreparer. buildClient instead assembles a
 * fresh client on each call, shaped by the caller's listener. Every client gets the Phoenix
 * interceptors allowed by configuration near the end of its chain. OkHttp runs application
 * interceptors in list order, so the inserts at index 0, 1 and 2 and the sequence of
 * addInterceptor calls decide which interceptor sees a request first.
 */
package com.sankuai.meituan.kernel.net.client;

import android.app.Application;
import android.util.Log;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.risk.mtretrofit.interceptors.RiskOkHttpInterceptor;
import com.meituan.metrics.traffic.hook.TrafficMetrics;
import com.meituan.phoenix.Phoenix;
import com.meituan.phoenix.interceptor.PhoenixInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.NiceaInfoProvider;
import com.sankuai.meituan.kernel.net.NiceaProvider;
import com.sankuai.meituan.kernel.net.OkHttp3ClientBuilderListener;
import com.sankuai.meituan.kernel.net.base.NetEnvironment;
import com.sankuai.meituan.kernel.net.builder.ClientBuilderPreparer;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.interceptor.CacheInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.CompressInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.DebugInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.ErrorInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.HeaderInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.LoginInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.MockInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.MonitorInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.ProviderInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.RequestInitInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.ResultInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.RetryInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.SignInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.TagInterceptor;
import com.sankuai.meituan.kernel.net.interceptor.TraceInterceptor;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;
import com.sankuai.meituan.kernel.net.utils.NetStorageUtils;
import com.sankuai.netlimiter.interceptor.NetLimitInterceptor;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetClientFactory {
    /**
     * Hot-patch hook for this class's methods: when PatchProxy supports a method's id, that method
     * returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public entry that each holder uses to append the Phoenix interceptors; it only forwards and
     * makes no patch check of its own.
     */
    public static void addInterceptors(OkHttpClient.Builder builder) {
        addPhoenixInterceptors(builder);
    }

    private static void addPhoenixInterceptors(OkHttpClient.Builder builder) {
        Object[] args = new Object[]{builder};
        ChangeQuickRedirect changeQuickRedirect = NetClientFactory.changeQuickRedirect;
        //确定是否支持指定补丁方法的修补程序
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9979153)) {
            //调用指定补丁方法的补丁
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9979153);
            return;
        }
        // A null or empty key list adds nothing. Each whitelisted key adds one interceptor, so a
        // key listed twice is added twice, and keys that are not whitelisted are skipped.
        List<String> keys = TunnelConfig.getOk3PhoenixKeys();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (Phoenix.isWhitelisted(key)) {
                    // A config is built for this key and given a new PhoenixInterceptor; the
                    // returned object is cast to Interceptor and appended after everything already
                    // on the builder.
                    builder.addInterceptor((Interceptor) Phoenix.createConfig(key).build().forKey(key)
                            .interceptor(new PhoenixInterceptor()));
                }
            }
        }
    }

    /**
     * A null key ends up here and gets the same shared client as the "api" key.
     */
    private static OkHttpClient getDefaultClient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NetClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 535326)) {
            return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 535326);
        }
        return ApiClientHolder.getClient();
    }

    /**
     * The first request for a key triggers that holder's class initialization, which builds its
     * client once; later calls return the same instance. "okdefault" and "statistics" share one
     * client. An unrecognized key throws IllegalArgumentException rather than falling back to a
     * default.
     */
    public static OkHttpClient getClient(String key) {
        Object[] args = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = NetClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6545564)) {
            return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6545564);
        } else if (key == null) {
            return getDefaultClient();
        } else if (key.equals("okdefault")) {
            return DefaultClientHolder.getClient();
        } else if (key.equals("statistics")) {
            return DefaultClientHolder.getClient();
        } else if (key.equals("analyser")) {
            return NetClientFactory.AnalyserClientHolder.getClient();
        } else if (key.equals("uuid")) {
            return NetClientFactory.UuidClientHolder.getClient();
        } else if (key.equals("api")) {
            return ApiClientHolder.getClient();
        } else {
            throw new IllegalArgumentException("key: " + key + "not supported");
        }
    }

    /**
     * Builds a new client on every call, so callers should keep the result. The listener may be
     * null: then no mock, risk or trace interceptor is added, but ResultInterceptor is, because
     * null is not an instance of either provider type.
     */
    public static OkHttpClient buildClient(OkHttp3ClientBuilderListener listener) {
        Object[] args = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = NetClientFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15449537)) {
            return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15449537);
        } else {
            Application application = NetEnvironment.getApplication();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TrafficMetrics.attach(builder);
            OkHttpClient.Builder prepared = ClientBuilderPreparer.prepareBuilder(builder, application);
            if (listener != null) {
                // A failing listener is printed and reported through DpMonitorUtil. Building then
                // goes on with whatever changes the listener made before it threw.
                try {
                    listener.onOkHttpBuild(prepared);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DpMonitorUtil.injectOk3BuilderException("inject OkHttp3 Builder exception. " + Log.getStackTraceString(e));
                }
            }

            // Inserted after the listener has run, so the "Custom" tag stays first even if the
            // listener added interceptors of its own.
            prepared.interceptors().add(0, new TagInterceptor("Custom"));
            prepared.addInterceptor(new SignInterceptor());
            // Mocking needs both the controller switch in config and the listener's opt-in.
            if (TunnelConfig.isNetControllerAllowed() && listener != null && listener.enableOkMock()) {
                prepared.addInterceptor(new MockInterceptor());
            }

            // Risk interception needs the listener's opt-in, the config flag, and a passing
            // storage check on the application, all four in this order.
            if (listener != null && listener.enableRisk() && TunnelConfig.isRiskInjectorEnabled()
                    && NetStorageUtils.checkStorage(application)) {
                prepared.addInterceptor(new RiskOkHttpInterceptor(application));
            }

            if (listener != null && TunnelConfig.isAccountStandardEnabled()) {
                prepared.addInterceptor(new TraceInterceptor());
            }

            if (TunnelConfig.isOkhttpNetLimiterEnabled(application)) {
                prepared.addInterceptor(NetLimitInterceptor.getInstance("okhttp"));
            }

            addPhoenixInterceptors(prepared);
            // Listeners that are a NiceaProvider or a NiceaInfoProvider get a chain without
            // ResultInterceptor.
            if (!(listener instanceof NiceaProvider) && !(listener instanceof NiceaInfoProvider)) {
                prepared.addInterceptor(new ResultInterceptor());
            }

            return prepared.build();
        }
    }

    /**
     * Client for the "analyser" key. The JVM initializes this holder class once and under a lock,
     * so concurrent first calls cannot build two clients.
     */
    static final class AnalyserClientHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static OkHttpClient client = createClient();

        public static OkHttpClient getClient() {
            return client;
        }

        private static OkHttpClient createClient() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = AnalyserClientHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12940879)) {
                return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12940879);
            } else {
                Application application = NetEnvironment.getApplication();
                // Timeouts, cookies and socket factory come from createBuilder, then the preparer
                // runs, and only after that are interceptors placed.
                OkHttpClient.Builder builder = ClientBuilderPreparer.prepareBuilder(ClientBuilderFactory.createBuilder(), application);
                // RequestInitInterceptor goes to index 0 and HeaderInterceptor to index 1, ahead
                // of anything the preparer added, so these two run first on each request and in
                // this order.
                builder.interceptors().add(0, new RequestInitInterceptor());
                builder.interceptors().add(1, new HeaderInterceptor());
                builder.addInterceptor(new CacheInterceptor());
                builder.addInterceptor(new ProviderInterceptor(ClientProvider.getProvider(), NetEnvironment.getChannel()));
                builder.addInterceptor(new RetryInterceptor());
                builder.addInterceptor(new Ok3CandyInterceptor(application));
                if (TunnelConfig.isOkhttpNetLimiterEnabled(application)) {
                    builder.addInterceptor(NetLimitInterceptor.getInstance("okhttp"));
                }

                NetClientFactory.addInterceptors(builder);
                // Monitor and Result are appended last, after net limiting and Phoenix.
                builder.addInterceptor(new MonitorInterceptor());
                builder.addInterceptor(new ResultInterceptor());
                return builder.build();
            }
        }
    }

    /**
     * Client for the "api" key and for a null key. Compared with the analyser client, it adds a
     * tag, CompressInterceptor, SignInterceptor, ErrorInterceptor and TraceInterceptor, plus
     * optional login, mock and debug interceptors.
     */
    static final class ApiClientHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static OkHttpClient client = createClient();

        public static OkHttpClient getClient() {
            return client;
        }

        private static OkHttpClient createClient() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ApiClientHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16180994)) {
                return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16180994);
            } else {
                Application application = NetEnvironment.getApplication();
                OkHttpClient.Builder builder = ClientBuilderPreparer.prepareBuilder(ClientBuilderFactory.createBuilder(), application);
                builder.interceptors().add(0, new RequestInitInterceptor());
                builder.interceptors().add(1, new HeaderInterceptor());
                // The "okhttp" tag sits third, after request init and headers.
                builder.interceptors().add(2, new TagInterceptor("okhttp"));
                builder.addInterceptor(new CompressInterceptor());
                // LoginInterceptor is added unless config disables it.
                if (!TunnelConfig.isDisableSimuNetInterceptor()) {
                    builder.addInterceptor(new LoginInterceptor(application));
                }

                if (TunnelConfig.isNetControllerAllowed()) {
                    builder.addInterceptor(new MockInterceptor());
                }

                builder.addInterceptor(new CacheInterceptor());
                builder.addInterceptor(new SignInterceptor());
                // Provider, Retry, Error and Trace follow in this order, all after
                // SignInterceptor.
                builder.addInterceptor(new ProviderInterceptor(ClientProvider.getProvider(), NetEnvironment.getChannel())).addInterceptor(new RetryInterceptor()).addInterceptor(new ErrorInterceptor(application)).addInterceptor(new TraceInterceptor());
                if (TunnelConfig.isOkhttpNetLimiterEnabled(application)) {
                    builder.addInterceptor(NetLimitInterceptor.getInstance("okhttp"));
                }

                NetClientFactory.addInterceptors(builder);
                builder.addInterceptor(new MonitorInterceptor());
                builder.addInterceptor(new ResultInterceptor());
                // DebugInterceptor needs both the controller switch and debug mode and, when
                // added, comes after ResultInterceptor at the very end.
                if (TunnelConfig.isNetControllerAllowed() && NetEnvironment.isDebugMode()) {
                    builder.addInterceptor(new DebugInterceptor());
                }

                return builder.build();
            }
        }
    }

    /**
     * Client for "okdefault" and "statistics": on top of the prepared builder it adds only a
     * "defaultokhttp" tag at index 0, SignInterceptor, optional mocking, Phoenix and
     * ResultInterceptor.
     */
    static final class DefaultClientHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static OkHttpClient client = createClient();

        public static OkHttpClient getClient() {
            return client;
        }

        private static OkHttpClient createClient() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DefaultClientHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3732644)) {
                return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3732644);
            } else {
                Application application = NetEnvironment.getApplication();
                OkHttpClient.Builder builder = ClientBuilderPreparer.prepareBuilder(ClientBuilderFactory.createBuilder(), application);
                // The tag goes to index 0, ahead of anything the preparer added.
                builder.interceptors().add(0, new TagInterceptor("defaultokhttp"));
                builder.addInterceptor(new SignInterceptor());
                if (TunnelConfig.isNetControllerAllowed()) {
                    builder.addInterceptor(new MockInterceptor());
                }

                NetClientFactory.addInterceptors(builder);
                builder.addInterceptor(new ResultInterceptor());
                return builder.build();
            }
        }
    }

    /**
     * Client for the "uuid" key. Its chain follows the api client's but has no tag and no
     * SignInterceptor, and it places DebugInterceptor before caching rather than at the end.
     */
    static final class UuidClientHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static OkHttpClient client = createClient();

        public static OkHttpClient getClient() {
            return client;
        }

        private static OkHttpClient createClient() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = UuidClientHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4299552)) {
                return (OkHttpClient) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4299552);
            } else {
                Application application = NetEnvironment.getApplication();
                OkHttpClient.Builder builder = ClientBuilderPreparer.prepareBuilder(ClientBuilderFactory.createBuilder(), application);
                builder.interceptors().add(0, new RequestInitInterceptor());
                builder.interceptors().add(1, new HeaderInterceptor());
                builder.addInterceptor(new CompressInterceptor());
                if (!TunnelConfig.isDisableSimuNetInterceptor()) {
                    builder.addInterceptor(new LoginInterceptor(application));
                }

                if (TunnelConfig.isNetControllerAllowed()) {
                    builder.addInterceptor(new MockInterceptor());
                }

                // Unlike the api client, debugging is on here unless config disables it, and debug
                // mode turns it on regardless of that flag.
                if (!TunnelConfig.isDisableNetLibInterceptor() || NetEnvironment.isDebugMode()) {
                    builder.addInterceptor(new DebugInterceptor());
                }

                builder.addInterceptor(new CacheInterceptor());
                // Provider, Retry, Error and Trace follow caching in this order, as in the api
                // client.
                builder.addInterceptor(new ProviderInterceptor(ClientProvider.getProvider(), NetEnvironment.getChannel())).addInterceptor(new RetryInterceptor()).addInterceptor(new ErrorInterceptor(application)).addInterceptor(new TraceInterceptor());
                if (TunnelConfig.isOkhttpNetLimiterEnabled(application)) {
                    builder.addInterceptor(NetLimitInterceptor.getInstance("okhttp"));
                }

                NetClientFactory.addInterceptors(builder);
                builder.addInterceptor(new MonitorInterceptor());
                builder.addInterceptor(new ResultInterceptor());
                return builder.build();
            }
        }
    }
}
