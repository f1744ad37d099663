/*
 * Watches React Native bridge traffic (native module calls, emitted JS events, view creation, MSI
 * API calls and module lists sent from JS), ties each one to the MRNEngine and bundle that own it,
 * and logs sampled reports through Babel. registerListeners installs the listeners. Most paths run
 * buildReportInfo, then dispatchReport, then doReport, either inline or on MonitorThreadService.
 * reportedScopes is the shared state: it records which bundle and API pairs have already gone out
 * through the once-per-bundle report, and clearReportedBundle resets a bundle's entries. Container
 * extension reports and MSI metrics are logged on their own, outside doReport.
 */
package com.meituan.android.mrn.monitor;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ModuleContexts;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.listeners.CatalystListeners;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.horn.BridgeReportConfig;
import com.meituan.android.mrn.config.horn.HornSwitchesHolder;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainerFragment;
import com.meituan.android.mrn.engine.BundleUtils;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.NavigationUtils;
import com.meituan.android.mrn.utils.ReactInstanceFinder;
import com.meituan.msi.metrics.MsiMetrics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BridgeMonitor {

    /**
     * Carries one call's attributes from an entry point to doReport. apiFrom defaults to "native"
     * and only dispatchBridgeArgs changes it to "js", so the dedup key keeps the same API seen
     * from the two sides apart.
     */
    static final class ReportInfo {
        public String type;
        public String moduleName;
        public String name;
        public String bundleName;
        public String bundleVersion;
        public String from;
        public String scope;
        public String componentName;
        public String apiFrom;

        public ReportInfo() {
            this.apiFrom = "native";
        }
    }

    public static final Random random = new Random();
    /**
     * Outer key is the bundle name. Inner keys are "apiName-apiFrom", for example
     * "Foo.bar-native". An entry is added only after a once-per-bundle log is sent and removed
     * only by clearReportedBundle.
     */
    public static Map<String, Map<String, Boolean>> reportedScopes = new ConcurrentHashMap<>();

    /**
     * isModuleReportable rejects these before it reads the config allow list, so a module listed
     * here is never reported through native module calls, knb calls or "const" bridge args, even
     * if the config allows it.
     */
    public static final String[] blockedModules = {
            "MRNReportModule",
            "UIManager",
            "MSIModule",
            "MRNNativeCall",
            "MRNRaptorMetricsModule",
            "Timing",
            "NativeAnimatedModule",
            "MRNNativeToJSConfig"
    };

    /**
     * reportCreateView drops these view names before any engine lookup or sampling.
     */
    public static final String[] ignoredViewNames = {
            "RCTView",
            "RCTText",
            "RCTRawText"
    };

    /**
     * Rejected by isNotExcludedEvent, both for emitted device events and for "event" bridge args.
     */
    public static final String[] excludedEventNames = {
            "msi.event"
    };
    /**
     * Names that isMsiMethodReportable rejects, so these MSI calls never reach reportBundleCall.
     */
    public static final String[] excludedMsiMethods = {
            "reportMSIMetrics"
    };

    public static final String[] bridgeInvokeMethods = {"MCCommonModule.invokeStart", "MCCommonModule.invoke", "MCCommonModule.invokeWithTag", "MCCommonModule.invokeEnd", "HTSyncBridgeModule.invoke", "HTSyncBridgeModule.invokeWithCallback", "TrafficRnBridge.exec"};

    /**
     * contextListener forwards onStart and onStop to every entry here. Being copy-on-write, the
     * list can be iterated during a callback while another thread adds or removes a listener.
     */
    public static List<CatalystListeners.LifecycleListener> bridgeListeners = new CopyOnWriteArrayList<>();
    public static List<Object> pendingApiCalls = new CopyOnWriteArrayList<>();

    /**
     * Bridge traffic does not reach doReport until these listeners are installed. Each half reads
     * its own switch only at the moment it is called here.
     */
    public static void registerListeners() {
        registerContextListener();
        registerBridgeListeners();
    }

    private static void registerContextListener() {
        // Uses a different switch from bridge reporting, so listeners in bridgeListeners get
        // callbacks only when this switch is on.
        if (!HornSwitchesHolder.instance.isEnableContextListener()) {
            return;
        }
        CatalystListeners.setLifecycleListener(contextListener);
    }

    private static void registerBridgeListeners() {
        // The module-call listener and the JS-call listener both depend on the report switch.
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }
        CatalystListeners.setModuleListener(moduleCallListener);
        CatalystListeners.setJsCallListener(eventEmitListener);
    }

    /**
     * Null and duplicate registrations are ignored, so each listener is notified at most once per
     * lifecycle callback.
     */
    public static void addBridgeListener(CatalystListeners.LifecycleListener listener) {
        if (listener != null && !bridgeListeners.contains(listener)) {
            bridgeListeners.add(listener);
        }
    }

    public static void removeBridgeListener(CatalystListeners.LifecycleListener listener) {
        if (listener != null && bridgeListeners.contains(listener)) {
            bridgeListeners.remove(listener);
        }
    }

    /**
     * Needs no engine lookup: bundleName comes from the caller, bundleVersion stays null and from
     * is "knb". scope and componentName stay null, and doReport puts scope into the params as
     * null.
     */
    @SuppressWarnings("unused")
    public static void reportKnbCall(
            String type,
            String moduleName,
            String name,
            String bundleName,
            String componentName) {

        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }

        // Uses the same block list and config allow list as native module calls.
        if (isModuleReportable(moduleName)) {
            ReportInfo info = new ReportInfo();
            info.type = type;
            info.from = "knb";
            info.moduleName = moduleName;
            info.name = name;
            info.bundleName = bundleName;
            info.bundleVersion = null;
            dispatchReport(info);
        }
    }

    private static boolean isNotExcludedEvent(String eventName) {
        // A null or empty event name counts as excluded, so a nameless event is never reported.
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        for (String excludedName : excludedEventNames) {
            if (TextUtils.equals(excludedName, eventName)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isModuleReportable(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        for (String blocked : blockedModules) {
            if (TextUtils.equals(blocked, moduleName)) {
                return false;
            }
        }

        // Called only when the name is non-empty and not on the block list, so the remote allow
        // list cannot override the block list.
        return BridgeReportConfig.instance.isModuleAllowed(moduleName);
    }

    /**
     * Finds the engine by looking for this CatalystInstance among the held engines. If none
     * matches, reportBundleCall drops the call. scope is always empty here.
     */
    private static void reportIfEnabled(String type, String moduleName, String type2, CatalystInstance instance) {
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }

        reportBundleCall(type, moduleName, type2, "", findRuntimeByInstance(instance), null);
    }

    public static void reportContextCall(
            String type,
            String moduleName,
            String name,
            ReactApplicationContext context,
            Object[] args) {
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }

        // Finds the engine from the module's application context; a context with no engine leads
        // to no report.
        MRNEngine engine = ReactInstanceFinder.findInstanceForApplicationContext(context);
        reportBundleCall(type, moduleName, name, "", engine, null);
    }

    private static void reportBundleCall(
            String type,
            String moduleName,
            String name,
            String scope,
            MRNEngine engine,
            Object[] args) {
        // A call that cannot be tied to an engine is dropped, so the null-engine branch of
        // buildReportInfo is never reached through this method.
        if (engine == null) {
            return;
        }

        ReportInfo info = buildReportInfo(type, moduleName, name, scope, engine);
        dispatchReport(info);
    }

    /**
     * Uses the loaded bundle's name and version when a bundle is present. Otherwise it falls back
     * to the engine's bundleName with no version, and doReport then leaves bundle_version out.
     */
    private static ReportInfo buildReportInfo(
            String type,
            String moduleName,
            String name,
            String scope,
            MRNEngine engine) {
        String bundleName;
        String bundleVersion;
        String componentName = null;
        if (engine != null) {
            MRNBundle bundle = engine.bundle;
            componentName = engine.componentName;
            if (bundle != null) {
                bundleName = bundle.name;
                bundleVersion = bundle.version;
            } else {
                bundleName = engine.bundleName;
                bundleVersion = null;
            }
        } else {
            bundleName = null;
            bundleVersion = null;
        }
        ReportInfo info = new ReportInfo();
        info.type = type;
        info.moduleName = moduleName;
        info.name = name;
        info.bundleName = bundleName;
        info.bundleVersion = bundleVersion;
        info.from = "mrn";
        info.scope = scope;
        info.componentName = componentName;
        return info;
    }

    private static String joinModuleName(String moduleName, String apiName) {
        // For example, "Foo" and "bar" give "Foo.bar", and an empty module name gives just "bar".
        // This string is the key for the API allow list, both sample rates and the dedup set.
        return TextUtils.isEmpty(moduleName) ? apiName : String.format("%s.%s", moduleName, apiName);
    }

    private static void dispatchReport(final ReportInfo info) {
        if (info == null) {
            return;
        }

        // When the switch is on, the log is built on MonitorThreadService and not on the thread
        // that made the call; otherwise it is built inline.
        if (BridgeReportConfig.instance.isEnablePostOtherThread()) {
            MonitorThreadService.execute(() -> reportInfo(info));
        } else {
            doReport(info);
        }
    }

    public static void reportInfo(ReportInfo info) {
        reportDirect(info);
    }

    private static void reportDirect(ReportInfo info) {
        doReport(info);
    }

    // Reports once per bundle and API (sampled), and separately by the global sample rate.
    private static void doReport(ReportInfo info) {
        // Any failure is logged and swallowed, so monitoring never throws back into the bridge
        // call that triggered it.
        try {
            String apiName = joinModuleName(info.moduleName, info.name);
            // Goes on only when at least one of the two report modes is on and the joined API name
            // passes the allow list.
            if (!((BridgeReportConfig.instance.isEnableReport() || BridgeReportConfig.instance.isEnableBridgeReportOnce())
                    && BridgeReportConfig.instance.isApiAllowed(apiName))) {
                return;
            }

            // Stays 1 when the once-per-bundle path is not taken.
            int bundleSampleRate = 1;
            boolean reportForBundle = BridgeReportConfig.instance.isEnableBridgeReportOnce();
            if (reportForBundle) {
                // Needs a non-empty bundle name and API name, and then only passes if this bundle
                // has no recorded key for this API and side.
                reportForBundle = !TextUtils.isEmpty(info.bundleName);
                if (reportForBundle && !TextUtils.isEmpty(apiName)) {
                    Map<String, Boolean> cache = reportedScopes.get(info.bundleName);
                    reportForBundle = cache == null || !cache.containsKey(String.format("%s-%s", apiName, info.apiFrom));
                } else {
                    reportForBundle = false;
                }
                if (reportForBundle) {
                    bundleSampleRate = BridgeReportConfig.instance.getBundleSampleRate(apiName);
                    bundleSampleRate = bundleSampleRate <= 0 ? 1 : bundleSampleRate;
                    // nextInt returns 0 to rate-1 and only rate-1 matches, so the chance is 1 in
                    // rate: a rate of 10 fires only on 9, which is 10%. A rate of zero or less
                    // becomes 1 and always fires. A miss records nothing, so a later call of the
                    // same API gets another chance.
                    reportForBundle = random.nextInt(bundleSampleRate) == bundleSampleRate - 1;
                }
            }

            // When the config returns zero or less, this default makes a call pass with a chance
            // of 1 in 100000.
            int bridgeSampleRate = 100000;
            boolean reportForBridge = BridgeReportConfig.instance.isEnableReport();
            if (reportForBridge) {
                bridgeSampleRate = BridgeReportConfig.instance.getBridgeSampleRate(apiName);
                bridgeSampleRate = bridgeSampleRate <= 0 ? 100000 : bridgeSampleRate;
                reportForBridge = random.nextInt(bridgeSampleRate) == bridgeSampleRate - 1;
            }
            // The two decisions are made independently, so one call can produce both logs, either
            // one, or neither.
            if (!reportForBundle && !reportForBridge) {
                return;
            }
            // Both logs are built from this one map. Bundle, biz, version and component fields are
            // added only when they are non-empty.
            final Map<String, Object> customParams = MRNMonitor.createBaseOptions();
            customParams.put("type", info.type);
            customParams.put("module_name", info.moduleName);
            customParams.put("name", info.name);
            if (!TextUtils.isEmpty(info.bundleName)) {
                customParams.put("bundle_name", info.bundleName);
                // biz is derived from the bundle name and is left out when it comes back empty.
                String bizName = BundleUtils.getBizName(info.bundleName);
                if (!TextUtils.isEmpty(bizName)) {
                    customParams.put("biz", bizName);
                }
            }
            customParams.put("from", info.from);
            if (!TextUtils.isEmpty(info.bundleVersion)) {
                customParams.put("bundle_version", info.bundleVersion);
            }
            customParams.put("scope", info.scope);
            if (!TextUtils.isEmpty(info.componentName)) {
                customParams.put("component_name", info.componentName);
            }
            customParams.put("api_from", info.apiFrom);
            if (reportForBundle) {
                // The key is recorded only after the bundle sample succeeds, so each bundle, API
                // and side is logged at most once until clearReportedBundle removes the bundle.
                Map<String, Boolean> aCache = reportedScopes.get(info.bundleName);
                if (aCache == null) {
                    aCache = new ConcurrentHashMap<>();
                    reportedScopes.put(info.bundleName, aCache);
                }
                aCache.put(String.format("%s-%s", apiName, info.apiFrom), true);
                // "$sr" holds the sample rate as a fraction so counts can be scaled back up, for
                // example 0.1 for a rate of 10.
                customParams.put("$sr", 1.0f / bundleSampleRate);
                Babel.log(new Log.Builder("")
                        .tag("MRNBridgeReportForBundle")
                        .optional(customParams)
                        .reportChannel("prism-report-mrn")
                        .value(0L)
                        .lv4LocalStatus(true)
                        .build());
            }
            if (reportForBridge) {
                // Replaces the bundle rate in the shared map with the bridge rate, for example
                // 1.0E-5 under the default of 100000.
                customParams.put("$sr", 1.0f / bridgeSampleRate);
                Babel.log(new Log.Builder("")
                        .tag("MRNBridgeReport")
                        .optional(customParams)
                        .reportChannel("prism-report-mrn")
                        .value(0L)
                        .lv4LocalStatus(true)
                        .build());
            }
        } catch (Throwable e) {
            com.facebook.common.logging.FLog.e("MRNBridgeInvokeMonitor", "report bridge call info error", e);
        }
    }

    public static void reportActivity(Activity activity, String bundleName) {
        // The check is an exact class match, so MRNBaseActivity itself is skipped and any subclass
        // is reported as extend type "0" under its own class name. activity must not be null.
        if (activity.getClass() == MRNBaseActivity.class) {
            return;
        }
        reportExtend("0", activity.getClass().getCanonicalName(), bundleName);
    }

    public static void reportFragment(Fragment fragment, String bundleName) {
        // The plain container fragment is reported as "1" under its host activity's class, and it
        // is skipped while it has no activity. Any other fragment class, subclasses included, is
        // reported as "0" under its own name.
        if (fragment.getClass() == MRNContainerFragment.class) {
            if (fragment.getActivity() != null) {
                reportExtend("1", fragment.getActivity().getClass().getCanonicalName(), bundleName);
            }
        } else {
            reportExtend("0", fragment.getClass().getCanonicalName(), bundleName);
        }
    }

    private static void reportExtend(String extendType, String parentContainer, String bundleName) {
        // Has its own switch and no sampling, so every call logs once that switch is on.
        if (!BridgeReportConfig.instance.isEnableReportForContainer()) {
            return;
        }
        final Map<String, Object> customParams = MRNMonitor.createBaseOptions();
        customParams.put("extend_type", extendType);
        customParams.put("parent_container", parentContainer);
        customParams.put("bundle_name", bundleName);
        Babel.log(new Log.Builder("")
                .tag("MRNContainerExtendReport")
                .optional(customParams)
                .reportChannel("prism-report-mrn")
                .value(0L)
                .lv4LocalStatus(true)
                .build());
    }

    public static void reportCreateView(ReactApplicationContext context, String viewName) {
        // Passes three gates in turn: this named switch, the ignored names, then the report switch
        // inside reportContextCall. The view name is reported as the API name under type
        // "component".
        if (!HornSwitchesHolder.instance.isSwitchOn("MRNCreateView")) {
            return;
        }
        if (ignoredViewNames.length > 0) {
            for (String name : ignoredViewNames) {
                if (TextUtils.equals(name, viewName)) {
                    return;
                }
            }
        }

        reportContextCall("component", "UIManagerCreateView", viewName, context, null);
    }

    /**
     * Only ReactContextBaseJavaModule instances have a context that can lead to an engine; other
     * modules are ignored. Errors are swallowed so the module call itself is not disturbed.
     */
    public static CatalystListeners.ModuleCallListener moduleCallListener = new CatalystListeners.ModuleCallListener() {
        @Override
        public final void onModuleCall(BaseJavaModule module, String methodName, Object[] args) {
            if (module instanceof ReactContextBaseJavaModule) {
                String moduleName = module.getName();
                try {
                    // The module's application context is what reportContextCall uses to find the
                    // owning engine.
                    ReactApplicationContext context = ModuleContexts.of((ReactContextBaseJavaModule) module);
                    if (shouldReportModule(moduleName)) {
                        reportContextCall("api", moduleName, methodName, context, null);
                    }
                    if (getPendingApiCalls() != null) {
                        for (Object pendingCall : getPendingApiCalls()) {
                        }
                    }
                } catch (Throwable ignored) {

                }
            }
        }
    };

    public static CatalystListeners.JsCallListener eventEmitListener = new CatalystListeners.JsCallListener() {
        @Override
        public final void onJsCall(CatalystInstance instance, String moduleName, String methodName, Object[] args) {
            // Only RCTDeviceEventEmitter.emit calls with exactly two arguments count. The first
            // argument, if it is a String, is the event name and is reported as the API name with
            // type "event".
            if (TextUtils.equals("RCTDeviceEventEmitter", moduleName)
                    && TextUtils.equals("emit", methodName)
                    && args != null
                    && args.length == 2) {
                try {
                    if (args[0] instanceof String) {
                        if (shouldReportEvent((String) args[0])) {
                            reportInstanceCall("event", moduleName, (String) args[0], instance);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    };

    public static CatalystListeners.LifecycleListener contextListener = new CatalystListeners.LifecycleListener() {
        @Override
        public final void onStart(ReactApplicationContext context, String className, int rootTxgId) {
            // The class name passed to onStart is treated as the created view's name before the
            // call is forwarded.
            reportCreateView(context, className);
            if (getBridgeListeners() != null) {
                for (CatalystListeners.LifecycleListener listener : (List<CatalystListeners.LifecycleListener>) getBridgeListeners()) {
                    listener.onStart(context, className, rootTxgId);
                }
            }
        }

        @Override
        public void onStop(ReactApplicationContext context, String className, int rootTxgId) {
            // onStop only forwards to the registered listeners and reports nothing itself.
            if (getBridgeListeners() != null) {
                for (CatalystListeners.LifecycleListener listener : (List<CatalystListeners.LifecycleListener>) getBridgeListeners()) {
                    listener.onStop(context, className, rootTxgId);
                }
            }
        }
    };

    public static boolean shouldReportEvent(String eventName) {
        return isNotExcludedEvent(eventName);
    }

    public static List getPendingApiCalls() {
        return pendingApiCalls;
    }

    public static boolean shouldReportModule(String moduleName) {
        return isModuleReportable(moduleName);
    }

    public static List getBridgeListeners() {
        return bridgeListeners;
    }

    public static void reportInstanceCall(String type, String moduleName, String type2, CatalystInstance instance) {
        reportIfEnabled(type, moduleName, type2, instance);
    }

    /**
     * 通过CatalystInstance找到对应的MRNEngine
     */
    public static MRNEngine findRuntimeByInstance(CatalystInstance catalystInstance) {
        if (catalystInstance == null) {
            return null;
        }
        // Matching is by identity with the catalyst instance of each engine's current React
        // context, so an engine whose context was rebuilt no longer matches an old instance. Null
        // is returned when nothing matches or when listing the engines throws.
        MRNEngine result = null;
        List<MRNEngine> engines;
        try {
            engines = EngineHolder.getInstance().getEngines();
            for (MRNEngine engine : engines) {
                if (engine != null && engine.getReactInstanceManager() != null
                        && engine.getReactInstanceManager().getCurrentReactContext() != null
                        && engine.getReactInstanceManager().getCurrentReactContext().getCatalystInstance() == catalystInstance) {
                    result = engine;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void postApiCall(
            String apiName,
            String scope,
            WeakReference<ReactApplicationContext> contextRef) {
        // The switch is read on the caller's thread. Engine lookup runs later on the monitor
        // thread, and because the context is held weakly it may be collected by then, in which
        // case nothing is reported.
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }
        MonitorThreadService.execute(() -> reportMsiCallRef(apiName, contextRef, scope));
    }

    public static void reportMsiCallRef(String apiName, WeakReference contextRef, String scope) {
        dispatchMsiCall(apiName, contextRef, scope);
    }

    /**
     * The module name is fixed as "MSIModule". isModuleReportable is not consulted on this path,
     * so its block list does not apply. Only excludedMsiMethods filters these calls.
     */
    private static void dispatchMsiCall(String apiName, WeakReference contextRef, String scope) {
        if (isMsiMethodReportable(apiName)) {
            if (contextRef != null && contextRef.get() != null) {
                reportBundleCall(
                        "api",
                        "MSIModule",
                        apiName,
                        scope,
                        ReactInstanceFinder.findInstanceForApplicationContext((ReactApplicationContext) contextRef.get()),
                        null);
            }
        }
    }

    /**
     * Follows the same pattern as postApiCall: the switch is read first, and the weakly held
     * context is resolved later on the monitor thread.
     */
    public static void postCreateView(String className, WeakReference<ReactApplicationContext> contextRef) {
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }
        MonitorThreadService.execute(() -> reportCreateViewRef(contextRef, className));
    }

    /**
     * Runs apart from doReport. It needs a loaded bundle and the native report switch, then keeps
     * a call only when nextInt returns 0: a rate of 4 keeps 25%. A rate of zero or less turns
     * reporting off, where doReport would use a default.
     */
    public static void reportMsiMetrics(MRNEngine engine, String methodName) {
        if (engine == null || engine.bundle == null) {
            return;
        }
        if (!BridgeReportConfig.instance.isEnableNativeReport()) {
            return;
        }
        // The page path stays "" when there is no instance manager, and a null path is also sent
        // as "".
        String topPage = "";
        ReactInstanceManager instanceManager = engine.getReactInstanceManager();
        if (instanceManager != null) {
            topPage = NavigationUtils.getTopPagePath(instanceManager.getCurrentReactContext());
        }
        int sampleRate = BridgeReportConfig.instance.getReportMRN2KNBSampleRate();
        if (sampleRate <= 0 || random.nextInt(sampleRate) != 0) {
            return;
        }
        MsiMetrics.MetricsBuilder builder = new MsiMetrics.MetricsBuilder()
                .setName(methodName)
                .setSource(MsiMetrics.MetricsSource.TITANS)
                .setPlatform(MsiMetrics.MetricsSource.MRN.name())
                .addTag("bundle_name", engine.bundle.name)
                .addTag("bundle_version", engine.bundle.version)
                .addTag("page_path", topPage == null ? "" : topPage)
                .addTag("biz_name", engine.bundle.biz);

        MsiMetrics.report(builder);
    }

    public static void reportCreateViewRef(WeakReference contextRef, String className) {
        dispatchCreateView(contextRef, className);
    }

    private static void dispatchCreateView(WeakReference contextRef, String className) {
        if (contextRef != null && contextRef.get() != null) {
            reportCreateView((ReactApplicationContext) contextRef.get(), className);
        }
    }

    /**
     * The switch is read before handing off. The context is held weakly so a queued report does
     * not keep it alive.
     */
    public static void postBridgeArgs(
            String type,
            ReadableMap args,
            WeakReference<ReactApplicationContext> contextRef) {
        if (!BridgeReportConfig.instance.isEnableReport()) {
            return;
        }
        MonitorThreadService.execute(() -> reportBridgeArgsRef(contextRef, args, type));
    }

    public static void reportBridgeArgsRef(WeakReference contextRef, ReadableMap args, String type) {
        dispatchBridgeArgs(contextRef, args, type);
    }

    /**
     * args maps each module name to an array of method or event names sent from JS. Each name
     * becomes its own report marked apiFrom "js".
     */
    private static void dispatchBridgeArgs(WeakReference contextRef, ReadableMap args, String type) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        MRNEngine engine = ReactInstanceFinder.findInstanceForApplicationContext((ReactApplicationContext) contextRef.get());
        if (engine == null) {
            return;
        }

        ReadableMapKeySetIterator moduleIterator = args.keySetIterator();
        while (moduleIterator.hasNextKey()) {
            String moduleName = moduleIterator.nextKey();
            if (!TextUtils.isEmpty(moduleName)) {
                boolean canReport = true;
                // Only type "const" checks each module against the block list and allow list; for
                // other types every non-empty module name passes.
                if (TextUtils.equals("const", type)) {
                    canReport = isModuleReportable(moduleName);
                }
                if (canReport) {
                    ReadableArray methods = args.getArray(moduleName);
                    if (methods != null && methods.size() > 0) {
                        for (int j = 0; j < methods.size(); j++) {
                            String apiName = methods.getString(j);
                            if (TextUtils.equals("event", type)) {
                                // For "event", canReport is recomputed for each name. For other
                                // types it keeps the module-level value across the loop.
                                canReport = isNotExcludedEvent(apiName);
                            }
                            if (canReport) {
                                ReportInfo info = buildReportInfo(type, moduleName, apiName, "", engine);
                                info.apiFrom = "js";
                                dispatchReport(info);
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean isMsiMethodReportable(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return false;
        }
        // A name that is empty or listed is rejected; every other name passes.
        if (excludedMsiMethods != null) {
            for (String excludedName : excludedMsiMethods) {
                if (TextUtils.equals(excludedName, methodName)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void clearReportedBundle(String bundleName) {
        // Removing the bundle's dedup set lets its calls send once-per-bundle reports again. Empty
        // or unknown bundle names change nothing.
        if (reportedScopes != null && !TextUtils.isEmpty(bundleName)) {
            if (reportedScopes.containsKey(bundleName)) {
                reportedScopes.remove(bundleName);
            }
        }
    }
}
