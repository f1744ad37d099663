/*
 * Registers one configuration key holding a list of bundle names, with an empty default, and
 * answers whether a given bundle appears in that list. The singleton is built eagerly, so the key
 * is reported when the class is initialised. Each method first offers its call to PatchProxy and
 * skips its body when the call is dispatched there.
 */
package com.meituan.android.mrn.config;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class RuntimeGcConfig {
    // Set by Robust when a hot patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RuntimeGcConfig instance = new RuntimeGcConfig();

    public static RuntimeGcConfig getInstance() {
        return instance;
    }

    public RuntimeGcConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RuntimeGcConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11187594)) {
            PatchProxy.accessDispatch(args, this, redirect, 11187594);
            return;
        }
        // The empty default means no bundle is listed until the configuration supplies names.
        storeConfig("MRNRuntimeGc.destroyJSVarBundleList",
                new TypeToken<List<String>>() {}.getType(),
                Collections.emptyList(),
                "MRNRuntime 前端GC bundle 白名单");
    }

    private void storeConfig(
            String key,
            Type dataType,
            Object defaultValue,
            String desc) {
        Object[] args = {key, dataType, defaultValue, desc};
        ChangeQuickRedirect redirect = RuntimeGcConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8279992)) {
            PatchProxy.accessDispatch(args, this, redirect, 8279992);
            return;
        }
        // Reported under a group name separate from the standard configuration keys.
        ConfigReporter.report(key, dataType, defaultValue, "mrn_runtime_gc_config_android", desc);
    }

    /**
     * 是否在模块销毁名单中
     * @param bundle bundle 名称
     */
    public final boolean isInDestroyBundleList(String bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = RuntimeGcConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14676697)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14676697);
        }
        List<String> destroyBundleList = (List<String>) ConfigReporter.INSTANCE.get("MRNRuntimeGc.destroyJSVarBundleList");
        // A missing or empty list answers false without searching.
        if (destroyBundleList == null || destroyBundleList.isEmpty()) {
            return false;
        }
        // Matching is exact and case-sensitive through equals: with the list ["a"], "a" gives true
        // and "A" gives false.
        return destroyBundleList.contains(bundle);
    }
}
