/*
 * StrategyProvider that StrategyProviderHolder falls back to when no service is registered. It
 * supplies a shared OkHttp-backed call factory, a placeholder ConfigProvider, no MApiService and
 * empty config values. The provider and the objects it returns are static singletons created
 * lazily inside synchronized methods, so repeated calls get the same instances.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.config.model.ConfigProvider;
import com.meituan.android.mrn.config.model.ConfigRecord;
import com.meituan.android.mrn.engine.EngineSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.OkHttpClient;

public class DefaultConfigProvider extends BaseConfigProvider {

    public static volatile DefaultConfigProvider instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The whole method is synchronized on the class, so the plain null check cannot produce two
     * instances.
     */
    public static synchronized DefaultConfigProvider getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6371661)) {
            return (DefaultConfigProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6371661);
        }
        if (instance == null) {
            instance = new DefaultConfigProvider();
        }
        return instance;
    }

    @Override
    public final com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3678574)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3678574);
        }
        // The context does not affect caching: every caller shares one factory, whatever context
        // it passes.
        return getDefaultCallFactory(context);
    }

    @Override
    public final com.dianping.dataservice.mapi.MApiService getMapiService(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15055032)) {
            return (com.dianping.dataservice.mapi.MApiService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15055032);
        }
        // The unpatched path gives callers null, so code relying on this default must cope with a
        // missing MApiService.
        EngineSingleton.getInstance();
        return null;
    }

    @Override
    public final ConfigProvider getMrnConfig(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5841851)) {
            return (ConfigProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5841851);
        }
        return getDefaultMrnConfig();
    }

    /**
     * Filled lazily by getDefaultMrnConfig; because it is public, a value assigned before the
     * first call replaces the placeholder.
     */
    public static ConfigProvider defaultMrnConfig;
    /**
     * Filled lazily by getDefaultCallFactory and returned as is once non-null.
     */
    public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory defaultCallFactory;

    private static synchronized ConfigProvider getDefaultMrnConfig() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7088331)) {
            return (ConfigProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7088331);
        }
        if (defaultMrnConfig == null) {
            // The placeholder reports version 0, and findByVersion returns null for any version,
            // for example findByVersion(0), so it never yields a ConfigRecord.
            defaultMrnConfig = new ConfigProvider() {
                @Override
                public final long getVersion() {
                    return 0;
                }

                @Override
                public final ConfigRecord findByVersion(long version) {
                    return null;
                }
            };
        }
        return defaultMrnConfig;
    }

    /**
     * The factory is built once from a new OkHttpClient with default settings; the context is used
     * only for the PatchProxy check.
     */
    private static synchronized com.sankuai.meituan.retrofit2.raw.RawCall.Factory getDefaultCallFactory(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11085235)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11085235);
        }
        if (defaultCallFactory == null) {
            defaultCallFactory = com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(new OkHttpClient());
        }
        return defaultCallFactory;
    }

    @Override
    public final String getConfigValue(String key) {
        Object[] objArr = {key};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4187766)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4187766);
        }
        // The unpatched path returns a non-null value for any key instead of null.
        return "";
    }
}
