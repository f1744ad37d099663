/*
 * Registers one touch-through switch for the transparent container and reads it back. The shared
 * instance's constructor passes the key, its Boolean type, default false and description, with
 * options from createConfigInfo, to ConfigReporter.report under the group
 * "mrn_transparent_container_config_android". isTouchThroughEnabled then fetches the same key from
 * ConfigReporter.INSTANCE.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public final class TransparentContainerConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TransparentContainerConfig instance = new TransparentContainerConfig();

    public TransparentContainerConfig() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12065844)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12065844);
        } else {
            // Type is Boolean.class rather than the boolean.class used by StandardContainerConfig;
            // the default false is autoboxed.
            registerConfig("enableTouchThrough", Boolean.class, false, "是否允许手势穿透", createConfigInfo());
        }
    }

    /**
     * Unlike StandardContainerConfig, options are taken as a parameter instead of being built
     * inside this method.
     */
    private void registerConfig(String str, Type type, Object obj, String str2, RegistryOptions registryOptions) {
        Object[] objArr = {str, type, obj, str2, registryOptions};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13955069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13955069);
        } else {
            ConfigReporter.report(str, type, obj, "mrn_transparent_container_config_android", str2, registryOptions);
        }
    }

    public final boolean isTouchThroughEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The stored value is cast to Boolean and unboxed, assuming it matches the registered
        // type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16637894) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16637894)).booleanValue() : ((Boolean) ConfigReporter.INSTANCE.get("enableTouchThrough")).booleanValue();
    }

    private RegistryOptions createConfigInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13080607)) {
            return (RegistryOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13080607);
        }
        RegistryOptions defaultOptions = ValueRegistry.defaultOptions();
        // Caching is always off here, unlike StandardContainerConfig, where it depends on a
        // CommonConfig2 flag.
        defaultOptions.cacheEnabled = false;
        return defaultOptions;
    }
}
