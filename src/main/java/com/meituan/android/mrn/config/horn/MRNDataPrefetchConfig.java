/*
 * Holds a singleton of Horn-delivered switches that control data prefetching and related behaviour
 * for MRN bundles. The constructor builds a Horn key for the current environment and passes the
 * cached Horn result through the same callback that handles live updates. It then registers that
 * callback, so configData is replaced as a whole each time valid JSON arrives. shouldPrefetch
 * combines the blacklist from configData with a scan of the bundle's files. The flag getters read
 * single fields and return false when configData is null.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.container.MRNComponentUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.dio.file.BundleFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public final class MRNDataPrefetchConfig {

    /**
     * Created eagerly when the class loads, so the Horn cache read and the registration in the
     * constructor happen at that moment.
     */
    public static MRNDataPrefetchConfig INSTANCE = new MRNDataPrefetchConfig();

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target type for the Horn JSON. Gson builds it through this no-argument constructor, so keys
     * missing from the JSON keep the defaults set there. The lists stay null, and
     * dataPrefetchSampleRate and the booleans not assigned there keep their Java defaults.
     */
    static class ConfigData {

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean enableImagePrefetch;
        public boolean enableHandlerJSExecute;
        public boolean enableHandlerMSIExecute;
        public boolean enableGCCallMRNPrefetch;
        public boolean rollbackMRNBridgeCallGC;
        public List<String> dataPrefetchBlackBundleList;
        public List<String> imageBlackBundleList;
        public List<String> enableExecuteJSForBinaryList;
        public List<String> enableTaskQueueOptList;
        public List<String> enableChangeParamTypeList;
        public int dataPrefetchSampleRate;
        public boolean fallbackGCVersionAPI;
        public boolean enableFixDouble2Long;
        public boolean enablePrefetchOnRoute;
        public boolean forceUpdateTopActivity;
        public boolean rollbackMsiApiGetActivity;
        public boolean enableMetricDimensionRename;
        public boolean enablePrefetchDebugIterative;
        public boolean enablePlatformFetchBridgeType;
        public boolean enablePrefetchAddWindowAndDeviceLevel;
        public boolean enableFixMSIArgsNull;
        public boolean enableFixJNICrash;

        public ConfigData() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12772006)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12772006);
                return;
            }
            enableImagePrefetch = true;
            enableHandlerJSExecute = true;
            enableHandlerMSIExecute = true;
            enableGCCallMRNPrefetch = true;
            rollbackMRNBridgeCallGC = false;
            enableFixDouble2Long = false;
            enablePrefetchOnRoute = false;
            forceUpdateTopActivity = false;
            enableMetricDimensionRename = true;
            enablePrefetchDebugIterative = true;
            enablePlatformFetchBridgeType = false;
            enablePrefetchAddWindowAndDeviceLevel = false;
            enableFixMSIArgsNull = false;
            enableFixJNICrash = true;
        }
    }

    /**
     * Null until a cached or live Horn result parses. Every reader in this class checks it for
     * null first.
     */
    public ConfigData configData;

    public MRNDataPrefetchConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8931049)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8931049);
            return;
        }

        // For an environment value of "group", the key becomes
        // mrn_data_prefetch_config_android_group.
        String hornKey =
                "mrn_data_prefetch_config_android" + "_" + EnvironmentManager.getInstance().getEnvironment();

        HornCallback callback = new HornCallback() {
            @Override
            public void onChanged(boolean isSuccess, String result) {
                // A failed or empty delivery leaves configData unchanged. A parse error is logged
                // and also leaves it unchanged.
                if (isSuccess && !TextUtils.isEmpty(result)) {
                    try {
                        configData = JsonUtils2.getGson().fromJson(result, ConfigData.class);
                    } catch (Throwable t) {
                        FLog.e("MRNDataPrefetchConfig", String.format("Failed to parse horn data with key %s",
                                "mrn_data_prefetch_config_android_"), t);
                    }
                }
            }
        };
        try {
            // The cached result is treated as a successful delivery, so an empty cache is simply
            // skipped. If accessCache throws, the error is logged and registration still goes
            // ahead.
            String hornResult = Horn.accessCache(hornKey);
            callback.onChanged(true, hornResult);
        } catch (Throwable t) {
            FLog.e("MRNDataPrefetchConfig", String.format("Horn access %s failed",
                    "mrn_data_prefetch_config_android_"), t);
        }
        Horn.register(hornKey, callback);
    }

    public boolean shouldPrefetch(MRNBundle mrnBundle, String componentName) {
        Object[] objArr = {mrnBundle, componentName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9905826)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9905826);
        }

        // A null bundle never prefetches.
        if (mrnBundle == null) {
            return false;
        }

        // A missing configData or a missing list counts as an empty blacklist, so neither one
        // blocks prefetching.
        @SuppressWarnings("ConstantConditions") List<String> blackList = configData != null && configData.dataPrefetchBlackBundleList != null ? configData.dataPrefetchBlackBundleList : Collections.emptyList();
        // 静默预加载降级总开关
        boolean disablePrefetchToggle = blackList.contains("_ALL_");
        // 针对单个bundle的降级开关
        boolean disableBundlePrefetchToggle = !TextUtils.isEmpty(mrnBundle.name) && blackList.contains(mrnBundle.name);

        // The entry "_ALL_" blocks every bundle. Otherwise only bundles whose name is listed are
        // blocked, and a bundle with an empty name is never blocked individually.
        if (disablePrefetchToggle || disableBundlePrefetchToggle) {
            return false;
        }

        // Lists the bundle directory through BundleFile. The loop only looks at files whose names
        // end in ".json".
        BundleFile bundleFile = new BundleFile(mrnBundle.getBundlePath());
        BundleFile[] bundleContentList = bundleFile.listFiles();
        boolean indexjsonAvailable = false;
        boolean restrictAvailable = false;
        long startTime = System.currentTimeMillis();
        // The scan stops early once it has found both a "mrn_prefetch_" file and a "pn_" file. For
        // example, a bundle holding only mrn_prefetch_home.json ends with indexjsonAvailable true
        // and restrictAvailable false, so the method returns true.
        for (BundleFile bundleContent : bundleContentList) {
            if (!bundleContent.isFile()) {
                continue;
            }
            if (!bundleContent.getName().endsWith(".json")) {
                continue;
            }
            if (bundleContent.getName().startsWith("mrn_prefetch_")) {
                indexjsonAvailable = true;
            }
            if (bundleContent.getName().startsWith("pn_")) {
                restrictAvailable = true;
            }
            if (indexjsonAvailable && restrictAvailable) {
                break;
            }
        }
        // Logs how many milliseconds the directory scan took.
        FLog.i("MRNPrefetch", "遍历dio耗时" + (System.currentTimeMillis() - startTime));
        if (!indexjsonAvailable) {
            // bundle内不存在mrn_prefetch_*.json文件，不需要预加载
            return false;
        }
        if (!restrictAvailable) {
            // bundle内不存在pn_*.json文件，则直接预加载，不用考虑组件白名单
            return true;
        }

        // When both kinds of file are present, the bundle must also be standard, and the component
        // must pass MRNComponentUtils.isComponentAllowed for this bundle name.
        return mrnBundle.isStandard && MRNComponentUtils.isComponentAllowed(mrnBundle.name, componentName);
    }

    public boolean isFixDouble2LongEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1225740)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1225740);
        }
        // False until the config has loaded with this flag set.
        return configData != null && configData.enableFixDouble2Long;
    }

    public boolean isPrefetchOnRouteEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5739599)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5739599);
        }

        return configData != null && configData.enablePrefetchOnRoute;
    }

    /**
     * Unlike the other getters, this one has no PatchProxy guard and reads the flag directly.
     */
    public boolean isForceUpdateTopActivity() {
        return configData != null && configData.forceUpdateTopActivity;
    }

    public boolean isFixMSIArgsNullEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9317397)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9317397);
        }
        return configData != null && configData.enableFixMSIArgsNull;
    }
}
