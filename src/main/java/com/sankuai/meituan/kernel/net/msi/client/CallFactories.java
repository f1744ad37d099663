/*
 * Returns a call factory for MSI requests, choosing by the shark and secure flags among four
 * lazily built, process-wide factories, or an externally configured one. Each cached factory is
 * built once under the CallFactories class lock, using double-checked locking on volatile fields.
 * The factories are built from ClientProvider configs: the non-secure pair from "request", and the
 * secure pair from default configs with a provider interceptor.
 */
package com.sankuai.meituan.kernel.net.msi.client;

import com.meituan.android.c.NetFactoryHolder;
import com.sankuai.meituan.kernel.net.WebSocketBuildListener;
import com.sankuai.meituan.kernel.net.msi.config.NetConfigHolder;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.retrofit2.c.c_2;

import okhttp3.OkHttpClient;

/**
 * MSI 网络客户端工厂门面（轻量入口）。
 *
 * <p>各类 client 的具体配置在 {@link ClientProvider}。
 */
public class CallFactories {

    /**
     * 按用途懒加载的 CallFactory 单例。
     */
    public static volatile c_2.a_2 requestFactory;
    public static volatile c_2.a_2 plainFactory;
    public static volatile c_2.a_2 secureFactory;
    private static volatile c_2.a_2 sharkRequestFactory;

    /**
     * 统一入口：shark 开启且已配置外部 factory 时直接返回外部 factory，
     * 否则按 shark/secure 选择缓存的 factory。
     */
    public static c_2.a_2 createFactory(boolean shark, boolean secure) {
        // The external factory is read on every call, so no cache needs clearing when it changes.
        // It is used only when all three conditions hold.
        c_2.a_2 external =
                NetConfigHolder.getInstance().getConfig().getCallFactory();
        if (shark && external != null && TunnelConfig.isEnabled()) {
            return external;
        }
        c_2.a_2 factory;
        // Traced: (true, true) gives secureFactory, (false, true) gives plainFactory, (true,
        // false) gives sharkRequestFactory, and (false, false) gives requestFactory.
        if (secure) {
            factory = shark ? getSecureFactory() : getPlainFactory();
        } else {
            factory = shark ? getSharkRequestFactory() : getRequestFactory();
        }
        // Each cached factory serves only one shark setting; the flag is set on it again on every call.
        if (factory instanceof c_2.b_2) {
            ((c_2.b_2) factory).a(shark);
        }
        return factory;
    }

    /**
     * 默认模式，使用 type="request" 的 client。
     */
    private static c_2.a_2 getRequestFactory() {
        // The unlocked check keeps the common path lock-free, and the locked recheck stops two
        // threads from both building. The field is public, so a value set from outside is returned
        // unchanged.
        if (requestFactory == null) {
            synchronized (CallFactories.class) {
                if (requestFactory == null) {
                    requestFactory = createByType("request");
                }
            }
        }
        return requestFactory;
    }

    /**
     * 默认模式且开启 shark 时使用，type="request" 的独立 client。
     */
    private static c_2.a_2 getSharkRequestFactory() {
        if (sharkRequestFactory == null) {
            synchronized (CallFactories.class) {
                if (sharkRequestFactory == null) {
                    // It is built from the same "request" config as requestFactory but as a
                    // separate instance, so the shark flag set on one never reaches the other.
                    sharkRequestFactory = createByType("request");
                }
            }
        }
        return sharkRequestFactory;
    }

    /**
     * 原生 OkHttpClient 的 CallFactory，不带额外拦截器；单例复用。
     */
    public static volatile c_2.a_2 okHttpFactory;

    public static c_2.a_2 getOkHttpFactory() {
        if (okHttpFactory == null) {
            synchronized (CallFactories.class) {
                if (okHttpFactory == null) {
                    // It wraps a fresh OkHttpClient, so it shares neither ClientProvider's
                    // dispatcher nor its interceptors.
                    okHttpFactory = com.sankuai.meituan.retrofit2.callfactory.b.a_2.a(new OkHttpClient());
                }
            }
        }
        return okHttpFactory;
    }

    /**
     * secure 且未开启 shark 时使用。
     */
    private static c_2.a_2 getPlainFactory() {
        if (plainFactory == null) {
            synchronized (CallFactories.class) {
                if (plainFactory == null) {
                    plainFactory = createPlain(false);
                }
            }
        }
        return plainFactory;
    }

    /**
     * secure 且开启 shark 时使用，风控拦截器走 rx 链路。
     */
    private static c_2.a_2 getSecureFactory() {
        if (secureFactory == null) {
            synchronized (CallFactories.class) {
                if (secureFactory == null) {
                    secureFactory = createPlain(true);
                }
            }
        }
        return secureFactory;
    }

    public static WebSocketBuildListener getWebSocketClient() {
        // It is not cached: each call builds a new WebSocketConfig, and the cast holds because
        // that is what "webSocket" yields.
        return (WebSocketBuildListener) new ClientProvider().createClient("webSocket");
    }

    /**
     * 显式按 type 创建 factory
     */
    public static c_2.a_2 createByType(String type) {
        // An unknown type makes createClient return null, which is passed on unchanged. A null
        // type throws NullPointerException in the string switch.
        return NetFactoryHolder.a(new ClientProvider().createClient(type));
    }


    private static c_2.a_2 createPlain(boolean riskAware) {
        return NetFactoryHolder.a(new ClientProvider().createDefaultClient(riskAware));
    }

}
