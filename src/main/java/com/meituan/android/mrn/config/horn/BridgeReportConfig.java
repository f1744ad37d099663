/*
 * Declares the reporting switches, sample rates and filter lists for bridge, native API, event and
 * MRN-to-KNB call tracking, and exposes typed getters over them. The constructor builds one shared
 * RegistryOptions. It then registers every key with ConfigReporter, giving each its value type,
 * default and a note, all under the same group name. Each getter reads the current value back
 * through ConfigReporter.INSTANCE.get and casts it to the registered type. The three rate lookups
 * that take an API name layer a per-API map over a base rate, and the two allow checks treat a
 * missing list as allowing everything.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The static instance is built when the class is initialized, so every key is registered before
 * any getter on that instance can run.
 */
public final class BridgeReportConfig {
    /**
     * Every method first asks PatchProxy whether a redirect is present for its own id. If so, the
     * call goes to accessDispatch and that result is returned in place of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a shared, non-final reference. Assigning a new object to it runs the constructor
     * again, which registers every key again.
     */
    public static BridgeReportConfig instance = new BridgeReportConfig();
    /**
     * Each key string is used both when registering and when reading, through the same constant.
     * The keys from ENABLE_POST_OTHER_THREAD on carry a dotted prefix, while the earlier ones are
     * plain names.
     */
    private static final String SINGLE_BRIDGE_RATE = "singleBridgeRate";
    private static final String COMMON_BRIDGE_RATE = "commonBridgeRate";
    private static final String ENABLE_REPORT = "enableReport";
    private static final String ENABLE_BRIDGE_REPORT_ONCE = "enableBridgeReportOnce";
    private static final String ENABLE_REPORT_FOR_CONTAINER = "enableReportForContainer";
    private static final String BRIDGE_SAMPLE_RATE_BASE = "bridgeSampleRateBase";
    private static final String SAMPLE_BRIDGE_SPECIAL = "sampleRateForSpecialAPI";
    private static final String BUNDLE_SAMPLE_RATE_BASE = "sampleRateForBundle";
    private static final String SAMPLE_BRIDGE_API = "sampleRateForAPI";
    private static final String MODULE_FILTER_LIST = "moduleFilterList";
    private static final String API_FILTER_LIST = "apiFilterList";

    private static final String EVENT_SAMPLE_RATE = "eventSample";
    private static final String EVENT_SWITCH = "eventSwitch";
    private static final String EVENT_STORE_SIZE = "eventStoreSize";

    private static final String ENABLE_REPORT_MSI_API = "enableReportMsiApi";

    private static final String ENABLE_POST_OTHER_THREAD = "MRNBridgeHornConfig.enablePostOtherThread";
    private static final String ENABLE_NATIVE_REPORT = "MRNBridgeHornConfig.enableNativeReport";
    private static final String ENABLE_JS_REPORT = "MRNBridgeHornConfig.enableJSReport";
    private static final String NATIVE_DEFAULT_SAMPLE_RATE = "MRNBridgeHornConfig.nativeDefaultSampleRate";
    private static final String NATIVE_API_SAMPLE_RATE_LIST = "MRNBridgeHornConfig.nativeApiSampleRate";
    private static final String REPORT_MRN_2_KNB_SAMPLE_RATE = "MRNBridgeHornConfig.reportMRN2KNBSampleRate";
    private static final String ENABLE_REPORT_MRN_TO_KNB = "MRNBridgeHornConfig.enableReportMRNToKNB";
    private static final String ENABLE_TOAST_RELATIVE_TO_SCREEN = "MRNBridgeHornConfig.enableToastRelativeToScreen";

