/*
 * Hands out RawCall objects for one network channel, chosen either by a business key or by a
 * ClientBuildListener. Each constructor eagerly builds defaultFactory from NetChannelFactory. Once
 * InitChecker reports initialization, get prefers a factory from NetCallFactories, which
 * resolveFactory builds lazily and caches in resolvedFactory. Until then, or when resolution
 * yields null, calls go through defaultFactory, and each such call is logged through
 * DpMonitorUtil.
 */
package com.sankuai.meituan.kernel.net.impl;

import com.meituan.android.init.InitChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.ClientBuildListener;
import com.sankuai.meituan.kernel.net.client.NetChannelFactory;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.callfactory.client.ClientCallFactory;

/**
 * 兜底 CallFactory：委托到指定 CallFactory，未初始化时用默认
 */
public final class FallbackCallFactory implements RawCall.Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached result of resolveFactory; it stays null until initialization has happened and a
     * factory has been built.
     */
    public RawCall.Factory resolvedFactory;

    /**
     * Each constructor sets exactly one of key and netParam, and resolveFactory checks key first.
     */
    public String key;

    public RawCall.Factory defaultFactory;

    public ClientBuildListener netParam;

    public FallbackCallFactory(String bizKey) {
        Object[] args = {bizKey};
        ChangeQuickRedirect redirect = FallbackCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2268475)) {
            PatchProxy.accessDispatch(args, this, redirect, 2268475);
            return;
        }
        this.key = bizKey;
        this.netParam = null;
        // The fallback channel is the client registered under okdefault, built here before
        // anything is known about initialization.
        defaultFactory = ClientCallFactory.create(NetChannelFactory.getInstance().getClientByKey("okdefault"));
    }

    public FallbackCallFactory(ClientBuildListener clientParam) {
        Object[] args = {clientParam};
        ChangeQuickRedirect redirect = FallbackCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10011589)) {
            PatchProxy.accessDispatch(args, this, redirect, 10011589);
            return;
        }
        this.netParam = clientParam;
        this.key = null;
        defaultFactory = ClientCallFactory.create(NetChannelFactory.getInstance().getClientByParam(clientParam));
    }

    @Override
    public final RawCall get(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = FallbackCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12660371)) {
            return (RawCall) PatchProxy.accessDispatch(args, this, redirect, 12660371);
        }
        RawCall.Factory resolved = null;
        if (InitChecker.isInitialized()) {
            resolved = resolveFactory();
            if (resolved != null) {
                // Dropping defaultFactory means that any later call reaching the fallback path
                // returns null instead of using the okdefault channel.
                defaultFactory = null;
                return resolved.get(request);
            }
        }

        // 网络库未就绪或未取到通道时，走兜底通道并记录日志
        final String logMessage = "\u7f51\u7edc\u5e93\u5c1a\u672a\u5b8c\u6210\u521d\u59cb\u5316\uff0c\u83b7\u53d6\u515c\u5e95\u7f51\u7edc\u901a\u9053\uff0ckey=" + key + ", netParm=" + netParam;
        DpMonitorUtil.log(logMessage);

        // 兜底：优先用默认通道，否则用已解析的通道
        RawCall.Factory overrideFactory = defaultFactory;
        // resolved can only be null here, since a non-null value was already returned above, so
        // the result depends on defaultFactory alone.
        RawCall.Factory finalFactory = resolved;
        if (overrideFactory != null) {
            finalFactory = overrideFactory;
        }

        if (finalFactory != null) {
            return finalFactory.get(request);
        }
        return null;
    }

    private RawCall.Factory resolveFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = FallbackCallFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5313467)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(args, this, redirect, 5313467);
        }
        // Double-checked locking on this instance, so concurrent first calls build the factory
        // once. If both key and netParam are null, nothing is built and the check repeats on every
        // call.
        if (resolvedFactory == null) {
            synchronized (this) {
                if (resolvedFactory == null) {
                    if (key != null) {
                        resolvedFactory = NetCallFactories.createForKey(key);
                    } else if (netParam != null) {
                        resolvedFactory = NetCallFactories.createForParam(netParam);
                    }
                }
            }
        }
        return resolvedFactory;
    }
}
