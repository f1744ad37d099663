/*
 * Holds download settings as a mutable bean with chained setters: context, call factory or factory
 * name, network policy, an interceptor, a logger and an observer. DownloadConfigBuilder is the
 * guarded way to make one. Its constructor presets policy GLOBAL_OFF and the console logger. Its
 * build method copies the fields into a new DownloadConfig and sets exactly one of callFactory or
 * callFactoryName. The static printLog/log pair writes to standard output and backs ConsoleLogger.
 */
package com.sankuai.meituan.retrofit2.downloader;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.LoggingInterceptor.Logger;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * 下载配置<br/>
 */
public final class DownloadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public RawCall.Factory callFactory;

    public NetworkType policy;

    public Interceptor options;

    /**
     * build sets this instead of callFactory when the builder has a name, or sets "defaultokhttp"
     * when the builder has neither; build never sets both fields.
     */
    public String callFactoryName;

    /**
     * 使用默认的控制台logger
     */
    public Logger logger;

    public DownloadObserver listener;

    /**
     * 控制台Logger
     */
    public static final Logger DEFAULT_LOGGER = ConsoleLogger.INSTANCE;

    public DownloadConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadConfig setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public DownloadConfig setCallFactory(RawCall.Factory callFactory) {
        this.callFactory = callFactory;
        return this;
    }

    public DownloadConfig setListener(DownloadObserver listener) {
        this.listener = listener;
        return this;
    }

    public DownloadConfig setPolicy(NetworkType policy) {
        this.policy = policy;
        return this;
    }

    public DownloadConfig setOptions(Interceptor options) {
        this.options = options;
        return this;
    }

    public DownloadConfig setCallFactoryName(String callFactoryName) {
        this.callFactoryName = callFactoryName;
        return this;
    }

    public Logger getLogger() {
        return logger;
    }

    public RawCall.Factory getCallFactory() {
        return callFactory;
    }

    public NetworkType getPolicy() {
        return policy;
    }

    public DownloadObserver getListener() {
        return listener;
    }

    public Interceptor getOptions() {
        return options;
    }

    public String getCallFactoryName() {
        return callFactoryName;
    }

    public Context getContext() {
        return context;
    }


    public static Logger getDefaultLogger() {
        return DEFAULT_LOGGER;
    }

    private static void log(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1229295)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1229295);
        } else {
            // Every line gets the "[MtDownloader]" prefix, which lets downloader output be
            // filtered out of standard output.
            System.out.println("[MtDownloader]" + message);
        }
    }

    public static void printLog(String message) {
        log(message);
    }

    public final static class DownloadConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Context context;

        public RawCall.Factory callFactory;

        public DownloadObserver listener;

        public NetworkType policy;

        public Logger logger;

        public DownloadConfigBuilder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1118673)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1118673);
                return;
            }
            // These defaults are applied before any setter, so a builder used without changes
            // yields policy GLOBAL_OFF and the console logger.
            this.policy = NetworkType.GLOBAL_OFF;
            this.logger = getDefaultLogger();
            this.context = context;
        }

        /**
         * The builder has no setter for this or callFactoryName; callers assign these public
         * fields directly before build.
         */
        public Interceptor options;

        public String callFactoryName;

        public DownloadConfigBuilder setCallFactory(RawCall.Factory callFactory) {
            Object[] objArr = {callFactory};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8648311)) {
                return (DownloadConfigBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8648311);
            }
            // Null is rejected here, so when build falls into the callFactory branch, the factory
            // was set through this method and is non-null.
            if (callFactory == null)
                throw new NullPointerException("callFactory==null");
            this.callFactory = callFactory;
            return this;
        }

        public DownloadConfig build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1109050)) {
                return (DownloadConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1109050);
            }
            DownloadConfig config = new DownloadConfig();
            config.setContext(context);
            config.setPolicy(policy);
            // A name takes precedence over an instance. For example, a builder with
            // callFactoryName "x" and a callFactory yields a config with name "x" and a null
            // callFactory. With neither set, the name falls back to "defaultokhttp".
            if (callFactoryName != null) {
                config.setCallFactoryName(callFactoryName);
            } else if (callFactory != null) {
                config.setCallFactory(callFactory);
            } else {
                config.setCallFactoryName("defaultokhttp");
            }

            // Copied only when non-null; a fresh config already holds null, so the result is the
            // same either way.
            if (options != null) config.setOptions(options);
            config.setLogger(logger);
            // The listener may still be null here, since the builder never sets a default for it.
            config.setListener(listener);
            return config;
        }
    }
}