    /**
     * Keys are looked up by name, so registration order does not matter to the getters. What
     * matters is that every key a getter reads is registered here with a matching type, because
     * the getters cast the stored value without checking.
     */
    public BridgeReportConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11367892)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11367892);
            return;
        }
        // Built once and shared by every registration, so a change in createBaseConfig applies to
        // all keys alike.
        RegistryOptions baseConfig = createBaseConfig();
        // Anonymous TypeToken subclasses capture generic types such as Map<String, Integer>, which
        // a class literal cannot express. These entries default to null, and the rate and filter
        // methods below treat null as not configured.
        registerConfig(SINGLE_BRIDGE_RATE, new TypeToken<JsonObject>() {
        }.getType(), null, "", baseConfig);
        // The default is cast to float so it boxes as a Float, matching the float type and the
        // unboxing cast in getCommonBridgeRate. A plain 0 would box as an Integer.
        registerConfig(COMMON_BRIDGE_RATE, float.class, (float) 0, "公共桥采样率", baseConfig);
        registerConfig(ENABLE_REPORT, boolean.class, false, "桥调用客户端上报开关", baseConfig);
        // This base of 100000 is what getBridgeSampleRate returns when no positive per-API
        // override exists.
        registerConfig(BRIDGE_SAMPLE_RATE_BASE, int.class, 100000, "桥调用客户端上报采样率", baseConfig);
        registerConfig(SAMPLE_BRIDGE_SPECIAL, new TypeToken<Map<String, Integer>>() {
        }.getType(), null, "采样上报时特殊API的采样率设置", baseConfig);
        registerConfig(API_FILTER_LIST, new TypeToken<List<String>>() {
        }.getType(), null, "不上报的api列表", baseConfig);
        registerConfig(MODULE_FILTER_LIST, new TypeToken<List<String>>() {
        }.getType(), null, "不上报的Module列表", baseConfig);
        // Registered under a literal string rather than a named constant, so any reader must use
        // exactly the same text.
        registerConfig("reportParamsAPIList", new TypeToken<List<String>>() {
        }.getType(), null, "需要上报api调用参数的api列表", baseConfig);


        // The bundle base defaults to 1, unlike the 100000 used for the bridge, event and native
        // rates.
        registerConfig(BUNDLE_SAMPLE_RATE_BASE, int.class, 1, "forBundle上报采样率", baseConfig);
        registerConfig(SAMPLE_BRIDGE_API, new TypeToken<Map<String, Integer>>() {
        }.getType(), null, "forAPI上报采样率", baseConfig);
        registerConfig(ENABLE_BRIDGE_REPORT_ONCE, boolean.class, false, "首次调用必上报指标开关", baseConfig);
        registerConfig(ENABLE_REPORT_FOR_CONTAINER, boolean.class, false, "MRNContainerExtendReport指标上报开关", baseConfig);

        registerConfig(EVENT_SAMPLE_RATE, int.class, 100000, "事件&存储key上报采样率", baseConfig);
        registerConfig(EVENT_SWITCH, boolean.class, true, "事件&存储key上报开关", baseConfig);
        registerConfig(EVENT_STORE_SIZE, int.class, 300, "事件&存储key缓存容量", baseConfig);

        registerConfig(ENABLE_REPORT_MSI_API, boolean.class, true, "MSI桥注册拦截器，进行埋点开关", baseConfig);

        // These keys default to false, zero or null, apart from the native default rate of 100000.
        registerConfig(ENABLE_POST_OTHER_THREAD, boolean.class, false, "是否将上报前采样判断等逻辑放到统计异步线程中执行", baseConfig);
        registerConfig(ENABLE_NATIVE_REPORT, boolean.class, false, "Native API调用上报开关", baseConfig);
        registerConfig(NATIVE_DEFAULT_SAMPLE_RATE, int.class, 100000, "Native API上报统一采样率", baseConfig);
        registerConfig(NATIVE_API_SAMPLE_RATE_LIST, new TypeToken<Map<String, Integer>>() {
        }.getType(), null, "Native API分类调用上报采样率", baseConfig);
        registerConfig(ENABLE_JS_REPORT, boolean.class, false, "前端注册事件上报开关", baseConfig);
        registerConfig(REPORT_MRN_2_KNB_SAMPLE_RATE, int.class, 0, "MRN2KNB调用上报采样率", baseConfig);
        registerConfig(ENABLE_REPORT_MRN_TO_KNB, boolean.class, false, "MSI上报MRN调用KNB开关", baseConfig);
        registerConfig(ENABLE_TOAST_RELATIVE_TO_SCREEN, boolean.class, false, "msi.showToast支持RelativeToScreen属性", baseConfig);
    }

    @SuppressWarnings("unchecked")
    private void registerConfig(String key, Type type, Object defaultValue, String note, RegistryOptions baseConfig) {
        if (PatchProxy.isSupport(new Object[]{key, type, defaultValue, note, baseConfig}, this, changeQuickRedirect, 5605859)) {
            PatchProxy.accessDispatch(new Object[]{key, type, defaultValue, note, baseConfig}, this, changeQuickRedirect, 5605859);
            return;
        }
        // Every key goes into the same group name, with its note forwarded as the description and
        // the options coming from createBaseConfig.
        ConfigReporter.report(key, type, defaultValue, "mrn_bridge_report_config_android", note, baseConfig);
    }

    /**
     * Returns the raw JsonObject, which is null while the registered null default is in effect, so
     * callers must handle null.
     */
    public final JsonObject getSingleBridgeRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3612040)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3612040);
        }
        return (JsonObject) ConfigReporter.INSTANCE.get(SINGLE_BRIDGE_RATE);
    }

    /**
     * The cast unboxes, so the stored value must be a Float. The registered default of 0f
     * satisfies this.
     */
    public final float getCommonBridgeRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 763241)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 763241);
        }
        return (float) ConfigReporter.INSTANCE.get(COMMON_BRIDGE_RATE);
    }

    /**
     * The boolean getters unbox the stored value directly. Each of their keys is registered with a
     * non-null boolean default.
     */
    public final boolean isEnableReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 825157)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 825157);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_REPORT);
    }

    public final boolean isEnableBridgeReportOnce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9723779)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9723779);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_BRIDGE_REPORT_ONCE);
    }

    public final boolean isEnableReportForContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6435990)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6435990);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_REPORT_FOR_CONTAINER);
    }

    /**
     * Starts from the base rate and lets a positive per-API entry replace it. Example: with base
     * 100000 and map {"scroll": 500}, "scroll" gives 500. If "scroll" maps to 0 or -1, the result
     * is 100000. A null or empty name, or a name absent from the map, also gives 100000.
     */
    public final int getBridgeSampleRate(String api) {
        if (PatchProxy.isSupport(new Object[]{api}, this, changeQuickRedirect, 5451210)) {
            return (int) PatchProxy.accessDispatch(new Object[]{api}, this, changeQuickRedirect, 5451210);
        }
        int baseRate = (int) ConfigReporter.INSTANCE.get(BRIDGE_SAMPLE_RATE_BASE);
        // This cast is unchecked. The map is null while its registered default is in effect, and
        // the null check below handles that case.
        Map<String, Integer> specialAPI = (Map<String, Integer>) ConfigReporter.INSTANCE.get(SAMPLE_BRIDGE_SPECIAL);
        //如果配置的是api层级
        if (!TextUtils.isEmpty(api) && (specialAPI != null && specialAPI.containsKey(api))) {
            Integer specialRate = specialAPI.get(api);
            // Null and non-positive entries are skipped, so an override can only raise or lower
            // the rate to a value of 1 or more.
            if (specialRate != null && specialRate > 0) {
                baseRate = specialRate;
            }
        }
        return baseRate;
    }

    /**
     * Uses the same layering as getBridgeSampleRate, but reads the bundle base (default 1) and the
     * forAPI map. The parameter is an API name used as the map key. Example: with base 1 and {"a":
     * 20}, "a" gives 20 and any other name gives 1.
     */
    public final int getBundleSampleRate(String api) {
        if (PatchProxy.isSupport(new Object[]{api}, this, changeQuickRedirect, 2602956)) {
            return (int) PatchProxy.accessDispatch(new Object[]{api}, this, changeQuickRedirect, 2602956);
        }
        int baseRate = (int) ConfigReporter.INSTANCE.get(BUNDLE_SAMPLE_RATE_BASE);
        Map<String, Integer> specialAPI = (Map<String, Integer>) ConfigReporter.INSTANCE.get(SAMPLE_BRIDGE_API);
        if (!TextUtils.isEmpty(api) && (specialAPI != null && specialAPI.containsKey(api))) {
            Integer specialRate = specialAPI.get(api);
            if (specialRate != null && specialRate > 0) {
                baseRate = specialRate;
            }
        }
        return baseRate;
    }

    // 在blackList返回为false
    public final boolean isModuleAllowed(String moduleName) {
        if (PatchProxy.isSupport(new Object[]{moduleName}, this, changeQuickRedirect, 2389563)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{moduleName}, this, changeQuickRedirect, 2389563);
        }
        // When the list is null every module passes; otherwise only names absent from the list
        // pass.
        List<String> specialAPI = (List<String>) ConfigReporter.INSTANCE.get(MODULE_FILTER_LIST);
        return specialAPI == null || !specialAPI.contains(moduleName);
    }

    // 在BlackList返回false
    public final boolean isApiAllowed(String api) {
        if (PatchProxy.isSupport(new Object[]{api}, this, changeQuickRedirect, 1838001)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{api}, this, changeQuickRedirect, 1838001);
        }
        // When the list is null every API passes, even one with an empty name.
        List<String> specialAPI = (List<String>) ConfigReporter.INSTANCE.get(API_FILTER_LIST);
        if (specialAPI == null) {
            return true;
        }
        // Once a list exists, a null or empty name is refused before the contains check. With the
        // list ["x"], "x" and "" both give false while "y" gives true. isModuleAllowed differs
        // here, since it lets an empty name through if the list does not contain it.
        if (TextUtils.isEmpty(api)) {
            return false;
        }
        return !specialAPI.contains(api);
    }

    /**
     * Starts from the registry's defaults and adjusts two fields from runtime state. The method
     * runs once per construction, so the environment and the optimize flag are sampled only then.
     * A later change to either is not reflected in these options.
     */
    private RegistryOptions createBaseConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 88338)) {
            return (RegistryOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 88338);
        }
        RegistryOptions options = ValueRegistry.defaultOptions();
        String env = EnvironmentManager.getInstance().getEnvironment();
        // Putting the constant first means a null environment compares as false instead of
        // throwing. In any environment other than groupChannel, the default label is kept.
        if (ChannelConstants.groupChannel.equals(env)) {
            options.label = "";
        }
        // With the optimize flag on, cacheEnabled is turned off for every key registered with
        // these options.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            options.cacheEnabled = false;
        }
        return options;
    }


    /**
     * This switch defaults to true, unlike the other report switches, which default to false.
     */
    public final boolean isEventSwitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4806666)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4806666);
        }
        return (boolean) ConfigReporter.INSTANCE.get(EVENT_SWITCH);
    }

    /**
     * The rate defaults to 100000, and the store size read by the next getter defaults to 300.
     */
    public final int getEventSample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10432265)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10432265);
        }
        return (int) ConfigReporter.INSTANCE.get(EVENT_SAMPLE_RATE);
    }

    public final int getEventStoreSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7521752)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7521752);
        }
        return (int) ConfigReporter.INSTANCE.get(EVENT_STORE_SIZE);
    }

    public final boolean isEnableReportMsiApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15727411)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15727411);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_REPORT_MSI_API);
    }

    public final boolean isEnablePostOtherThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 890832)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 890832);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_POST_OTHER_THREAD);
    }

    public final boolean isEnableNativeReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12044377)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12044377);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_NATIVE_REPORT);
    }

    /**
     * Unlike the bridge and bundle lookups, this one has no empty-name check, so the name goes
     * straight to containsKey. A positive entry is returned at once; otherwise the base rate
     * (default 100000) applies. Example: with {"location": 10}, "location" gives 10 and any other
     * name gives 100000.
     */
    public final int getNativeApiSampleRate(String api) {
        if (PatchProxy.isSupport(new Object[]{api}, this, changeQuickRedirect, 13505475)) {
            return (int) PatchProxy.accessDispatch(new Object[]{api}, this, changeQuickRedirect, 13505475);
        }
        int baseRate = (int) ConfigReporter.INSTANCE.get(NATIVE_DEFAULT_SAMPLE_RATE);
        Map<String, Integer> nativeAPISample = (Map<String, Integer>) ConfigReporter.INSTANCE.get(NATIVE_API_SAMPLE_RATE_LIST);
        if (nativeAPISample != null && nativeAPISample.containsKey(api)) {
            int apiSample = nativeAPISample.get(api);
            if (apiSample > 0) {
                return apiSample;
            }
        }
        return baseRate;
    }

    public final boolean isEnableJSReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12523228)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12523228);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_JS_REPORT);
    }

    public final boolean isEnableReportMRNToKNB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11678439)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11678439);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_REPORT_MRN_TO_KNB);
    }

    /**
     * The registered default is 0, unlike the 100000 used by the other rate keys.
     */
    public final int getReportMRN2KNBSampleRate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4278284)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4278284);
        }
        return (int) ConfigReporter.INSTANCE.get(REPORT_MRN_2_KNB_SAMPLE_RATE);
    }

    /**
     * Defaults to false until configured.
     */
    public final boolean isEnableToastRelativeToScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4351461)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4351461);
        }
        return (boolean) ConfigReporter.INSTANCE.get(ENABLE_TOAST_RELATIVE_TO_SCREEN);
    }
}
