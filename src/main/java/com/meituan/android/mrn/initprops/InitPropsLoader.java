/*
 * Loads per-component init-props config files from a bundle, caches them, and turns them into a
 * props map for a page. loadProps picks the file name from the component, reads it once through
 * loadConfigFor or parseConfig into configs, and marks it in loadedFlags. It then runs the
 * config's hook APIs through one lazily created MsiApiManager. Each string prop is resolved as a
 * template against the hook results, the URI and shared app and device values. The props and
 * per-step timing go to the callback with a status pair.
 */
package com.meituan.android.mrn.initprops;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.AppInfo;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.debug.listener.BundleTypeHelper;
import com.meituan.android.mrn.expression.ExpressionResolver;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.msi.ApiInvocation;
import com.meituan.android.mrn.msi.MRNMsiApiStepInfo;
import com.meituan.android.mrn.msi.MsiApiManager;
import com.meituan.android.mrn.utils.FileUtils2;
import com.meituan.dio.file.BundleFile;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InitPropsLoader {

    public MRNBundle bundle;
    public Context context;

    /**
     * Keyed by config file name and set once a load has been tried, whether or not parsing
     * succeeded, so loadProps tries each name once per loader.
     */
    public ConcurrentHashMap<String, Boolean> loadedFlags;
    /**
     * Parsed configs by file name; a component's name can map to the same object as
     * init_properties.json when it inherits the shared file.
     */
    public ConcurrentHashMap<String, MRNInitPropsConfig> configs;

    public static final Gson gson = new Gson();

    /**
     * Filled once for all loaders by buildGlobalProps; only the uuid entry is rewritten on later
     * calls.
     */
    public static ConcurrentHashMap<String, Object> globalProps;

    public MsiApiManager hookHelper;

    /**
     * Both maps start empty, and nothing is read until loadProps.
     */
    public InitPropsLoader(MRNBundle bundle, Context context) {
        this.bundle = bundle;
        this.context = context;
        loadedFlags = new ConcurrentHashMap<>();
        configs = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked lazy init fills the app and device values once; the uuid is rewritten on
     * every call and becomes an empty string when no AppInfo is available.
     */
    private static Map<String, Object> buildGlobalProps() {
        if (globalProps == null) {
            synchronized (InitPropsLoader.class) {
                if (globalProps == null) {
                    globalProps = new ConcurrentHashMap<>();
                    final AppInfo info = EnvironmentManager.getAppInfo();
                    if (info != null) {
                        globalProps.put("uuid", info.getUuid());
                        globalProps.put("appId", info.getAppId());
                        globalProps.put("appName", info.getAppName());
                        globalProps.put("appVersion", info.getVersionName());
                        globalProps.put("buildNumber", info.getBuildNumber());
                    }
                    globalProps.put("mrnVersion", "3.1252.201");
                    globalProps.put("osVersion", Build.VERSION.RELEASE);
                    globalProps.put("deviceManufacturer", Build.BRAND);
                    globalProps.put("deviceModel", Build.MODEL);
                }
            }
        }
        globalProps.put("uuid", EnvironmentManager.getAppInfo() != null ? EnvironmentManager.getAppInfo().getUuid() : "");
        return globalProps;
    }

    /**
     * Reads the component's own file if it exists, otherwise falls back to the shared file. For
     * example, component home asks for init_properties_home.json; if that is absent and the shared
     * file lists home in components, or has no list, configs maps the home name to the shared
     * config. A missing file returns true, so absence is not a failure.
     */
    private boolean loadConfigFor(String component, String fileName) {
        BundleFile globalFile = new BundleFile(bundle.getBundlePath(), fileName);
        if (globalFile.exists()) {
            String configStr = FileUtils2.readText(globalFile);
            return parseConfig(configStr, fileName);
        } else {
            // The shared name with no file leaves nothing to load and nothing to inherit.
            if (TextUtils.equals(fileName, "init_properties.json")) {
                return true;
            }
            // fall back to the shared init_properties.json when the component has no own file
            boolean result = true;
            // The shared file is skipped only if loadProps already flagged it, which happens when
            // it was called with an empty component.
            if (loadedFlags.get("init_properties.json") == null || !loadedFlags.get("init_properties.json")) {
                BundleFile commonFile = new BundleFile(bundle.getBundlePath(), "init_properties.json");
                if (!commonFile.exists()) {
                    // Returns before the inherit step, so the component gets no config.
                    return true;
                }
                String configStr = FileUtils2.readText(commonFile);
                result = parseConfig(configStr, "init_properties.json");
            }
            MRNInitPropsConfig config = configs.get("init_properties.json");
            if (config != null && (config.components == null || config.components.contains(component))) {
                configs.put(fileName, config);
            }
            return result;
        }
    }

    /**
     * Returns false only when Gson throws; empty input or a null parse result returns true and
     * leaves configs unchanged.
     */
    private boolean parseConfig(String configStr, String fileName) {
        if (TextUtils.isEmpty(configStr) || TextUtils.isEmpty(fileName)) {
            return true;
        }
        final Type type = new TypeToken<MRNInitPropsConfig>() {}.getType();
        try {
            final MRNInitPropsConfig config = gson.fromJson(configStr, type);
            if (config != null) {
                configs.put(fileName, config);
            }
        } catch (Throwable t) {
            com.facebook.common.logging.FLog.e("[MRNInitPropsParser]", "loadConfig error", t);
            return false;
        }
        return true;
    }

    /**
     * Synchronized so pool threads loading the same bundle do not interleave on the flags, configs
     * and hook helper. The callback runs on whichever thread calls this.
     */
    public final synchronized void loadProps(WeakReference<Activity> reference, String component, Uri uri, InitPropsCallback callback) {
        try {
            boolean result;
            Map propsInfos = null;
            MRNMsiApiStepInfo stepInfo = new MRNMsiApiStepInfo("MRNInitPropsLoad", "mrn");
            stepInfo.startTime = System.currentTimeMillis();
            String configName = "init_properties.json";
            if (!TextUtils.isEmpty(component)) {
                // For example, component home gives init_properties_home.json, while an empty
                // component keeps the shared name.
                configName = String.format("%s%s%s", "init_properties_", component, ".json");
            }
            if (loadedFlags.get(configName) != null && loadedFlags.get(configName)) {
                result = true;
            } else {
                // With bundleType -1 and debug enabled, parseConfig(null, ...) stores nothing, so
                // no config is used and result is true.
                if (bundle.bundleType == -1 && DebugKitConfig.getDebugEnabled()) {
                    BundleTypeHelper.onDebugBundle();
                    result = parseConfig(null, configName);
                } else {
                    result = loadConfigFor(component, configName);
                }
                // Flagged even when parsing failed, so this loader does not retry a bad file.
                loadedFlags.put(configName, true);
            }
            // The recorded cost covers only config loading, not hooks or template resolution.
            stepInfo.cost = System.currentTimeMillis() - stepInfo.startTime;

            MRNInitPropsConfig config = configs.get(configName);
            Map props = new HashMap<>();
            // Without initProps no hooks run and props stays empty.
            if (config != null && config.initProps != null && config.initProps.size() > 0) {
                Map hookInfos = null;
                if (config.hook != null && config.hook.size() > 0) {
                    // The hook results feed both template resolution and the step reporting below.
                    hookInfos = getHookHelper(reference).invokeAllApis(config.hook, uri);
                }
                if (hookInfos == null) {
                    hookInfos = new HashMap();
                }
                propsInfos = hookInfos;

                JsonObject propConfigs = config.initProps;
                Set<String> keys = propConfigs.keySet();
                for (String key : keys) {
                    boolean handled = false;
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    JsonElement propElement = propConfigs.get(key);
                    // Only string primitives are templates; numbers, booleans, JSON null, objects
                    // and arrays go into props as the raw JsonElement.
                    if (propElement.isJsonPrimitive()) {
                        JsonPrimitive propStr = propElement.getAsJsonPrimitive();
                        if (propStr.isString()) {
                            handled = true;
                            Object res = ExpressionResolver.resolveTemplate(propStr.getAsString(), hookInfos, config.hook, uri, getHookHelper(reference), buildGlobalProps());
                            // A null resolution drops the key instead of storing null.
                            if (res != null) {
                                props.put(key, res);
                            }
                        }
                    }
                    if (!handled) {
                        props.put(key, propElement);
                    }
                }
            }
            if (callback != null) {
                List<MRNMsiApiStepInfo> stepInfos = new ArrayList<>();
                stepInfos.add(stepInfo);
                if (propsInfos != null && propsInfos.size() > 0) {
                    Set<Map.Entry> entrySet = propsInfos.entrySet();
                    for (Map.Entry entry : entrySet) {
                        // Each non-null hook result must be an ApiInvocation; otherwise the cast
                        // throws and the outer catch reports 1, 3.
                        if (entry.getValue() != null && ((ApiInvocation)entry.getValue()).getStepInfo() != null) {
                            stepInfos.add(((ApiInvocation)entry.getValue()).getStepInfo());
                        }
                    }
                }
                // Reports 1, 2 only when loading failed and no prop was built; otherwise 0, 0,
                // including an empty map from a successful load.
                if (!result && props.isEmpty()) {
                    callback.onResult(1, 2, props, stepInfos);
                } else {
                    callback.onResult(0, 0, props, stepInfos);
                }
            }
        } catch (Throwable t) {
            // Any throwable, including one from hooks or resolution, reports 1, 3 with null props
            // and steps.
            if (callback != null) {
                callback.onResult(1, 3, null, null);
            }
            com.facebook.common.logging.FLog.e("[MRNInitPropsParser]", "loadConfigAndParser error", t);
        }
    }

    /**
     * Created once per loader from the first activity reference; later calls reuse it and ignore
     * their own reference.
     */
    private MsiApiManager getHookHelper(WeakReference<Activity> reference) {
        if (hookHelper == null) {
            hookHelper = new MsiApiManager(reference, bundle);
        }
        return hookHelper;
    }
}
