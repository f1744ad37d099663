/*
 * Holds the process-wide tunnel and network-control settings that two Horn keys deliver as JSON,
 * and serves them to the rest of the networking code through static getters. postInit queues
 * ConfigInitTask on a Jarvis executor, which parses the cached switch and common configs with Gson
 * into switchConfig and commonConfig. It then registers listeners that reparse later pushes,
 * copies selected values into CIPStorageCenter and NetConfig, and runs the caller's callback.
 * Getters return fixed fallbacks while commonConfig is null, and some read storage written by an
 * earlier run instead. Many derived values are built once under double-checked locking and cached
 * in static fields, so they keep the config seen at their first call.
 */
package com.sankuai.meituan.kernel.net.config;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.DeviceIdStore;
import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.context.AppContextHolder;
import com.meituan.metrics.util.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.kernel.net.app.AppContext;
import com.sankuai.meituan.kernel.net.controller.strategy.ConcurrencyPriorityURLManager;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;
import com.sankuai.meituan.kernel.net.utils.NetStorageUtils;
import com.sankuai.meituan.retrofit2.ext.NetConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TunnelConfig {

    /**
     * Robust redirect hook used by every guarded method below. When PatchProxy.isSupport reports
     * support for a method, the call goes to PatchProxy.accessDispatch and that result is returned
     * without running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Monitor that guards the first computation of netControlCache in isNetControlEnabled, so
     * racing callers build the AtomicBoolean only once.
     */
    public static final Object netControlLock = new Object();
    /**
     * Answer of isNetControlEnabled, set once under netControlLock and read without locking
     * afterwards. No method here clears it, so a later Horn push does not change the answer within
     * this process.
     */
    public static volatile AtomicBoolean netControlCache;
    /**
     * Lazily read from storage by getTunnelAliveTime; null means not read yet. It is not volatile
     * and has no lock, so two threads may both read storage, but they store the same stored value.
     */
    public static Long tunnelAliveTime;
    /**
     * Cache for getAutoReleaseConfig, filled from the stored JSON or with a default instance on
     * the first call that finds an Application.
     */
    public static AutoReleaseConfig autoReleaseConfig;
    /**
     * Cache for getTunnelCount; null until first computed, then held for the life of the process.
     */
    public static Integer tunnelCount;
    /**
     * Cache for getLongLinkQueueMaxTime, combining the common config with a storage override at
     * the first call.
     */
    public static Integer longLinkQueueMaxTime;
    /**
     * Cache for isCoreUsingQuic, taken from the stored core_usequic flag once an Application
     * exists.
     */
    public static Boolean useQuic;
    /**
     * Parsed form of the stored core_whitelist: each entry is one comma-separated item split on
     * '*' into parts.
     */
    public static List<String[]> coreWhiteList;
    /**
     * Monitor that guards the first computation of shortLinkCache in isShortLinkEnabled.
     */
    public static final Object shortLinkLock = new Object();
    /**
     * Strategy config from the net controller section, cached by getStrategyLvcConfig; a default
     * empty instance stands in when the section is missing.
     */
    public static volatile StrategyLvcConfig shortLinkStrategy;
    /**
     * Device-level entry of shortLinkStrategy, picked by getStrategyDeviceConfig using
     * getDeviceLevelName's key.
     */
    public static volatile StrategyLvcDeviceConfig deviceStrategy;
    /**
     * Answer of isShortLinkEnabled, set once under shortLinkLock and kept for the process.
     */
    public static volatile AtomicBoolean shortLinkCache;
    /**
     * Device-level short-link config chosen by getShortLinkConfig; saveNetConfigToStorage calls
     * that getter, so this is usually fixed from the config present at initialization.
     */
    public static volatile ShortLinkConfig shortLinkConfig;
    /**
     * Page-level counterpart of shortLinkStrategy, cached by getPageStrategyLvcConfig.
     */
    public static volatile StrategyLvcConfig pageShortLinkStrategy;
    /**
     * Page-level counterpart of deviceStrategy, cached by getPageStrategyDeviceConfig.
     */
    public static volatile StrategyLvcDeviceConfig pageDeviceStrategy;

    /**
     * Temp toggle JSON parsed from the stored net_temp_toggle_value_map. getTempToggleValue uses
     * it only when the config passed in has no temp_config, and fills it on the first storage
     * read.
     */
    public static JsonObject tempToggleCache;
    /**
     * Null means not yet read. isSilentCloseReportEnabled sets it with compareAndSet from null, so
     * the first value stored wins and later calls return that same value.
     */
    public static AtomicReference<Boolean> silentCloseReportFlag = new AtomicReference<Boolean>(null);
    @SuppressWarnings("squid:S3077")
    public static volatile TunnelSwitchConfig switchConfig;
    @SuppressWarnings("squid:S3077")
    public static volatile TunnelCommonConfig commonConfig;
    @SuppressWarnings("squid:S3077")
    public static volatile Boolean dpMonitorInterceptor;
    public static final Object dpMonitorLock = new Object();
    @SuppressWarnings("squid:S3077")
    public static volatile GenericControlConfig<BabelControlConfig> babelControl;
    @SuppressWarnings("squid:S3077")
    public static volatile BabelControlConfig babelConfig;
    public static final Object babelLock = new Object();
    @SuppressWarnings("squid:S3077")
    public static volatile GenericControlConfig<ShortLinkConfig> shortLinkControl;
    public static final Object shortLinkControlLock = new Object();

    /**
     * Raw-typed entry used by NetControllerConfig.matchUrlRules. The list is passed unchecked, so
     * an element that is not a map fails inside matchFirstRule, and its catch turns that into a
     * null result.
     */
    public static List matchUriRules(Uri uri, List rules) {
        return matchFirstRule(uri, rules);
    }

    /**
     * 在后台线程初始化Horn配置
     */
    public static void postInit(Context context, Runnable loaded) {
        if (PatchProxy.isSupport(new Object[]{context, loaded}, null, changeQuickRedirect, 15430984)) {
            PatchProxy.accessDispatch(new Object[]{context, loaded}, null, changeQuickRedirect, 15430984);
            return;
        }
        // initHornConfig runs on the executor thread, so the loaded callback also runs there and
        // not on the thread that called postInit.
        Jarvis.obtainExecutor().execute(new ConfigInitTask(context, loaded));
    }

    /**
     * 读取Horn缓存并注册配置监听
     */
    private static void initHornConfig(final Context context, final Runnable loaded) {
        if (PatchProxy.isSupport(new Object[]{context, loaded}, null, changeQuickRedirect, 15329879)) {
            PatchProxy.accessDispatch(new Object[]{context, loaded}, null, changeQuickRedirect, 15329879);
            return;
        }
        // The cached string is parsed before registering, so switchConfig holds the last known
        // value even if Horn never calls back in this session.
        String switchConfigStr = Horn.accessCache("network_tunnel_switch_config");
        parseSwitchConfig(switchConfigStr);
        // Later pushes arrive at the shared TunnelSwitchListener, which passes them through
        // onTunnelConfig to parseSwitchConfig.
        Horn.register("network_tunnel_switch_config", TunnelSwitchListener.INSTANCE);

        String commonConfigStr = Horn.accessCache("network_tunnel_common_config_v1");
        // Fills commonConfig from the cache before anything below reads it; saveNetConfigToStorage
        // and the strict-mode flag both depend on this step having run.
        applyTunnelConfig(commonConfigStr);
        CommonConfigListener listener = new CommonConfigListener(context);
        // Sized for its single entry: the device level's integer value, sent with the registration
        // of the common config key.
        Map<String, Object> extMap = new HashMap<>(1);
        CommonUtils.DeviceLevel level = CommonUtils.getDeviceLevel(AppContext.getApplication());
        extMap.put("deviceLevel", level.getValue());
        Horn.register("network_tunnel_common_config_v1", listener, extMap);

        // Persists the switches parsed just above so that the next start, before Horn answers, can
        // fall back to them in isNetControlEnabled, isShortLinkEnabled, the net limiter checks and
        // applyStorageSettings.
        saveNetConfigToStorage(context, commonConfig);
        // Strict mode is set only here from the cached config. onTunnelCommonConfigResult does not
        // call it, so a later push with a different flag takes effect on the next initialization.
        NetConfig.setStrictMode(isNetworkCapabilityExposureEnabled());

        // The callback is optional; it runs after storage and NetConfig have been updated, so work
        // it starts sees the cached config already applied.
        if (loaded != null) {
            loaded.run();
        }
    }

    /**
     * Horn回调时解析开关配置
     */
    private static void onTunnelConfigResult(boolean state, String value) {
        if (PatchProxy.isSupport(new Object[]{state ? (byte) 1 : (byte) 0, value}, null, changeQuickRedirect, 11138859)) {
            PatchProxy.accessDispatch(new Object[]{state ? (byte) 1 : (byte) 0, value}, null, changeQuickRedirect, 11138859);
            return;
        }

        System.out.println("TunnelConfig, result: " + value);
        // A failed fetch or an empty value keeps the previous switchConfig instead of clearing it.
        if (!state || TextUtils.isEmpty(value)) {
            return;
        }

        parseSwitchConfig(value);
    }

    private static void onTunnelCommonConfigResult(Context context, boolean state, String value) {
        if (PatchProxy.isSupport(new Object[]{context, state ? (byte) 1 : (byte) 0, value}, null, changeQuickRedirect, 5885292)) {
            PatchProxy.accessDispatch(new Object[]{context, state ? (byte) 1 : (byte) 0, value}, null, changeQuickRedirect, 5885292);
            return;
        }

        System.out.println("TunnelCommonConfig, result: " + value);
        // As with the switch key, a failed or empty push leaves commonConfig and the stored values
        // unchanged.
        if (!state || TextUtils.isEmpty(value)) {
            return;
        }

        applyTunnelConfig(value);
        // Runs after applyTunnelConfig so storage mirrors the config just parsed. If parsing
        // threw, commonConfig is still the previous object and that is what gets stored again.
        saveNetConfigToStorage(context, commonConfig);
    }

    private static void saveNetConfigToStorage(Context context, TunnelCommonConfig config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, null, changeQuickRedirect, 10350301)) {
            PatchProxy.accessDispatch(new Object[]{context, config}, null, changeQuickRedirect, 10350301);
            return;
        }

        // Without an available device id nothing is written, so the storage fallbacks keep
        // whatever an earlier run saved, or their defaults.
        if (!DeviceIdStore.isAvailable(context)) {
            return;
        }

        CIPStorageCenter center = NetStorageUtils.getStorageCenter(context);
        // The three-valued state collapses to a boolean: 1 stores true, while both 0 and -1 store
        // false. A config with no net_controller_config section therefore turns the stored switch
        // off.
        center.setBoolean("net_control_enable_horn_key", getNetControlHornState() == 1);
        center.setBoolean("short_link_enable_horn_key", getShortLinkHornState() == 1);

        // With a null config only the two switches above are written; the remaining keys keep
        // their older stored values.
        if (config != null) {
            center.setBoolean("shark_net_limiter_enable", config.enableSharkNetlimiter);
            // When temp_config is absent the stored map is left as it was, so getTempToggleValue's
            // storage fallback can still return toggles saved by an earlier run.
            if (config.tempConfig != null) {
                center.setString("net_temp_toggle_value_map", config.tempConfig.toString());
            }
            // The value comes from the temp toggles of the config passed in, with the same
            // fallback chain and false when the key is missing.
            NetConfig.setLoggingEnabled(getTempToggleValue(config, "disable_log_response", false));
            center.setBoolean("okhttp_net_limiter_enable", config.enableOkhttpNetlimiter);
            center.setBoolean("advanced_map_enable", config.advancedMapEnable);

            // getShortLinkConfig caches its result on first use. This call may therefore fix
            // shortLinkConfig from whatever common config exists at this moment.
            ShortLinkConfig shortLinkConfig = getShortLinkConfig();
            // Stored as cronet_timeout_enable, which applyStorageSettings later hands to
            // NetConfig.
            center.setBoolean("cronet_timeout_enable", shortLinkConfig != null && shortLinkConfig.cronetTimeoutEnable);
        }
    }

    public static TunnelSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    private static void parseSwitchConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, 5898683)) {
            PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, 5898683);
            return;
        }

        // Null or empty input keeps the current switchConfig.
        if (TextUtils.isEmpty(config)) {
            return;
        }

        try {
            Gson gson = new Gson();
            // Gson builds the object through its no-arg constructor, so keys missing from the JSON
            // keep the constructor defaults. Malformed JSON throws before the assignment, so
            // switchConfig stays as it was and the error is reported.
            switchConfig = gson.fromJson(config, TunnelSwitchConfig.class);
        } catch (Exception e) {
            reportException(e);
        }
    }

    public static void applyStorageSettings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 9481563)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 9481563);
            return;
        }

        // A null context applies nothing, and NetConfig keeps its own values.
        if (context == null) {
            return;
        }

        // Reads keys that saveNetConfigToStorage wrote in an earlier run. On a device where
        // nothing was saved yet, both settings are applied as false.
        CIPStorageCenter storageCenter = NetStorageUtils.getStorageCenter(context);
        NetConfig.setCronetTimeoutEnabled(storageCenter.getBoolean("cronet_timeout_enable", false));
        NetConfig.setAdvancedMapEnabled(storageCenter.getBoolean("advanced_map_enable", false));
    }

    public static TunnelCommonConfig getCommonConfig() {
        return commonConfig;
    }

    public static boolean isTunnelEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15686069)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15686069);
        }

        // The fallback of true matches the TunnelCommonConfig constructor default for
        // useRiskComponent, so a missing config and a config without the key behave alike.
        if (commonConfig == null) {
            return true;
        }

        return commonConfig.useRiskComponent;
    }

    public static boolean isRiskInjectorEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16611231)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16611231);
        }

        // True here as well, matching the constructor default for useRiskAtInjector.
        if (commonConfig == null) {
            return true;
        }

        return commonConfig.useRiskAtInjector;
    }

    public static boolean isMsiPureSharkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16114465)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16114465);
        }

        // Before any config is parsed this and the similar boolean getters below return false, the
        // same as their constructor defaults.
        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableMsiPureShark;
    }

    public static boolean isResponseHandlerEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13837351)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13837351);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableResponseHandler;
    }

    public static int getOk3TimeoutType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15723163)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15723163);
        }

        // Each ok3 fallback (1, 60, 30 and 60 for the type, read-write, connect and total
        // timeouts) equals the value the TunnelCommonConfig constructor sets, so an absent key and
        // an absent config give the same timeout.
        if (commonConfig == null) {
            return 1;
        }

        return commonConfig.ok3TimeoutType;
    }

    public static int getOk3RwTimeout() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9696548)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9696548);
        }

        if (commonConfig == null) {
            return 60;
        }

        return commonConfig.ok3RwTimeout;
    }

    public static int getOk3ConnTimeout() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8230862)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8230862);
        }

        if (commonConfig == null) {
            return 30;
        }

        return commonConfig.ok3ConnTimeout;
    }

    public static int getOk3TotalTimeout() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 838105)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 838105);
        }

        if (commonConfig == null) {
            return 60;
        }

        return commonConfig.ok3TotalTimeout;
    }

    public static List<String> getOk3PhoenixKeys() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3456124)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3456124);
        }

        // The constructor sets an empty list, but a JSON null for ok3_phoenix_keys makes Gson
        // store null, and this getter returns that null.
        if (commonConfig == null) {
            return Collections.emptyList();
        }

        return commonConfig.ok3PhoenixKeys;
    }

    public static boolean isAccountStandardEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7420928)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7420928);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableAccountStandard;
    }

    public static boolean isBrEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8591801)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8591801);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableBr;
    }

    public static boolean isRequestFirstLabelLongLinkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8111953)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8111953);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableRequestFirstLabelLongLink;
    }

    public static boolean isReportControlWithRequestEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7913239)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7913239);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableReportControlWithRequest;
    }

    public static boolean isPageStrIgnoreLaunchEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16298804)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16298804);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enablePageStrIgnoreLaunch;
    }

    public static boolean isConcurrentAsyncEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13384494)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13384494);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.setConcurrentAsync;
    }

    public static boolean isColorReportControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12952859)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12952859);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableColorReportControlStatus;
    }

    public static boolean isCoreApiThreadPriorityEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12697873)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12697873);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableCoreApiThreadPriority;
    }

    public static int getCoreApiThreadPriority() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 787537)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 787537);
        }

        // Integer.MAX_VALUE is both this fallback and the constructor default for
        // coreApiThreadPriority.
        if (commonConfig == null) {
            return Integer.MAX_VALUE;
        }

        return commonConfig.coreApiThreadPriority;
    }

    public static int getAutoRecycleVeryHighRequestInterval() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7266061)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7266061);
        }

        // Zero is the fallback for the recycle interval and the sample rate below, matching their
        // constructor defaults.
        if (commonConfig == null) {
            return 0;
        }

        return commonConfig.autoRecycleVeryHighRequestInterval;
    }

    public static boolean isDisableClearRunningListWhenEnterPage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3274132)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3274132);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.disableClearRunningListWhenEnterPage;
    }

    public static int getReportControlTimeSampleRate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12514094)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12514094);
        }

        if (commonConfig == null) {
            return 0;
        }

        return commonConfig.reportControlTimeSampleRate;
    }

    private static boolean isNetworkCapabilityExposureEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6103747)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6103747);
        }

        // Read only by initHornConfig to set NetConfig strict mode.
        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableNetworkCapabilityExposure;
    }

    public static boolean isDpMonitorInterceptorEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3766100)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3766100);
        }

        // The first computed value is kept for the process; later pushes that change
        // opt_dp_monitor_interceptor do not alter it.
        if (dpMonitorInterceptor != null) {
            return dpMonitorInterceptor;
        }

        // Double-checked under dpMonitorLock so concurrent first callers compute and store the
        // toggle once.
        synchronized (dpMonitorLock) {
            if (dpMonitorInterceptor == null) {
                // The toggle is read from commonConfig's temp_config if present, else from cached
                // or stored toggles, else false.
                dpMonitorInterceptor = getTempToggleValue(commonConfig, "opt_dp_monitor_interceptor", false);
            }
        }
        return dpMonitorInterceptor;
    }

    public static boolean isOptGetCodeEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16301886)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16301886);
        }

        // opt_get_code counts only when the cached dp monitor toggle is on; with it off this
        // returns false whatever the toggle map holds.
        if (!isDpMonitorInterceptorEnabled()) {
            return false;
        }

        return getTempToggleValue(commonConfig, "opt_get_code", false);
    }

    public static boolean isDisableDnsInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16574814)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16574814);
        }

        // Unlike the dp monitor toggle, this and the other temp toggles below are looked up on
        // every call, so a new push takes effect at once.
        return getTempToggleValue(commonConfig, "disable_dns_interceptor", false);
    }

    public static boolean isDisableSimuNetInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 312187)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 312187);
        }

        return getTempToggleValue(commonConfig, "disable_simu_net_interceptor", false);
    }

    public static boolean isDisableDevModeInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11154697)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11154697);
        }

        return getTempToggleValue(commonConfig, "disable_dev_mode_interceptor", false);
    }

    public static boolean isDisableNetLibInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8840790)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8840790);
        }

        return getTempToggleValue(commonConfig, "disable_net_lib_interceptor", false);
    }

    public static boolean isBrBusinessCodeEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11037)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11037);
        }

        return getTempToggleValue(commonConfig, "br_enable_business_code", false);
    }

    private static boolean isOptAppMock() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6111885)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6111885);
        }

        return getTempToggleValue(commonConfig, "opt_app_mock", false);
    }

    public static boolean isOptDnsInterceptor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 669880)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 669880);
        }

        return getTempToggleValue(commonConfig, "opt_dns_interceptor", false);
    }

    public static boolean isNetControllerAllowed() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11820579)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11820579);
        }

        // With opt_app_mock off every build allows the net controller; with it on only a debug
        // build does.
        if (!isOptAppMock()) {
            return true;
        }

        return AppContext.isDebug();
    }

    public static int getLongLinkQueueMaxTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8825671)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8825671);
        }

        // Once set, the cached value is returned without reading config or storage again.
        if (longLinkQueueMaxTime != null) {
            return longLinkQueueMaxTime;
        }

        int result = 0;
        if (commonConfig != null) {
            // Start from the common config value, which defaults to 0.
            result = commonConfig.maxLongLinkQueueTime;
        }

        Application app = AppContext.getApplication();
        if (app != null) {
            CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
            // The stored key overrides the config when present; the current result is the default.
            // Example: config 300 and no stored key give 300, while a stored 500 gives 500.
            result = center.getInteger("net_control_longlink_queue_max_time_key", result);
        }
        // The result is cached even when no Application was found, so the config-only value
        // sticks.
        longLinkQueueMaxTime = result;
        return result;
    }

    public static boolean isCoreUsingQuic() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5059404)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5059404);
        }

        if (useQuic != null) {
            return useQuic;
        }

        Application app = AppContext.getApplication();
        if (app != null) {
            CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
            // Cached only once an Application exists; an early call without one returns false and
            // leaves useQuic null, so a later call reads storage.
            useQuic = center.getBoolean("core_usequic", false);
            return useQuic;
        }

        return false;
    }

    public static List<String[]> getCoreWhiteList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3347727)) {
            return (List<String[]>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3347727);
        }

        // Once built, the parsed list is returned as is, empty or not.
        if (coreWhiteList != null) {
            return coreWhiteList;
        }

        Application app = AppContext.getApplication();
        if (app != null) {
            // Set to empty before parsing, so an exception or an empty stored string leaves an
            // empty list cached.
            coreWhiteList = Collections.emptyList();
            try {
                CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
                String whiteListStr = center.getString("core_whitelist", "");
                if (!TextUtils.isEmpty(whiteListStr)) {
                    // Example: stored "a*b,c" becomes items "a*b" and "c", then parts ["a","b"]
                    // and ["c"].
                    List<String> rawList = Arrays.asList(whiteListStr.split(","));
                    if (!rawList.isEmpty()) {
                        List<String[]> targetList = new ArrayList<>(rawList.size());
                        for (String raw : rawList) {
                            // String.split drops trailing empty parts, so an item of only "*"
                            // gives a zero-length array and is skipped, while an empty item gives
                            // [""] and is kept.
                            String[] split = raw.split("\\*");
                            if (split.length > 0) {
                                targetList.add(split);
                            }
                        }
                        coreWhiteList = targetList;
                    }
                }
                return coreWhiteList;
            } catch (Throwable th) {
                return coreWhiteList;
            }
        }

        // Without an Application the empty result is not cached, so a later call tries again.
        return Collections.emptyList();
    }

    public static boolean isNetControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11305856)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11305856);
        }

        Application app = AppContext.getApplication();
        if (app == null) {
            return false;
        }

        // Without a device id this returns false and does not cache, so the check repeats on the
        // next call.
        if (!DeviceIdStore.isAvailable(app)) {
            return false;
        }

        if (netControlCache != null) {
            return netControlCache.get();
        }

        // Double-checked under netControlLock; only the first thread through computes the answer.
        synchronized (netControlLock) {
            if (netControlCache == null) {
                boolean ok;
                // State 1 enables and 0 disables. -1 means the config or its controller section is
                // missing, and then the switch saved by an earlier saveNetConfigToStorage decides.
                int state = getNetControlHornState();
                ok = (state == 1);

                if (state == -1) {
                    CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
                    ok = center.getBoolean("net_control_enable_horn_key", false);
                }

                netControlCache = new AtomicBoolean(ok);
            }
        }
        return netControlCache.get();
    }

    private static int getNetControlHornState() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10467736)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10467736);
        }

        // -1 marks "no information", which callers treat differently from an explicit off (0).
        if (commonConfig == null) {
            return -1;
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null) {
            return -1;
        }

        // The controller's enabled flag comes from net_controller_enable in the pushed JSON.
        return controller.enabled ? 1 : 0;
    }

    /** The net controller's page info switch: a shark request carries its page's open time and first-request mark. */
    public static boolean isPageInfoEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.pageInfoEnabled;
    }

    /** The net controller's page control switch: a page enter recomputes the control flags. */
    public static boolean isPageControlEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.pageControlEnabled;
    }

    /** The net controller's net quality switch: a bad network adds its control flag. */
    public static boolean isNetQualityEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.netQualityEnabled;
    }

    /** The net controller's traffic monitor switch. */
    public static boolean isTrafficMonitorEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.trafficMonitorEnabled;
    }

    /** The net controller's control info switch: requests and responses carry the control state. */
    public static boolean isControlInfoEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.controlInfoEnabled;
    }

    /** The net controller's ready check switch: a page enter counts only once the controller is ready. */
    public static boolean isReadyCheckEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.readyCheckEnabled;
    }

    /** Never null: with no config a default (shutdown delay 0, so the controller's own default) is given. */
    public static SchedulerConfig getSchedulerConfig() {
        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null || controller.schedulerConfig == null) {
            return new SchedulerConfig();
        }
        return controller.schedulerConfig;
    }

    private static NetControllerConfig getNetControllerConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3468823)) {
            return (NetControllerConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3468823);
        }

        if (commonConfig == null) {
            return null;
        }

        return commonConfig.netControllerConfig;
    }

    public static long getTunnelAliveTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3084576)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3084576);
        }

        // The alive time comes only from storage, defaulting to 0; the common config is not
        // consulted.
        if (tunnelAliveTime != null) {
            return tunnelAliveTime;
        }

        Application app = AppContext.getApplication();
        if (app == null) {
            // Without an Application this returns 0 and does not cache.
            return 0;
        }

        CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
        tunnelAliveTime = center.getLong("net_control_tunnel_alive_time_key", 0);
        return tunnelAliveTime;
    }

    public static AutoReleaseConfig getAutoReleaseConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14533069)) {
            return (AutoReleaseConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14533069);
        }

        if (autoReleaseConfig != null) {
            return autoReleaseConfig;
        }

        Application app = AppContext.getApplication();
        if (app == null) {
            // Without an Application a fresh default is returned uncached, so every such call
            // builds a new instance.
            return new AutoReleaseConfig();
        }

        try {
            CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
            String str = center.getString("net_control_auto_release_key", "");
            if (str != null) {
                Gson gson = new Gson();
                // For the default empty string Gson returns null, so the default instance below is
                // used; malformed JSON throws and the empty catch leaves the field null as well.
                autoReleaseConfig = gson.fromJson(str, AutoReleaseConfig.class);
            }
        } catch (Throwable th) {

        }

        // Whatever the path, a non-null instance is cached, so parse failures are not retried.
        if (autoReleaseConfig == null) {
            autoReleaseConfig = new AutoReleaseConfig();
        }

        return autoReleaseConfig;
    }

    private static StrategyLvcConfig getStrategyLvcFromNetController() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5578657)) {
            return (StrategyLvcConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5578657);
        }

        // A missing common config or controller section yields null, which getStrategyLvcConfig
        // replaces with an empty StrategyLvcConfig.
        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null) {
            return null;
        }

        return controller.strategyLvcConfig;
    }

    private static StrategyLvcConfig getPageStrategyLvcFromNetController() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12053423)) {
            return (StrategyLvcConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12053423);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null) {
            return null;
        }

        return controller.pageStrategyLvcConfig;
    }

    public static boolean isBabelControlConfigEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4285069)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4285069);
        }
        // Reads the wrapper's enabled flag, which is false for the default wrapper used when the
        // common config had no report_conf_control_config.
        GenericControlConfig<BabelControlConfig> config = getBabelControlConfig();
        if (config == null) {
            return false;
        }
        return config.enabled;
    }

    public static boolean isBabelControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2876905)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2876905);
        }
        // This flag comes from the device-level entry, not the wrapper, so it can be on while
        // isBabelControlConfigEnabled is off.
        BabelControlConfig config = getBabelConfig();
        if (config == null) {
            return false;
        }
        return config.babelControlEnable;
    }

    public static boolean isHornControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 701731)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 701731);
        }
        BabelControlConfig config = getBabelConfig();
        if (config == null) {
            return false;
        }
        return config.hornControlEnable;
    }

    public static boolean isBabelCommonControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15994277)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15994277);
        }
        BabelControlConfig config = getBabelConfig();
        if (config == null) {
            return false;
        }
        return config.babelCommonControlEnable;
    }

    /**
     * 获取对应等级的BabelNrt上报时间Interval
     */
    public static long getBabelNrtIntervalMils(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, null, changeQuickRedirect, 9848586)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{level}, null, changeQuickRedirect, 9848586);
        }

        BabelControlConfig config = getBabelConfig();
        if (config == null) {
            return 0L;
        }
        // Example: with babel_nrt_interval_list [100, 200, 300], level 1 gives 200 and level 3
        // gives 0 because it is past the end.
        return getIntervalByIndex(level, config.babelNrtIntervalList);
    }

    /**
     * 获取对应等级的BabelRt上报时间Interval
     */
    public static long getBabelRtIntervalMils(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, null, changeQuickRedirect, 2052295)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{level}, null, changeQuickRedirect, 2052295);
        }

        BabelControlConfig config = getBabelConfig();
        if (config == null) {
            return 0L;
        }
        // Same lookup over the RT list; the default instance holds three zeros, so levels 0 to 2
        // give 0 when nothing was configured.
        return getIntervalByIndex(level, config.babelRtIntervalList);
    }

    public static boolean isLongLinkColorEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10394640)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10394640);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.longLinkColorEnable;
    }

    /**
     * 是否开启业务颜色打标
     */
    public static boolean isEnableBusinessColorInterval() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10880071)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10880071);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableBusinessColorInterval;
    }

    private static List<String> getLongLinkColorBlackList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4344527)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4344527);
        }

        if (commonConfig == null) {
            return Collections.emptyList();
        }

        // Returns the JSON list as parsed, which can be null when the key is absent;
        // matchesColorBlackList treats null like empty.
        return commonConfig.longLinkColorEnableBlackList;
    }

    /**
     * 是否开启TabRoute
     */
    public static boolean isEnableTabRoute() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8797349)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8797349);
        }

        if (commonConfig == null) {
            return false;
        }

        return commonConfig.enableTabRoute;
    }

    public static boolean isSilentCloseReportEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11111700)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11111700);
        }

        Boolean enable = silentCloseReportFlag.get();
        if (enable != null) {
            return enable;
        }

        // 这里不读取Horn，只读取Storage设置
        Context context = AppContext.getApplication();
        if (context == null) {
            context = AppContextHolder.getContext();
        }

        if (context == null) {
            silentCloseReportFlag.compareAndSet(null, false);
            return silentCloseReportFlag.get();
        }

        CIPStorageCenter center = NetStorageUtils.getStorageCenter(context);
        boolean result = center.getBoolean("enable_shark_silent_close_report", false);
        silentCloseReportFlag.compareAndSet(null, result);
        return silentCloseReportFlag.get();
    }

    public static int getRequestRecordEvictTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14986175)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14986175);
        }
        if (commonConfig == null) {
            return 65000;
        }
        return commonConfig.requestRecordEvictTime;
    }

    public static boolean matchesColorBlackList(List<String> labelList) {
        if (PatchProxy.isSupport(new Object[]{labelList}, null, changeQuickRedirect, 8203250)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{labelList}, null, changeQuickRedirect, 8203250);
        }

        List<String> blackList = getLongLinkColorBlackList();
        // An absent or empty label list counts as a match, so callers treat unlabelled requests as
        // blacklisted.
        if (labelList == null || labelList.isEmpty()) {
            return true;
        }
        // With labels present but no blacklist configured, nothing matches.
        if (blackList == null || blackList.isEmpty()) {
            return false;
        }
        // Any one shared label is enough. Example: labels ["a","b"] and blacklist ["b"] return
        // true, while blacklist ["c"] returns false.
        for (String label : labelList) {
            if (blackList.contains(label)) {
                return true;
            }
        }
        return false;
    }

    private static GenericControlConfig<BabelControlConfig> getBabelControlConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1000322)) {
            return (GenericControlConfig<BabelControlConfig>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1000322);
        }

        if (babelControl != null) {
            return babelControl;
        }
        // Double-checked under babelLock; after the first build the config in force then is kept,
        // even if commonConfig is replaced later.
        synchronized (babelLock) {
            if (babelControl != null) {
                return babelControl;
            }
            TypeToken<GenericControlConfig<BabelControlConfig>> type = new TypeToken<GenericControlConfig<BabelControlConfig>>() {
            };
            // Takes report_conf_control_config from the current common config or, when either is
            // missing, an empty default wrapper; fetchControlConfig also logs which source was
            // used.
            babelControl = fetchControlConfig(type, "babel_control", commonConfig == null ? null : commonConfig.reportConfControlConfig, new GenericControlConfig<BabelControlConfig>());
            return babelControl;
        }
    }

    private static BabelControlConfig getBabelConfig() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11772373)) {
            return (BabelControlConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11772373);
        }

        if (babelConfig != null) {
            return babelConfig;
        }
        // Locks the class object, not babelLock, and then takes babelLock inside
        // getBabelControlConfig, so the nested order is class monitor first, babelLock second.
        synchronized (BabelControlConfig.class) {
            if (babelConfig != null) {
                return babelConfig;
            }

            // Default whose interval lists hold three zeros and whose flags are false, used when
            // no device entry matches.
            BabelControlConfig babelControl = new BabelControlConfig();
            GenericControlConfig<BabelControlConfig> controlConfig = getBabelControlConfig();
            if (controlConfig == null) {
                babelConfig = babelControl;
                return babelControl;
            }

            // Picks the entry for this device's level name ("high", "middle", "low" or "default");
            // a missing map or key falls back to the default above.
            babelConfig = pickByDeviceLevel(controlConfig.deviceConfigMap, babelControl);
            return babelConfig;
        }
    }

    private static GenericControlConfig<ShortLinkConfig> getShortLinkControlConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9670069)) {
            return (GenericControlConfig<ShortLinkConfig>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9670069);
        }

        if (shortLinkControl != null) {
            return shortLinkControl;
        }
        synchronized (shortLinkControlLock) {
            if (shortLinkControl != null) {
                return shortLinkControl;
            }
            TypeToken<GenericControlConfig<ShortLinkConfig>> type = new TypeToken<GenericControlConfig<ShortLinkConfig>>() {
            };
            // short_link_config of the current common config, or an empty disabled wrapper when
            // none exists, cached like the babel wrapper.
            shortLinkControl = fetchControlConfig(type, "short_link_control", commonConfig == null ? null : commonConfig.shortLinkConfig, new GenericControlConfig<ShortLinkConfig>());
            return shortLinkControl;
        }
    }

    private static StrategyLvcConfig getStrategyLvcConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3063024)) {
            return (StrategyLvcConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3063024);
        }

        if (shortLinkStrategy != null) {
            return shortLinkStrategy;
        }

        // The same class monitor also guards getPageStrategyLvcConfig, so the two first builds
        // never run at the same time.
        synchronized (StrategyLvcConfig.class) {
            if (shortLinkStrategy != null) {
                return shortLinkStrategy;
            }

            // A null from the controller becomes an empty config whose strategyLvcEnable is false,
            // so this method does not return null except through the redirect.
            StrategyLvcConfig strategyLvcConfig = getStrategyLvcFromNetController();
            if (strategyLvcConfig == null) {
                strategyLvcConfig = new StrategyLvcConfig();
            }

            shortLinkStrategy = strategyLvcConfig;
            return strategyLvcConfig;
        }
    }

    private static StrategyLvcConfig getPageStrategyLvcConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7170748)) {
            return (StrategyLvcConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7170748);
        }

        if (pageShortLinkStrategy != null) {
            return pageShortLinkStrategy;
        }

        synchronized (StrategyLvcConfig.class) {
            if (pageShortLinkStrategy != null) {
                return pageShortLinkStrategy;
            }

            // Reads page_strategy_lvc_config instead of strategy_lvc_config; otherwise the same as
            // getStrategyLvcConfig.
            StrategyLvcConfig strategyLvcConfig = getPageStrategyLvcFromNetController();
            if (strategyLvcConfig == null) {
                strategyLvcConfig = new StrategyLvcConfig();
            }

            pageShortLinkStrategy = strategyLvcConfig;
            return strategyLvcConfig;
        }
    }

    public static ShortLinkConfig getShortLinkConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7569998)) {
            return (ShortLinkConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7569998);
        }

        if (shortLinkConfig != null) {
            return shortLinkConfig;
        }
        synchronized (ShortLinkConfig.class) {
            if (shortLinkConfig != null) {
                return shortLinkConfig;
            }

            // Default with weakNetStatusType 1 and a default AutoReleaseConfig, used when the
            // device map has no entry for this level.
            ShortLinkConfig shortLink = new ShortLinkConfig();
            GenericControlConfig<ShortLinkConfig> controlConfig = getShortLinkControlConfig();
            if (controlConfig == null) {
                shortLinkConfig = shortLink;
                return shortLink;
            }

            // The chosen entry is cached. Because saveNetConfigToStorage calls this getter during
            // initialization, later pushes do not replace it.
            shortLinkConfig = pickByDeviceLevel(controlConfig.deviceConfigMap, shortLink);
            return shortLinkConfig;
        }
    }

    public static int getTunnelCount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12634833)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12634833);
        }

        if (tunnelCount != null) {
            return tunnelCount;
        }

        // Precedence is storage, then the controller's very_high_tunnel_count, then 1; only
        // positive values override. Example: controller 3 and stored 0 give 3, while a stored 2
        // gives 2.
        int result = 1;
        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null && controller.veryHighTunnelCount > 0) {
            result = controller.veryHighTunnelCount;
        }

        Application app = AppContext.getApplication();
        if (app != null) {
            CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
            int configCount = center.getInteger("core_tunnel_count", 0);
            if (configCount > 0) {
                result = configCount;
            }
        }
        // Cached even when no Application was available, in which case the stored override is not
        // applied for the rest of the process.
        tunnelCount = result;
        return tunnelCount;
    }

    public static StrategyLvcDeviceConfig getStrategyDeviceConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2544341)) {
            return (StrategyLvcDeviceConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2544341);
        }

        if (deviceStrategy != null) {
            return deviceStrategy;
        }

        synchronized (StrategyLvcDeviceConfig.class) {
            if (deviceStrategy != null) {
                return deviceStrategy;
            }

            // getStrategyLvcConfig does not return null here, but its device map may be absent,
            // which leads to the default entry.
            Map<String, StrategyLvcDeviceConfig> deviceConfigMap = getStrategyLvcConfig().strategyLvcDeviceConfig;
            if (deviceConfigMap == null) {
                deviceStrategy = new StrategyLvcDeviceConfig();
                return deviceStrategy;
            }

            String deviceLevelName = getDeviceLevelName();
            // The key is the level name from getDeviceLevelName; an unknown level looks up
            // "default".
            StrategyLvcDeviceConfig strategyLvcDeviceConfig = deviceConfigMap.get(deviceLevelName);

            if (strategyLvcDeviceConfig == null) {
                // The default gives good and weak thresholds of Long.MAX_VALUE, strategyTimeout 6,
                // appendTunnelCount 1 and a 500 page strategy timeout.
                strategyLvcDeviceConfig = new StrategyLvcDeviceConfig();
            }

            deviceStrategy = strategyLvcDeviceConfig;
            return deviceStrategy;
        }
    }

    public static StrategyLvcDeviceConfig getPageStrategyDeviceConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2589178)) {
            return (StrategyLvcDeviceConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2589178);
        }

        if (pageDeviceStrategy != null) {
            return pageDeviceStrategy;
        }

        // Shares the StrategyLvcDeviceConfig class monitor with getStrategyDeviceConfig, so each
        // first build of the two is serialised.
        synchronized (StrategyLvcDeviceConfig.class) {
            if (pageDeviceStrategy != null) {
                return pageDeviceStrategy;
            }

            // Uses the page strategy config, so page and general device entries are chosen
            // separately but by the same level name.
            Map<String, StrategyLvcDeviceConfig> deviceConfigMap = getPageStrategyLvcConfig().strategyLvcDeviceConfig;
            if (deviceConfigMap == null) {
                pageDeviceStrategy = new StrategyLvcDeviceConfig();
                return pageDeviceStrategy;
            }

            String deviceLevelName = getDeviceLevelName();
            StrategyLvcDeviceConfig strategyLvcDeviceConfig = deviceConfigMap.get(deviceLevelName);

            if (strategyLvcDeviceConfig == null) {
                strategyLvcDeviceConfig = new StrategyLvcDeviceConfig();
            }

            pageDeviceStrategy = strategyLvcDeviceConfig;
            return pageDeviceStrategy;
        }
    }

    public static boolean isStrategyLvcEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2481491)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2481491);
        }

        StrategyLvcConfig strategyLvcConfig = getStrategyLvcConfig();
        // getStrategyLvcConfig only returns null through the redirect, so in practice this reads
        // the cached flag.
        if (strategyLvcConfig == null) {
            return false;
        }

        return strategyLvcConfig.strategyLvcEnable;
    }

    /**
     * 获取shortLink配置的Horn状态
     */
    private static int getShortLinkHornState() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10538725)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10538725);
        }

        if (commonConfig == null) {
            return -1;
        }

        // Reads the raw short_link_config of the current common config, not the cached
        // shortLinkControl, so it follows the latest push.
        GenericControlConfig<ShortLinkConfig> shortLinkConfig = commonConfig.shortLinkConfig;
        if (shortLinkConfig == null) {
            return -1;
        }

        // 1 or 0 from the wrapper's enable key; -1 above means no config or no section.
        return shortLinkConfig.enabled ? 1 : 0;
    }

    /**
     * 判断shortLink配置是否可用
     */
    public static boolean isShortLinkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 992348)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 992348);
        }

        Application app = AppContext.getApplication();
        if (app == null) {
            return false;
        }

        // Without an available device id this returns false and caches nothing, so the check
        // repeats on later calls.
        if (!DeviceIdStore.isAvailable(app)) {
            return false;
        }

        if (shortLinkCache != null) {
            return shortLinkCache.get();
        }

        synchronized (shortLinkLock) {
            if (shortLinkCache == null) {
                boolean ok;
                // Same three-valued rule as net control: -1 falls back to
                // short_link_enable_horn_key saved by an earlier run.
                int state = getShortLinkHornState();
                ok = (state == 1);

                if (state == -1) {
                    CIPStorageCenter center = NetStorageUtils.getStorageCenter(app);
                    ok = center.getBoolean("short_link_enable_horn_key", false);
                }

                // Cached for the process; later pushes change the stored switch but not this
                // answer.
                shortLinkCache = new AtomicBoolean(ok);
            }
        }
        return shortLinkCache.get();
    }

    /**
     * 首页策略LVC开关
     */
    public static boolean isPageStrategyLvcEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14866449)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14866449);
        }

        StrategyLvcConfig strategyLvcConfig = getPageStrategyLvcConfig();
        if (strategyLvcConfig == null) {
            return false;
        }

        return strategyLvcConfig.strategyLvcEnable;
    }

    public static List<String> getLvcHomePageList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6917176)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6917176);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null) {
            // Returns the parsed list, which is null when the controller section lacks
            // lvc_home_page_list; the empty list is only for a missing section.
            return controller.lvcHomePageList;
        }

        return Collections.emptyList();
    }


    public static List<String> getVeryHighPriorityWhiteList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14329555)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14329555);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null) {
            return controller.veryHighPriorityWhiteList;
        }

        return Collections.emptyList();
    }

    public static boolean isBackupUrlPriorityEnabled() {
        // No redirect guard here or in the next few getters; they read the current controller
        // section on every call.
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.backupUrlPriorityEnabled;
    }

    public static boolean isControlOptimizeEnabled() {
        NetControllerConfig controller = getNetControllerConfig();
        return controller != null && controller.controlOptimizeEnabled;
    }

    /** Each pattern is split on '*' into parts that a URL must hold in order, as in getCoreWhiteList. */
    public static List<String[]> getVeryHighUrlPatterns() {
        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null || controller.veryHighUrlPatterns == null) {
            return Collections.emptyList();
        }
        // Built afresh on every call. Example: patterns ["a*b", "c"] give [["a","b"], ["c"]].
        List<String[]> patterns = new ArrayList<>(controller.veryHighUrlPatterns.size());
        for (String raw : controller.veryHighUrlPatterns) {
            String[] split = raw.split("\\*");
            if (split.length > 0) {
                patterns.add(split);
            }
        }
        return patterns;
    }

    public static boolean isEmpty(List<String> list) {
        return list == null || list.isEmpty();
    }

    public static ConcurrencyPriorityURLManager.ControlConfig getCommonControlConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16360128)) {
            return (ConcurrencyPriorityURLManager.ControlConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16360128);
        }

        // Each missing-data case returns a new ControlConfig with zero and empty arguments, so
        // callers get a non-null value.
        NetControllerConfig controller = getNetControllerConfig();
        if (controller == null) {
            return new ConcurrencyPriorityURLManager.ControlConfig(0, Collections.<String>emptyList(), Collections.<String>emptyList(), 0);
        }

        CommonControlConfig controlConfig = controller.commonControlConfig;
        if (controlConfig == null || controlConfig.defLongLinkConfig == null || controlConfig.limitConfig == null) {
            return new ConcurrencyPriorityURLManager.ControlConfig(0, Collections.<String>emptyList(), Collections.<String>emptyList(), 0);
        } else {
            int networkType = 0;
            // Buckets the current TCP RTT with the same bounds as getNetworkLevel. Example: good
            // 100 and weak 300 give type 0 for an RTT of 50, type 2 for 400, and type 1 for 100
            // through 300.
            double tcpRtt = NetQualityState.getInstance().getTcpRtt();
            if (tcpRtt < controlConfig.limitConfig.goodConnDuration) {
                // Writes into the defLongLinkConfig held by the shared controller config. Every
                // caller gets that same object, so its fields reflect the most recent call.
                controlConfig.defLongLinkConfig.limitCount = controlConfig.limitConfig.goodLimitCount;
            } else if (tcpRtt > controlConfig.limitConfig.weakConnDuration) {
                networkType = 2;
                controlConfig.defLongLinkConfig.limitCount = controlConfig.limitConfig.weakLimitCount;
            } else {
                networkType = 1;
                controlConfig.defLongLinkConfig.limitCount = controlConfig.limitConfig.normalLimitCount;
            }
            controlConfig.defLongLinkConfig.isCommonControl = true;
            controlConfig.defLongLinkConfig.networkType = networkType;
            return controlConfig.defLongLinkConfig;
        }
    }

    public static boolean isCommonControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15291549)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15291549);
        }

        NetControllerConfig controller = getNetControllerConfig();
        // False when the controller or its common_control_config is missing; otherwise the
        // section's enable key decides.
        return (!(controller == null || controller.commonControlConfig == null)) && controller.commonControlConfig.enable;
    }

    public static List<String> getVeryHighPriorityUrlRules(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 6164511)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 6164511);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null && controller.otherPageVeryHighPriorityWhiteList != null) {
            // Passing true selects otherPageVeryHighPriorityWhiteList inside matchUrlRules, the
            // same map checked here.
            return controller.matchUrlRules(uri, true);
        } else {
            return Collections.emptyList();
        }
    }

    public static List<String> getHighPriorityWhiteList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5517726)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5517726);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null) {
            return controller.highPriorityWhiteList;
        }

        return Collections.emptyList();
    }

    public static List<String> getHighPriorityUrlRules(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 11043085)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 11043085);
        }

        NetControllerConfig controller = getNetControllerConfig();
        if (controller != null && controller.otherPageHighPriorityWhiteList != null) {
            // false selects otherPageHighPriorityWhiteList, the map checked just above.
            return controller.matchUrlRules(uri, false);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * 解析json格式的配置
     */
    private static void applyTunnelConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, 7323288)) {
            PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, 7323288);
            return;
        }

        // Null or empty input leaves commonConfig and NetConfig as they are.
        if (TextUtils.isEmpty(config)) {
            return;
        }

        try {
            Gson gson = new Gson();
            // Replaces the whole config. Malformed JSON throws here, before the assignment, so the
            // old config stays and the error goes to reportException.
            commonConfig = gson.fromJson(config, TunnelCommonConfig.class);
            // These NetConfig setters run in order after the assignment; an exception partway
            // leaves the earlier ones applied and the later ones not.
            NetConfig.setTraceEnabled(commonConfig.enableBr);
            NetConfig.setHostSet(toStringSet(commonConfig.brWhiteList));
            NetConfig.setMaxRetries(commonConfig.brExceptionMaxCount);
            NetConfig.setMockEnabled(commonConfig.enableRetrofitErrorReport);
            NetConfig.setDegradeEnabled(commonConfig.enableBrNewSource);
            NetConfig.setMonitorEnabled(commonConfig.enableBrBusiness);
            // Business hosts and the stored exclusion set are pushed only when business reporting
            // is on; otherwise NetConfig keeps the values from an earlier push.
            if (commonConfig.enableBrBusiness) {
                NetConfig.setExtraHosts(toStringSet(commonConfig.brBusinessWhiteListV2));
                Set<String> excludedHosts = NetStorageUtils.getStorageCenter(AppContext.getApplication()).getStringSet("net_br_business_white_list_storage_key", new HashSet<String>());
                NetConfig.setExcludedHosts(excludedHosts);
            }
            NetConfig.setReportEnabled(commonConfig.enableSseThrowable);

            // The flag is stored rather than held in memory; isSilentCloseReportEnabled reads it
            // from storage on its first call.
            NetStorageUtils.getStorageCenter(AppContext.getApplication()).setBoolean("enable_shark_silent_close_report", commonConfig.enableSharkSilentCloseReport);
        } catch (Exception e) {
            reportException(e);
        }
    }

    private static void reportException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 1500343)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 1500343);
            return;
        }

        // The full stack trace is printed only in debug builds, while Logan receives it in every
        // build.
        String msg = Log.getStackTraceString(e);
        if (AppContext.isDebug()) {
            System.out.println("catchException error: " + msg);
        }
        Logan.w(msg, 3);
    }

    private static Set<String> toStringSet(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 11546656)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 11546656);
        }
        // Always a new mutable set; null or empty input gives an empty set.
        Set<String> set = new HashSet<>();
        if (list != null && !list.isEmpty()) {
            set.addAll(list);
        }
        return set;
    }

    /**
     * 返回第一个所有规则都匹配的value，否则返回无key项的value
     */
    private static List<String> matchFirstRule(Uri uri, List<Map<String, List<String>>> rules) {
        if (PatchProxy.isSupport(new Object[]{uri, rules}, null, changeQuickRedirect, 2087020)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{uri, rules}, null, changeQuickRedirect, 2087020);
        }

        // A null rule list yields null, which matchUrlRules turns into an empty list.
        if (rules == null) {
            return null;
        }

        try {
            List<String> low = null;
            for (Map<String, List<String>> item : rules) {
                // A rule with no "key" list is the fallback; when several exist, the last one seen
                // is kept.
                List<String> keys = item.get("key");
                if (keys == null || keys.isEmpty()) {
                    low = item.get("value");
                    continue;
                }

                // 要求每个规则都必须匹配
                boolean isMatch = true;
                for (String key : keys) {
                    // Each key is "param:prefix". A key that does not split into exactly two parts
                    // is ignored, so "city:" (the trailing empty part is dropped) and "a:b:c" do
                    // not constrain the match.
                    String[] split = key.split(":");
                    if (split.length != 2) {
                        continue;
                    }
                    String uriValue = uri.getQueryParameter(split[0]);
                    // Example: key "city:1" matches a query city=10 but not city=21 or a missing
                    // city. A rule whose keys are all ignored counts as matched.
                    if (TextUtils.isEmpty(uriValue) || !uriValue.startsWith(split[1])) {
                        isMatch = false;
                        break;
                    }
                }
                if (isMatch) {
                    // The first rule in list order whose keys all match wins, even if a fallback
                    // appeared earlier.
                    return item.get("value");
                }
            }
            return low;
        } catch (Throwable ex) {

        }

        // Any exception, such as a null uri or a badly typed rule, ends here with null.
        return null;
    }

    /**
     * 是否开启shark netlimiter
     */
    public static boolean isSharkNetLimiterEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11036023)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11036023);
        }
        TunnelCommonConfig commonConfig = getCommonConfig();
        // Before the first parse the stored value from an earlier run decides; without a context
        // it is false.
        if (commonConfig == null) {
            if (context != null) {
                CIPStorageCenter center = NetStorageUtils.getStorageCenter(context);
                return center.getBoolean("shark_net_limiter_enable", false);
            }
            return false;
        }
        // Once a config exists its flag is used directly; the stored copy matters only until then.
        return commonConfig.enableSharkNetlimiter;
    }

    /**
     * 是否开启okhttp netlimiter
     */
    public static boolean isOkhttpNetLimiterEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10182880)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10182880);
        }
        TunnelCommonConfig commonConfig = getCommonConfig();
        // Same storage fallback as the Shark limiter, using the okhttp_net_limiter_enable key.
        if (commonConfig == null) {
            if (context != null) {
                CIPStorageCenter center = NetStorageUtils.getStorageCenter(context);
                return center.getBoolean("okhttp_net_limiter_enable", false);
            }
            return false;
        }
        return commonConfig.enableOkhttpNetlimiter;
    }

    public static boolean isMeasureNetPeakEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10138819)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10138819);
        }

        // Reads request_counter_config of the current common config on each call; no section means
        // false.
        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            return false;
        }

        return counterConfig.peakEnable;
    }

    public static boolean isFfpTrafficReportEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13283382)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13283382);
        }

        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            return false;
        }

        return counterConfig.ffpTrafficReportEnable;
    }

    public static long getFfpPeakDurationMils() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5807859)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5807859);
        }

        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            // With no counter section this is 0; a section without ffp_peak_duration_mils also
            // gives 0, since the constructor leaves it unset.
            return 0L;
        }

        return counterConfig.ffpPeakDurationMils;
    }

    public static long getFfpMaxRecordCount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3927212)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3927212);
        }

        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            // 200 applies only when the section is missing. A section without ffp_max_record_count
            // gives 0, because the constructor does not set that field.
            return 200;
        }

        return counterConfig.ffpMaxRecordCount;
    }

    public static boolean isPeakExcludeHorn() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8009044)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8009044);
        }

        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            return false;
        }

        return counterConfig.peakExcludeHorn;
    }

    public static RequestCounterConfig getRequestCounterConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13806264)) {
            return (RequestCounterConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13806264);
        }

        TunnelCommonConfig commonConfig = getCommonConfig();
        if (commonConfig == null) {
            return null;
        }

        return commonConfig.requestCounterConfig;
    }

    public static long getMaxRecordCount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6679552)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6679552);
        }

        RequestCounterConfig counterConfig = getRequestCounterConfig();
        if (counterConfig == null) {
            // 200 here matches the constructor default, so both an absent section and an absent
            // key give 200.
            return 200;
        }

        return counterConfig.maxRecordCount;
    }

    private static <T extends GenericControlConfig<?>> T fetchControlConfig(TypeToken<T> token, String idx, T transferConfig, T defaultConfig) {
        if (PatchProxy.isSupport(new Object[]{token, idx, transferConfig, defaultConfig}, null, changeQuickRedirect, 9953461)) {
            return (T) PatchProxy.accessDispatch(new Object[]{token, idx, transferConfig, defaultConfig}, null, changeQuickRedirect, 9953461);
        }
        // A TypeToken built with explicit type arguments has a non-null type, so this early return
        // is taken only if a token without one is passed.
        if (token.getType() == null) {
            return defaultConfig;
        }
        String suffix;
        if (transferConfig == null) {
            suffix = ":config from default";
        } else {
            suffix = ":config from horn";
        }
        // Logs whether the section came from the pushed config or from the default, keyed by idx.
        DpMonitorUtil.log("net_control:config:, " + idx + suffix);
        // Returns the pushed section when present, else the caller's default; neither is copied.
        return transferConfig == null ? defaultConfig : transferConfig;
    }

    private static String getDeviceLevelName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16160431)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16160431);
        }

        // Compares integer level values. Example: a MIDDLE device gives "middle"; any level not
        // matched below keeps "default".
        CommonUtils.DeviceLevel deviceLevel = CommonUtils.getDeviceLevel(AppContext.getApplication());
        int level = deviceLevel.getValue();
        String deviceLevelName = "default";
        if (level == CommonUtils.DeviceLevel.HIGH.getValue()) {
            deviceLevelName = "high";
        } else if (level == CommonUtils.DeviceLevel.MIDDLE.getValue()) {
            deviceLevelName = "middle";
        } else if (level == CommonUtils.DeviceLevel.LOW.getValue()) {
            deviceLevelName = "low";
        }

        return deviceLevelName;
    }

    private static <T> T pickByDeviceLevel(Map<String, T> deviceConfigMap, T defaultConfig) {
        if (PatchProxy.isSupport(new Object[]{deviceConfigMap, defaultConfig}, null, changeQuickRedirect, 15802375)) {
            return (T) PatchProxy.accessDispatch(new Object[]{deviceConfigMap, defaultConfig}, null, changeQuickRedirect, 15802375);
        }

        // A null map returns the caller's default, as does a map without this device's key.
        if (deviceConfigMap == null) {
            return defaultConfig;
        }

        String deviceLevelName = getDeviceLevelName();
        T config = deviceConfigMap.get(deviceLevelName);
        return config == null ? defaultConfig : config;
    }

    private static long getIntervalByIndex(int index, List<Integer> intervals) {
        if (PatchProxy.isSupport(new Object[]{index, intervals}, null, changeQuickRedirect, 10482543)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{index, intervals}, null, changeQuickRedirect, 10482543);
        }

        long interval = 0;
        // Example: index 2 in [10, 20, 30] gives 30; index 3, a null list or an empty list gives
        // 0.
        if (intervals != null && !intervals.isEmpty()) {
            if (intervals.size() > index) {
                interval = intervals.get(index);
            }
        }
        return interval;
    }

    public static int getNetworkLevel(long goodConnDuration, long weakConnDuration) {
        if (PatchProxy.isSupport(new Object[]{goodConnDuration, weakConnDuration}, null, changeQuickRedirect, 4530634)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{goodConnDuration, weakConnDuration}, null, changeQuickRedirect, 4530634);
        }
        // Example with bounds 100 and 300: an RTT of 80 gives 0, 300 gives 1 and 301 gives 2. The
        // StrategyLvcDeviceConfig defaults of Long.MAX_VALUE put every finite RTT in level 0.
        double tcpRtt = NetQualityState.getInstance().getTcpRtt();
        if (tcpRtt < goodConnDuration) {
            return 0;
        } else if (tcpRtt > weakConnDuration) {
            return 2;
        } else {
            return 1;
        }
    }

    private static boolean getTempToggleValue(TunnelCommonConfig config, String key, boolean defValue) {
        if (PatchProxy.isSupport(new Object[]{config, key, (byte) 0}, null, changeQuickRedirect, 1692237)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{config, key, (byte) 0}, null, changeQuickRedirect, 1692237);
        }

        // An empty key returns false at once; elsewhere a missing value also returns false.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            // Lookup order: the given config's temp_config, then tempToggleCache, then the JSON
            // string saved in storage.
            JsonObject tempConfig = config == null ? null : config.tempConfig;
            if (tempConfig == null) {
                tempConfig = tempToggleCache;
            }
            if (tempConfig == null) {
                Application app = AppContext.getApplication();
                if (app != null) {
                    CIPStorageCenter storage = NetStorageUtils.getStorageCenter(app);
                    String defValueStr = storage.getString("net_temp_toggle_value_map", "");
                    if (!TextUtils.isEmpty(defValueStr)) {
                        // The parsed storage map is cached, so storage is read once; a value that
                        // is not a JSON object throws and the catch returns false.
                        tempConfig = new JsonParser().parse(defValueStr).getAsJsonObject();
                        tempToggleCache = tempConfig;
                    }
                }
            }
            if (tempConfig == null) {
                return false;
            }
            if (!tempConfig.has(key)) {
                return false;
            }
            JsonElement ele = tempConfig.get(key);
            if (ele != null && ele.isJsonPrimitive()) {
                // Gson reads a boolean primitive directly and parses other primitives as text, so
                // "true" counts while 1 or "yes" reads as false; objects and arrays also give
                // false.
                return ele.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 长短链tunnel开关配置
     */
    public static final class TunnelSwitchConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 默认关闭
         */
        @SerializedName("enable")
        public boolean enable;
        @SerializedName("long_tunnel_white_list")
        public List<String> longTunnelWhiteList;
        @SerializedName("short_tunnel_white_list")
        public List<String> shortTunnelWhiteList;

        /**
         * Gson calls this no-arg constructor, so enable stays false when the switch JSON omits it.
         */
        public TunnelSwitchConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13334321)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13334321);
                return;
            }
            enable = false;
        }

    }

    /**
     * 非颜色化配置
     */
    public static final class TunnelCommonConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * trace-id开关
         */
        @SerializedName("trace_id_switch")
        public boolean traceIdSwitch;
        /**
         * 风控组件使用
         */
        @SerializedName("use_risk_component")
        public boolean useRiskComponent;
        /**
         * 风控数据采集在注入
         */
        @SerializedName("use_risk_at_injector")
        public boolean useRiskAtInjector;
        /**
         * 全部走Shark的开关
         */
        @SerializedName("enable_msi_pure_shark")
        public boolean enableMsiPureShark;
        /**
         * 是否使用responseHandler
         */
        @SerializedName("enable_response_handler")
        public boolean enableResponseHandler;

        /**
         * Returned by getOk3TimeoutType; defaults to 1, which is also the getter's fallback.
         */
        @SerializedName("ok3_timeout_type")
        public int ok3TimeoutType;

        /**
         * ok3 rw timeout, 默认60
         */
        @SerializedName("ok3_rw_timeout")
        public int ok3RwTimeout;

        /**
         * ok3 conn timeout, 默认30
         */
        @SerializedName("ok3_conn_timeout")
        public int ok3ConnTimeout;

        /**
         * ok3 全链路超时时间
         */
        @SerializedName("ok3_total_timeout")
        public int ok3TotalTimeout;

        /**
         * OKhttp使用Phoenix的请求KEY
         */
        @SerializedName("ok3_phoenix_keys")
        public List<String> ok3PhoenixKeys;

        /**
         * android标准账户体系开关
         */
        @SerializedName("enable_account_standard")
        public boolean enableAccountStandard;

        /**
         * 首屏启动开关
         */
        @SerializedName("enable_request_first_label_long_link")
        public boolean enableRequestFirstLabelLongLink;

        /**
         * 请求时上报控流信息开关
         */
        @SerializedName("enable_report_control_with_request")
        public boolean enableReportControlWithRequest;

        /**
         * 启动首页Str策略不生效开关
         */
        @SerializedName("enable_page_str_ignore_launch")
        public boolean enablePageStrIgnoreLaunch;

        /**
         * 长链等待队列最大等待时间，默认0
         */
        @SerializedName("max_long_link_queue_time")
        public int maxLongLinkQueueTime;

        /**
         * 并发接口开关
         */
        @SerializedName("set_concurrent_async")
        public boolean setConcurrentAsync;

        /**
         * 控流状态是否上颜色化的开关
         */
        @SerializedName("enable_color_report_control_status")
        public boolean enableColorReportControlStatus;

        /**
         * 线程优先级开关
         */
        @SerializedName("enable_core_api_thread_priority")
        public boolean enableCoreApiThreadPriority;

        /**
         * 核心接口线程优先级，默认值是Integer.MAX_VALUE
         */
        @SerializedName("core_api_thread_priority")
        public int coreApiThreadPriority;

        /**
         * 自动回收VeryHigh请求的时间间隔
         */
        @SerializedName("auto_recycle_very_high_request_interval")
        public int autoRecycleVeryHighRequestInterval;

        /**
         * 控流信息上报采样率
         */
        @SerializedName("report_control_time_sample_rate")
        public int reportControlTimeSampleRate;

        /**
         * 是否使用br上报
         */
        @SerializedName("enable_br")
        public boolean enableBr;

        /**
         * br是否开启新的采样服务
         */
        @SerializedName("enable_br_new_source")
        public boolean enableBrNewSource;

        /**
         * 是否使用RetrofitErrorReport上报
         */
        @SerializedName("enable_retrofit_error_report")
        public boolean enableRetrofitErrorReport;

        /**
         * 是否开启br业务上报
         */
        @SerializedName("enable_br_business")
        public boolean enableBrBusiness;

        /**
         * Passed to NetConfig.setMaxRetries by applyTunnelConfig; defaults to 5.
         */
        @SerializedName("br_exception_max_count")
        public int brExceptionMaxCount;

        /**
         * Copied by saveNetConfigToStorage to advanced_map_enable, which applyStorageSettings
         * applies on a later start.
         */
        @SerializedName("advanced_map_enable")
        public boolean advancedMapEnable;

        @SerializedName("httpdns_async_horn")
        public boolean httpdnsAsyncHorn;

        /**
         * 网络能力数据开关，默认为关闭
         */
        @SerializedName("enable_network_capability_exposure")
        public boolean enableNetworkCapabilityExposure;

        /**
         * Shark是否使用netlimiter
         */
        @SerializedName("enable_shark_netlimiter")
        public boolean enableSharkNetlimiter;

        /**
         * OkHttp是否使用netlimiter
         */
        @SerializedName("enable_okhttp_netlimiter")
        public boolean enableOkhttpNetlimiter;

        /**
         * shark sse throwable开关
         */
        @SerializedName("enable_sse_throwable")
        public boolean enableSseThrowable;

        /**
         * shark静默关闭上报开关
         */
        @SerializedName("enable_shark_silent_close_report")
        public boolean enableSharkSilentCloseReport;

        /**
         * TabRoute开关
         */
        @SerializedName("enable_tab_route")
        public boolean enableTabRoute;

        /**
         * http上报能力配置
         */
        @SerializedName("report_conf_control_config")
        public GenericControlConfig<BabelControlConfig> reportConfControlConfig;

        /**
         * 长链颜色化开关
         */
        @SerializedName("long_link_color_enable")
        public boolean longLinkColorEnable;

        /**
         * 长链颜色化黑名单
         */
        @SerializedName("long_link_color_enable_black_list")
        public List<String> longLinkColorEnableBlackList;

        /**
         * 是否开启业务颜色打标
         */
        @SerializedName("enable_business_color_interval")
        public boolean enableBusinessColorInterval;

        /**
         * 进入页面时不清除运行中列表
         */
        @SerializedName("disable_clear_running_list_when_enter_page")
        public boolean disableClearRunningListWhenEnterPage;

        /**
         * br白名单
         */
        @SerializedName("br_white_list")
        public List<String> brWhiteList;

        /**
         * br业务白名单
         */
        @SerializedName("br_business_white_list_v2")
        public List<String> brBusinessWhiteListV2;

        /**
         * 请求记录淘汰时间，默认65000
         */
        @SerializedName("request_record_evict_time")
        public int requestRecordEvictTime;

        /**
         * 短链配置
         */
        @SerializedName("short_link_config")
        public GenericControlConfig<ShortLinkConfig> shortLinkConfig;

        /**
         * 控流相关配置
         */
        @SerializedName("net_controller_config")
        public NetControllerConfig netControllerConfig;

        /**
         * 临时配置开关Map
         */
        @SerializedName("temp_config")
        public JsonObject tempConfig;

        /**
         * 统计并发量相关参数配置
         */
        @SerializedName("request_counter_config")
        public RequestCounterConfig requestCounterConfig;

        /**
         * trace-id host列表
         */
        @SerializedName("trace_id_host_list")
        public List<String> traceIdHostList;

        /**
         * Gson uses this constructor, so any key missing from the pushed JSON keeps the value set
         * here. The null-config fallbacks in the getters match these values.
         */
        public TunnelCommonConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2633615)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2633615);
                return;
            }
            // trace_id_switch and trace_id_host_list are parsed but not read by this class.
            traceIdSwitch = true;
            useRiskComponent = true;
            useRiskAtInjector = true;
            enableMsiPureShark = false;
            enableResponseHandler = false;
            ok3TimeoutType = 1;
            ok3RwTimeout = 60;
            ok3ConnTimeout = 30;
            ok3TotalTimeout = 60;
            ok3PhoenixKeys = Collections.emptyList();
            enableAccountStandard = false;
            enableRequestFirstLabelLongLink = false;
            enableReportControlWithRequest = false;
            enablePageStrIgnoreLaunch = false;
            maxLongLinkQueueTime = 0;
            setConcurrentAsync = false;
            enableColorReportControlStatus = false;
            enableCoreApiThreadPriority = false;
            coreApiThreadPriority = Integer.MAX_VALUE;
            autoRecycleVeryHighRequestInterval = 0;
            reportControlTimeSampleRate = 0;
            enableBr = false;
            enableBrNewSource = false;
            enableRetrofitErrorReport = false;
            enableBrBusiness = false;
            brExceptionMaxCount = 5;
            advancedMapEnable = false;
            httpdnsAsyncHorn = false;
            enableNetworkCapabilityExposure = false;
            enableSharkNetlimiter = false;
            enableOkhttpNetlimiter = false;
            enableSseThrowable = false;
            enableSharkSilentCloseReport = false;
            // In milliseconds if read as such by callers; getRequestRecordEvictTime returns 65000
            // both here and when no config exists.
            requestRecordEvictTime = 65000;
        }

    }

    /**
     * Wrapper shared by the babel and short-link sections. enabled feeds the three-valued Horn
     * state, and deviceConfigMap is keyed by the names from getDeviceLevelName.
     */
    public static final class GenericControlConfig<T> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 控流功能开关,默认关闭
         */
        @SerializedName("enable")
        public boolean enabled;

        /**
         * 设备控流参数
         */
        @SerializedName("device_config_map")
        public Map<String, T> deviceConfigMap;

        public GenericControlConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6876541)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6876541);
                return;
            }
            enabled = false;
            // An empty map makes pickByDeviceLevel fall back to its default entry, unless the JSON
            // supplies device_config_map.
            deviceConfigMap = new HashMap<>();
        }

    }

    /**
     * Counter settings read through getRequestCounterConfig; values absent from the JSON keep the
     * constructor values, and fields it does not set stay zero, false or null.
     */
    public static final class RequestCounterConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 总开关
         */
        @SerializedName("enable")
        public boolean enable;

        /**
         * 峰值统计开关
         */
        @SerializedName("peak_enable")
        public boolean peakEnable;

        @SerializedName("fix_okhttp2_bug")
        public boolean fixOkhttp2Bug;

        @SerializedName("peak_exclude_horn")
        public boolean peakExcludeHorn;

        @SerializedName("file_host_list")
        public List<String> fileHostList;

        @SerializedName("img_host_list")
        public List<String> imgHostList;

        @SerializedName("conf_host_list")
        public List<String> confHostList;

        @SerializedName("report_host_list")
        public List<String> reportHostList;

        @SerializedName("ext_category")
        public HashMap<String, String> extCategory;

        @SerializedName("max_record_count")
        public long maxRecordCount;

        @SerializedName("ffp_traffic_report_enable")
        public boolean ffpTrafficReportEnable;

        @SerializedName("ffp_peak_duration_mils")
        public long ffpPeakDurationMils;

        @SerializedName("ffp_max_record_count")
        public long ffpMaxRecordCount;

        /**
         * Only enable, the peak flags, fixOkhttp2Bug, maxRecordCount and ffpTrafficReportEnable
         * are set here; ffpPeakDurationMils and ffpMaxRecordCount start at 0.
         */
        public RequestCounterConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5312281)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5312281);
                return;
            }
            enable = false;
            peakEnable = false;
            fixOkhttp2Bug = false;
            peakExcludeHorn = false;
            maxRecordCount = 200;
            ffpTrafficReportEnable = false;
        }
    }

    /**
     * Limits for automatic release of concurrency, read from storage by getAutoReleaseConfig or
     * nested in ShortLinkConfig.
     */
    public static final class AutoReleaseConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("max_request_concurrent_cnt")
        public int maxRequestConcurrentCnt;

        @SerializedName("auto_release_concurrent_interval")
        public int autoReleaseConcurrentInterval;

        @SerializedName("auto_release_concurrent_ratio")
        public float autoReleaseConcurrentRatio;

        @SerializedName("concurrent_count_change_limit")
        public int concurrentCountChangeLimit;

        @SerializedName("concurrent_update_delay_mils")
        public int concurrentUpdateDelayMils;

        @SerializedName("concurrent_timeout")
        public int concurrentTimeout;

        public AutoReleaseConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10098691)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10098691);
                return;
            }
            // Example defaults: up to 40 concurrent requests, release checks every 500 with ratio
            // 1.5, changes limited to 20, no update delay and a 3000 timeout.
            maxRequestConcurrentCnt = 40;
            autoReleaseConcurrentInterval = 500;
            autoReleaseConcurrentRatio = 1.5f;
            concurrentCountChangeLimit = 20;
            concurrentUpdateDelayMils = 0;
            concurrentTimeout = 3000;
        }
    }

    /**
     * net_controller_config section: priority lists, tunnel count, strategy configs and feature
     * switches read through TunnelConfig's getters.
     */
    public static final class NetControllerConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 控流开关
         */
        @SerializedName("net_controller_enable")
        public boolean enabled;

        /** 有备份地址的请求升为最高优先级 */
        @SerializedName("backup_url_priority_enable")
        public boolean backupUrlPriorityEnabled;

        /** 非控流期间 Medium 提升为 High */
        @SerializedName("control_optimize_enable")
        public boolean controlOptimizeEnabled;

        /** 匹配即为最高优先级的 URL pattern */
        @SerializedName("very_high_url_patterns")
        public List<String> veryHighUrlPatterns;

        /**
         * 优先级最高的URL白名单路由
         */
        @SerializedName("very_high_priority_white_list")
        public List<String> veryHighPriorityWhiteList;

        /**
         * 优先级次高的URL白名单路由
         */
        @SerializedName("high_priority_white_list")
        public List<String> highPriorityWhiteList;

        /**
         * VeryHigh请求的通道个数
         */
        @SerializedName("very_high_tunnel_count")
        public int veryHighTunnelCount;

        /**
         * shark公共控流配置结构
         */
        @SerializedName("common_control_config")
        public CommonControlConfig commonControlConfig;

        /**
         * 其他页面的最高优先级URL规则，key为scheme://host/path
         */
        @SerializedName("other_page_very_high_priority_white_list")
        public Map<String, List<Map<String, List<String>>>> otherPageVeryHighPriorityWhiteList;

        /**
         * 其他页面的次高优先级URL规则，key为scheme://host/path
         */
        @SerializedName("other_page_high_priority_white_list")
        public Map<String, List<Map<String, List<String>>>> otherPageHighPriorityWhiteList;

        /**
         * LVC请求配置结构
         */
        @SerializedName("strategy_lvc_config")
        public StrategyLvcConfig strategyLvcConfig;

        /**
         * 首页Str请求配置结构
         */
        @SerializedName("page_strategy_lvc_config")
        public StrategyLvcConfig pageStrategyLvcConfig;

        /**
         * Lvc请求生效的页面列表
         */
        @SerializedName("lvc_home_page_list")
        public List<String> lvcHomePageList;

        @SerializedName("page_info_enable")
        public boolean pageInfoEnabled;

        @SerializedName("page_control_enable")
        public boolean pageControlEnabled;

        @SerializedName("net_quality_enable")
        public boolean netQualityEnabled;

        @SerializedName("traffic_monitor_enable")
        public boolean trafficMonitorEnabled;

        @SerializedName("control_info_enable")
        public boolean controlInfoEnabled;

        @SerializedName("ready_check_enable")
        public boolean readyCheckEnabled;

        /**
         * May be null; getSchedulerConfig then returns a new SchedulerConfig instead.
         */
        @SerializedName("scheduler_config")
        public SchedulerConfig schedulerConfig;

        public List<String> matchUrlRules(Uri uri, boolean highPriority) {
            if (PatchProxy.isSupport(new Object[]{uri, new Byte(highPriority ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6612985)) {
                return (List<String>) PatchProxy.accessDispatch(new Object[]{uri, new Byte(highPriority ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6612985);
            }
            // Starts as an immutable empty list, so a missing map, null uri, unknown page or
            // exception returns empty rather than null.
            List<String> result = Collections.emptyList();
            try {
                Map<String, List<Map<String, List<String>>>> whiteListMap;
                if (highPriority) {
                    whiteListMap = otherPageVeryHighPriorityWhiteList;
                } else {
                    whiteListMap = otherPageHighPriorityWhiteList;
                }
                if (whiteListMap == null || uri == null) {
                    return result;
                }
                // The page key joins scheme, "://", host and path, with no query, so rule lists
                // are chosen by page and then filtered by query parameters in matchFirstRule.
                String pageKey = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                List<Map<String, List<String>>> urlRules = whiteListMap.get(pageKey);
                if (urlRules != null) {
                    result = (List<String>) TunnelConfig.matchUriRules(uri, urlRules);
                    // matchUriRules yields null when nothing matched and no fallback rule existed,
                    // and that null is replaced by an empty list here.
                    if (result == null) {
                        result = Collections.emptyList();
                    }
                    return result;
                }
            } catch (Throwable th) {

            }
            return result;
        }
    }

    /** The net controller's timing: seconds after start until the launch page is cleared. */
    public static final class SchedulerConfig {

        @SerializedName("shutdown_delay")
        public int shutdownDelay;
    }

    /**
     * common_control_config section. Its defLongLinkConfig is the object getCommonControlConfig
     * edits and returns, and limitConfig supplies the RTT bounds and counts.
     */
    public static final class CommonControlConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("enable")
        public boolean enable;

        @SerializedName("def_long_link_config")
        public ConcurrencyPriorityURLManager.ControlConfig defLongLinkConfig;

        @SerializedName("limit_config")
        public LimitConfig limitConfig;
    }

    /**
     * RTT bounds and per-band limit counts. An RTT below goodConnDuration uses goodLimitCount,
     * above weakConnDuration uses weakLimitCount, and otherwise normalLimitCount applies.
     */
    public static final class LimitConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("goodConnDuration")
        public long goodConnDuration;
        @SerializedName("weakConnDuration")
        public long weakConnDuration;
        @SerializedName("weakLimitCount")
        public int weakLimitCount;
        @SerializedName("normalLimitCount")
        public int normalLimitCount;
        @SerializedName("goodLimitCount")
        public int goodLimitCount;
    }

    /**
     * Device-level strategy entry. Keys use camelCase except the two snake_case ones, matching the
     * pushed JSON.
     */
    public static final class StrategyLvcDeviceConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("goodConnDuration")
        public long goodConnDuration;
        @SerializedName("weakConnDuration")
        public long weakConnDuration;
        @SerializedName("goodLimitCount")
        public int goodLimitCount;
        @SerializedName("normalLimitCount")
        public int normalLimitCount;
        @SerializedName("weakLimitCount")
        public int weakLimitCount;
        /**
         * 请求策略服务等待时间
         */
        @SerializedName("strategyTimeout")
        public int strategyTimeout;
        @SerializedName("append_tunnel_count")
        public int appendTunnelCount;

        /**
         * PageStrategy请求超时时间
         */
        @SerializedName("page_strategy_request_timeout")
        public long pageStrategyRequestTimeout;

        /**
         * Gson uses these values for keys the JSON omits; the limit counts stay 0.
         */
        public StrategyLvcDeviceConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1970439)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1970439);
                return;
            }
            appendTunnelCount = 1;
            // Long.MAX_VALUE bounds put every finite RTT below the good threshold.
            goodConnDuration = Long.MAX_VALUE;
            weakConnDuration = Long.MAX_VALUE;
            strategyTimeout = 6;
            pageStrategyRequestTimeout = 500;
        }
    }

    /**
     * LVC策略配置
     */
    public static final class StrategyLvcConfig {

        /**
         * Chosen by getStrategyLvcConfig or getPageStrategyLvcConfig. A default instance has
         * strategyLvcEnable false and a null device map.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * LVC策略生效开关,默认不生效
         */
        @SerializedName("strategy_lvc_enable")
        public boolean strategyLvcEnable;

        /**
         * 设备等级控流参数
         */
        @SerializedName("strategy_lvc_device_config")
        public Map<String, StrategyLvcDeviceConfig> strategyLvcDeviceConfig;
    }

    /**
     * Device-level short-link entry chosen by getShortLinkConfig; its cronetTimeoutEnable is
     * copied to storage by saveNetConfigToStorage.
     */
    public static final class ShortLinkConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 好网TCP往返时间阈值
         */
        @SerializedName("good_net_tcp_rtt")
        public int goodNetTcpRtt;
        /**
         * 差网TCP往返时间阈值
         */
        @SerializedName("bad_net_tcp_rtt")
        public int badNetTcpRtt;

        /**
         * 被限制的请求名单
         */
        @SerializedName("limit_color_list")
        public Map<String, List<String>> limitColorList;

        /**
         * bundle名单
         */
        @SerializedName("bundle_white_list")
        public List<String> bundleWhiteList;

        /**
         * cronet接入超时开关
         */
        @SerializedName("is_cronet_timeout_enable")
        public boolean cronetTimeoutEnable;

        /**
         * 指定请求基础队列的映射关系
         */
        @SerializedName("queue_type_map")
        public Map<String, String> queueTypeMap;

        /**
         * 队列类型特征定义
         */
        @SerializedName("queue_type_feature_map")
        public Map<String, Integer> queueTypeFeatureMap;

        /**
         * 弱网判断类型，默认为1
         */
        @SerializedName("weak_net_status_type")
        public int weakNetStatusType;

        /**
         * 非弱网下的请求并发数
         */
        @SerializedName("concurrent_count_at_non_weak_net")
        public Map<String, Integer> concurrentCountAtNonWeakNet;

        /**
         * 弱网下的请求并发数
         */
        @SerializedName("concurrent_count_at_weak_net")
        public Map<String, Integer> concurrentCountAtWeakNet;

        /**
         * 省电场景下的请求并发数
         */
        @SerializedName("concurrent_count_at_conservation_scene")
        public Map<String, Integer> concurrentCountAtConservationScene;

        /**
         * 自动释放并发配置
         */
        @SerializedName("auto_release_concurrent_config")
        public AutoReleaseConfig autoReleaseConcurrentConfig;

        public ShortLinkConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5181976)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5181976);
                return;
            }

            // weakNetStatusType defaults to 1, and the release config is always non-null unless
            // the JSON sets it to null.
            weakNetStatusType = 1;
            autoReleaseConcurrentConfig = new AutoReleaseConfig();
        }
    }

    /**
     * Device-level babel entry. Its interval lists are indexed by level in getIntervalByIndex.
     */
    public static class BabelControlConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 策略-统一开关
         */
        @SerializedName("babel_control_enable")
        public boolean babelControlEnable;


        /**
         * 策略-HORN控流开关
         */
        @SerializedName("horn_control_enable")
        public boolean hornControlEnable;


        /**
         * 策略-配置上报开关
         */
        @SerializedName("babel_common_control_enable")
        public boolean babelCommonControlEnable;


        /**
         * 等级间上报时间Interval间隔，Nrt list
         */
        @SerializedName("babel_nrt_interval_list")
        public List<Integer> babelNrtIntervalList;

        /**
         * 等级间上报时间Interval间隔，RT list
         */
        @SerializedName("babel_rt_interval_list")
        public List<Integer> babelRtIntervalList;

        public BabelControlConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15355435)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15355435);
                return;
            }
            // Three zero intervals, so levels 0 to 2 give 0 and any other level also gives 0 when
            // nothing is configured.
            int defInterval = 0;
            babelNrtIntervalList = Arrays.asList(defInterval, defInterval, defInterval);
            babelRtIntervalList = Arrays.asList(defInterval, defInterval, defInterval);
        }
    }

    public static void onTunnelCommonConfig(Context context, boolean state, String value) {
        // Public route for Horn pushes of the common config: applies the JSON and then persists
        // it.
        onTunnelCommonConfigResult(context, state, value);
    }

    public static void onTunnelConfig(boolean state, String value) {
        // Public route for Horn pushes of the switch config; failed or empty pushes are ignored.
        onTunnelConfigResult(state, value);
    }

    public static void initTunnelConfig(final Context context, final Runnable loaded) {
        // Runs initialization on the calling thread, unlike postInit, which queues it on the
        // executor.
        initHornConfig(context, loaded);
    }

    /** The work that postInit queues: Horn initialization off the calling thread. */
    private static final class ConfigInitTask implements Runnable {
        private final Context context;
        private final Runnable loaded;

        ConfigInitTask(Context context, Runnable loaded) {
            this.context = context;
            this.loaded = loaded;
        }

        @Override
        public void run() {
            // Runs the whole Horn initialization and then the optional callback on the executor
            // thread.
            initTunnelConfig(context, loaded);
        }
    }

    /** Horn callback for network_tunnel_switch_config. */
    private enum TunnelSwitchListener implements HornCallback {
        /**
         * Single shared listener; the switch config needs no context, so one instance serves every
         * registration.
         */
        INSTANCE;

        @Override
        public void onChanged(boolean enable, String result) {
            onTunnelConfig(enable, result);
        }
    }

    /** Horn callback for network_tunnel_common_config_v1. */
    private static final class CommonConfigListener implements HornCallback {
        /**
         * Context captured at registration, passed to each push so the persisted values go to its
         * storage center.
         */
        private final Context context;

        CommonConfigListener(Context context) {
            this.context = context;
        }

        @Override
        public void onChanged(boolean enable, String result) {
            onTunnelCommonConfig(context, enable, result);
        }
    }
}
