/*
 * Declares four Horn-backed options that control interception of KNB storage bridge calls, and
 * reads them back through ConfigReporter. The eagerly created singleton builds one RegistryOptions
 * in its constructor and clears its label in the group environment. It then passes each key with
 * its type, default and description to ConfigReporter.report under the channel
 * mrn_intercept_knb_storage_api_android. The getters look the keys up in ConfigReporter.INSTANCE.
 * The boolean getters cast the result directly, while the list getters catch exceptions and then
 * return null.
 */
package com.meituan.android.mrn.config.horn;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.List;

public final class MRNInterceptKNBStorageApiHornConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads, so all four options are reported at that moment.
     */
    public static final MRNInterceptKNBStorageApiHornConfig INSTANCE = new MRNInterceptKNBStorageApiHornConfig();

    public MRNInterceptKNBStorageApiHornConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4733264)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4733264);
            return;
        }

        // All four registrations share this one options object, so a label cleared here applies to
        // each of them.
        RegistryOptions options = createHornOption();

        registerHornOption("KNBStorageApi.enableIntercept", boolean.class, false, "KNB存储桥拦截总开关", options);
        registerHornOption("KNBStorageApi.interceptAll", boolean.class, false, "全量拦截KNB存储桥", options);
        // TypeToken captures the generic List<String> type, which a plain class literal cannot
        // express after erasure, so the element type reaches ConfigReporter.
        registerHornOption("KNBStorageApi.storageKeys", new TypeToken<List<String>>() {
        }.getType(), null, "待拦截key列表", options);
        // Both list options are registered with a null default, while the two boolean options
        // default to false.
        registerHornOption("KNBStorageApi.interceptBundleList", new TypeToken<List<InterceptBundleInfo>>() {
        }.getType(), null, "待拦截bundle列表", options);
    }

    private void registerHornOption(String key, Type type, Object defValue, String description, RegistryOptions options) {
        Object[] objArr = {key, type, defValue, description, options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10421660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10421660);
            return;
        }
        // Every option goes to the same channel name, together with the shared options and its
        // description.
        ConfigReporter.report(key, type, defValue, "mrn_intercept_knb_storage_api_android", description, options);
    }

    private RegistryOptions createHornOption() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3841857)) {
            return (RegistryOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3841857);
        }

        // Starts from ValueRegistry.defaultOptions and clears label only when the environment
        // equals ChannelConstants.groupChannel. Other environments keep the default label.
        RegistryOptions options = ValueRegistry.defaultOptions();
        final String env = EnvironmentManager.getInstance().getEnvironment();
        if (ChannelConstants.groupChannel.equals(env)) {
            options.label = "";
        }
        return options;
    }

    /**
     * 是否开启拦截
     *
     * @return true-拦截  false-放行
     */
    public boolean isInterceptEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5476032)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5476032);
        }

        // Unboxing throws a NullPointerException if the lookup yields null, and a
        // ClassCastException if it yields a non-Boolean. This getter does not catch either one.
        return (boolean) ConfigReporter.INSTANCE.get("KNBStorageApi.enableIntercept");
    }

    /**
     * 是否全量拦截
     *
     * @return true-全量拦截  false-非全量拦截
     */
    public boolean isInterceptAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5446075)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5446075);
        }

        // Same unboxing rule as isInterceptEnabled: a null or non-Boolean result throws to the
        // caller.
        return (boolean) ConfigReporter.INSTANCE.get("KNBStorageApi.interceptAll");
    }

    /**
     * 待拦截的key列表
     */
    public List<String> getStorageKeys() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15818710)) {
            return (List<String>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15818710);
        }

        List<String> list = null;
        try {
            // The cast only checks that the value is a List. Element types are not checked here,
            // so a wrong element type shows up later, when an element is used. Any exception from
            // the lookup or the cast is swallowed, and null is returned.
            list = (List<String>) ConfigReporter.INSTANCE.get("KNBStorageApi.storageKeys");
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 待拦截bundle名的信息列表
     */
    public List<InterceptBundleInfo> getInterceptBundleList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16732823)) {
            return (List<InterceptBundleInfo>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16732823);
        }

        List<InterceptBundleInfo> list = null;
        try {
            // Same handling as getStorageKeys: exceptions give null, and the InterceptBundleInfo
            // element type is not checked at this cast.
            list = (List<InterceptBundleInfo>) ConfigReporter.INSTANCE.get("KNBStorageApi.interceptBundleList");
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Element type of the interceptBundleList option. Each entry names one bundle and the storage
     * keys in that bundle that are excluded from interception.
     */
    public static class InterceptBundleInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 待拦截bundle
         */
        public String bundleName;
        /**
         * bundle中需忽略拦截的key
         */
        public List<String> blackStorageKeys;

        public InterceptBundleInfo() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4148083)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4148083);
                return;
            }
            // A new instance starts with an empty bundleName and no blackStorageKeys list. A
            // patched constructor call returns before these lines and leaves both fields null.
            bundleName = "";
            blackStorageKeys = null;
        }
    }
}
