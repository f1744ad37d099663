/*
 * Resolves the active ConfigProvider. An instance set on ConfigManager2 wins; otherwise the
 * current StrategyProvider from StrategyProviderHolder is asked for one.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.config.model.ConfigProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ConfigProvider getMrnConfig(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9150235)) {
            return (ConfigProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9150235);
        } else if (ConfigManager2.getInstance().getMrnConfig() != null) {
            return ConfigManager2.getInstance().getMrnConfig();
        } else {
            return StrategyProviderHolder.getProvider().getMrnConfig(context);
        }
    }
}
