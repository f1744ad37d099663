/*
 * Resolves the StrategyProvider used by RawCallProvider and ConfigHelper. A provider set on
 * ConfigManager2 takes precedence on every call. Otherwise the first StrategyProvider found by
 * ServiceMetaLoader is cached, or DefaultConfigProvider if none is found. Once cachedProvider is
 * non-null, the lookup is not repeated.
 */
package com.meituan.android.mrn.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class StrategyProviderHolder {
    /**
     * Volatile so that the unlocked first null check in resolveProvider sees a fully published
     * provider.
     */
    public volatile static StrategyProvider cachedProvider;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 已设置的Provider，未设置时返回缓存的Provider实例
     */
    public static StrategyProvider getProvider() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5221980)) {
            return (StrategyProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5221980);
        }
        // Checked before the cache on each call, so setStrategyProvider can override a provider
        // that is already cached.
        if (ConfigManager2.getInstance().getStrategyProvider() != null) {
            return ConfigManager2.getInstance().getStrategyProvider();
        }
        return resolveProvider();
    }

    /**
     * 通过服务加载器查找Provider
     *
     * @return 找到Provider返回, 未找到返回默认实现
     */
    private static StrategyProvider resolveProvider() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9924184)) {
            return (StrategyProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9924184);
        }
        if (cachedProvider == null) {
            // Double-checked locking on EnvironmentManager.class keeps concurrent first calls from
            // running the service lookup twice.
            synchronized (EnvironmentManager.class) {
                if (cachedProvider == null) {
                    List loadServices = com.sankuai.meituan.serviceloader.ServiceMetaLoader.loadServices(StrategyProvider.class, null);
                    // When several implementations are registered, only the first listed one is
                    // used; a null or empty result falls through to the default.
                    if (loadServices != null && loadServices.size() > 0) {
                        cachedProvider = (StrategyProvider) loadServices.get(0);
                    }
                    if (cachedProvider == null) {
                        cachedProvider = DefaultConfigProvider.getInstance();
                    }
                }
            }
        }
        return cachedProvider;
    }
}
