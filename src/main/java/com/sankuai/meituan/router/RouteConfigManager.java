/*
 * Picks the RouteConfig that applies to an intent, and resolves which activity an intent would
 * open. findRouteConfig first searches the online list and, only when that finds nothing, searches
 * the list from a RouteConfigProvider. Both searches use matchConfig. The online list sits in the
 * static onlineConfigs and is replaced as a whole under the class monitor. It is filled from JSON
 * that a Horn callback delivers after obtainConfig2 registers it, or from Horn's cached "aid"
 * JSON, which loadCachedConfigs reads off the main thread. A disabled config, empty JSON or a
 * parse failure sets the list to null, so lookups fall through to the provider.
 */
package com.sankuai.meituan.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.DebugLogUtil;
import com.sankuai.meituan.router.config.RouteConfig;
import com.sankuai.meituan.router.config.RouteConfigProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteConfigManager {

    /**
     * Parsed online configs, or null when there are none. The list is swapped out whole rather
     * than edited, so a reader that copies the reference sees a stable list.
     */
    public static List<RouteConfig> onlineConfigs;

    /**
     * Bad JSON does not throw here. parseOnlineConfigs reports it and clears the list.
     */
    public static void applyOnlineJson(String netJson) {
        parseOnlineConfigs(netJson);
    }

    public static void setOnlineConfigs(List<RouteConfig> configs) {
        if (PatchProxy.isSupport(new Object[] { configs }, null, changeQuickRedirect, 10425468)) {
            PatchProxy.accessDispatch(new Object[] { configs }, null, changeQuickRedirect, 10425468);
        } else {
            // Uses the same class monitor as loadCachedConfigs and the snapshot read in
            // findOnlineRouteConfig.
            synchronized (RouteConfigManager.class) {
                onlineConfigs = configs;
            }
        }
    }

    public static RouteConfig findRouteConfig(Context context, String realSrc, Intent intent, RouteConfigProvider provider) {
        if (PatchProxy.isSupport(new Object[] { context, realSrc, intent, provider }, null, changeQuickRedirect, 1926492)) {
            return (RouteConfig) PatchProxy.accessDispatch(new Object[] { context, realSrc, intent, provider }, null, changeQuickRedirect, 1926492);
        }
        // The provider is asked only when the online search finds nothing, which includes the case
        // where the online list is null.
        RouteConfig config = findOnlineRouteConfig(context, realSrc, intent);
        if (config == null) {
            config = findConfigFromProvider(context, realSrc, intent, provider);
        }
        return config;
    }

    private static RouteConfig findOnlineRouteConfig(Context context, String realSrc, Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, realSrc, intent }, null, changeQuickRedirect, 11378469)) {
            return (RouteConfig) PatchProxy.accessDispatch(new Object[] { context, realSrc, intent }, null, changeQuickRedirect, 11378469);
        }
        List<RouteConfig> configList;
        synchronized (RouteConfigManager.class) {
            // Takes a snapshot of the reference, so a concurrent replacement cannot change the
            // list while matchConfig walks it.
            configList = onlineConfigs;
        }

        DebugLogUtil.d("onlineConfigs is null? " + (configList == null));

        RouteConfig onlineConfig = matchConfig(context, configList, realSrc, intent);
        if (onlineConfig != null) {
            // The flag is set on the matched object inside the online list itself, so it stays set
            // on that shared object for later lookups.
            onlineConfig.isFromOnline = true;
        }

        return onlineConfig;
    }

    private synchronized static void loadCachedConfigs() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10690114)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10690114);
        } else if (onlineConfigs != null && onlineConfigs.size() != 0) { // 有在线配置则直接返回
            return;
        } else {

            long start = System.currentTimeMillis();

            String json = Horn.accessCache("aid");
            if (!TextUtils.isEmpty(json)) {
                // Parsing happens while this synchronized method holds the class monitor. The
                // nested setOnlineConfigs call takes the same monitor again, which is allowed
                // because Java monitors are reentrant.
                parseOnlineConfigs(json);
            }

            long cost = System.currentTimeMillis() - start;
            DebugLogUtil.d("readOnlineConfigFormCache end thread:" + Thread.currentThread().getName() + " cost:" + cost);
        }
    }

    /**
     * Returns the first config in list order that matches, or null. Null entries and configs
     * without an activity are skipped.
     */
    private static RouteConfig matchConfig(Context context, List<RouteConfig> configList, String realSrc, Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, configList, realSrc, intent }, null, changeQuickRedirect, 6181770)) {
            return (RouteConfig) PatchProxy.accessDispatch(new Object[] { context, configList, realSrc, intent }, null, changeQuickRedirect, 6181770);
        }

        // 根据 src 匹配
        if (configList != null) {
            for (int i = 0; i < configList.size(); i++) {
                RouteConfig config = configList.get(i);
                if (config == null || config.activity == null) {
                    continue;
                }
                // When both the config's src and realSrc are non-empty, only the src comparison is
                // made for that config. For example, src "a" against realSrc "b" skips the config
                // even if its srcUri would match. An empty realSrc sends every config to the
                // srcUri check instead.
                if (!TextUtils.isEmpty(config.activity.src) && !TextUtils.isEmpty(realSrc)) {
                    // 1. 通过 src 来匹配
                    if (config.activity.src.equals(realSrc)) {
                        return config;
                    }
                } else if (!TextUtils.isEmpty(config.activity.srcUri)) {
                    // 2. 通过 srcUri 来匹配
                    Uri uri = intent.getData();
                    if (uri != null) {
                        Bundle bundle = intent.getExtras();
                        // Extras are flattened to strings with String.valueOf, so an Integer 5
                        // becomes "5" and a null value becomes "null".
                        HashMap<String, String> query = new HashMap<>();
                        if (bundle != null) {
                            for (String key : bundle.keySet()) {
                                Object value = bundle.get(key);
                                query.put(key, String.valueOf(value));
                            }
                        }
                        // A non-null result from transformURIIfNeed counts as a match.
                        if (config.transformURIIfNeed(uri, query, false) != null) {
                            return config;
                        }
                    }
                }
            }
        }
        return null;
    }


    // region 获取 real class name

    public static ComponentName resolveComponent(final Context context, final Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, intent }, null, changeQuickRedirect, 1537542)) {
            return (ComponentName) PatchProxy.accessDispatch(new Object[] { context, intent }, null, changeQuickRedirect, 1537542);
        }
        String componentName = null;
        String packageName = null;

        ResolveInfo info = null;
        // 先用 MATCH_DEFAULT_ONLY 查询，查不到时再不带该参数查一遍
        boolean clearParameterFlag = false;
        try {
           // MATCH_DEFAULT_ONLY only finds activities that declare CATEGORY_DEFAULT. A
           // RuntimeException from PackageManager is swallowed and treated as no match.
           info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException e) {
        }
        if (info != null && info.activityInfo != null) {
            packageName = info.activityInfo.packageName;
            componentName = info.activityInfo.name;
        } else {
            clearParameterFlag = true;
        }

        // The second lookup uses no flags, so it can find activities the first lookup filtered
        // out.
        if (clearParameterFlag) {
            info = null;
            try {
                info = context.getPackageManager().resolveActivity(intent, 0);
            } catch (RuntimeException e) {
            }

            if (info != null && info.activityInfo != null) {
                packageName = info.activityInfo.packageName;
                componentName = info.activityInfo.name;
            }
        }

        // Returns null unless one of the two lookups produced both a package name and a class
        // name.
        if (packageName == null || componentName == null) {
            return null;
        }
        return new ComponentName(packageName, componentName);
    }

    /**
     * Uses the same two-step lookup as resolveComponent, but returns only the activity class name,
     * or null.
     */
    public static String resolveActivityName(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, intent }, null, changeQuickRedirect, 85666)) {
            return (String) PatchProxy.accessDispatch(new Object[] { context, intent }, null, changeQuickRedirect, 85666);
        }
        ResolveInfo info = null;
        try {
            info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException e) {
        }

        if (info == null || info.activityInfo == null) {
            try {
                info = context.getPackageManager().resolveActivity(intent, 0);
            } catch (RuntimeException e) {
            }
            if (info == null || info.activityInfo == null) {
                return null;
            }
        }
        return info.activityInfo.name;
    }

    private static RouteConfig findConfigFromProvider(Context context, String realSrc, Intent intent, RouteConfigProvider provider) {
        if (PatchProxy.isSupport(new Object[] { context, realSrc, intent, provider }, null, changeQuickRedirect, 8870046)) {
            return (RouteConfig) PatchProxy.accessDispatch(new Object[] { context, realSrc, intent, provider }, null, changeQuickRedirect, 8870046);
        }
        // A null provider means there is no fallback list, so the result is null.
        if (provider == null) {
            return null;
        } else {
            return matchConfig(context, provider.getConfigs(), realSrc, intent);
        }
    }


    // endregion

    public interface ConfigParams {
        /**
         * The channel and city id supplied here are sent as module data when the Horn config is
         * registered.
         */
        String getChannel();

        long getCityId();
    }

    /**
     * Can be called on any thread. Only off the main thread does it first load the cached config
     * synchronously. It then registers for updates, and each callback replaces or clears the
     * online list.
     */
    public static void obtainConfig2(Context context, final ConfigParams params) {
        if (PatchProxy.isSupport(new Object[] { context, params }, null, changeQuickRedirect, 550600)) {
            PatchProxy.accessDispatch(new Object[] { context, params }, null, changeQuickRedirect, 550600);
            return;
        }
        DebugLogUtil.d("obtainConfig()");

        // Keeps the cache read and JSON parse off the main thread. On the main thread, the online
        // list stays empty until the callback fires.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            loadCachedConfigs();
        }
        Map<String, Object> moduleData = new HashMap<>();

        // The city id is sent as a string, e.g. 10 becomes "10".
        moduleData.put("ci", String.valueOf(params.getCityId()));
        moduleData.put("channel", params.getChannel());

        Horn.register("aid", new HornCallback() {
            @Override
            public final void onChanged(boolean configResultEnable, String configJson) {
                DebugLogUtil.d("obtainConfig(), configResult enable : " + configResultEnable + ", result : " + configJson);

                // A disabled config or empty JSON clears the list instead of keeping the previous
                // one.
                if (configResultEnable &&
                        !TextUtils.isEmpty(configJson)) {
                    applyOnlineJson(configJson);
                } else {
                    setOnlineConfigs(null);
                }
            }
        }, moduleData);
    }

    private static void parseOnlineConfigs(final String netJson) {
        if (PatchProxy.isSupport(new Object[] { netJson }, null, changeQuickRedirect, 8615519)) {
            PatchProxy.accessDispatch(new Object[] { netJson }, null, changeQuickRedirect, 8615519);
            return;
        }
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<RouteConfig>, which
            // Gson needs to build RouteConfig elements.
            List<RouteConfig> configs = gson.fromJson(netJson, new TypeToken<List<RouteConfig>>() {
            }.getType());
            setOnlineConfigs(configs);
        } catch (Throwable t) {
            // Any parse error is logged and reported together with the raw JSON, then the online
            // list is cleared.
            DebugLogUtil.e("ArbiterHook configResult erro", t);
            ArbiterHook.reportError(new RuntimeException("ArbiterHook obtainConfig error, net json string : " + netJson, t));
            setOnlineConfigs(null);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
