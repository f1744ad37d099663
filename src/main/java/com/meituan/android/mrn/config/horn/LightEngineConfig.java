/*
 * Decides, per bundle name, whether the bundle runs on QuickJS or V8, and exposes the related
 * feature switches. Building the singleton registers a Horn listener keyed by the current
 * environment and parses the cached Horn JSON into config. It then resolves each bundle in the
 * QuickJS whitelist through an Arena AB strategy and stores the results in engineTypes and
 * quickJsBundles. Callers afterwards query getEngineType, getQuickJsBundles and the is...Enabled
 * getters. Those getters read config once per call and fall back to fixed defaults when no config
 * was parsed.
 */
package com.meituan.android.mrn.config.horn;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.engine.MRNEngine.EngineType;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.sankuai.meituan.abtestv2.ABTestProvider;
import com.sankuai.meituan.abtestv2.mode.ABTestStrategy;
import com.sankuai.meituan.abtestv2.core.ABTestParamParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * QuickJS 轻量级引擎配置管理
 * 
 * <p>主要功能：
 * <ul>
 *   <li>管理QuickJS引擎开关和ABTest白名单配置</li>
 *   <li>维护按Bundle名称的引擎类型缓存</li>
 *   <li>记录被标记降级的Bundle</li>
 *   <li>管理初始化属性和下载优化等特性开关</li>
 * </ul>
 */
public class LightEngineConfig {
    
    /**
     * Volatile so that double-checked locking in getInstance never hands out a reference to a
     * partly constructed object.
     */
    public static volatile LightEngineConfig instance;
    
    /**
     * Bundle name to resolved engine, filled only while the constructor runs; names not present
     * resolve to V8 in getEngineType.
     */
    public Map<String, EngineType> engineTypes;
    
    /**
     * Names whose resolved engine matched QUICKJS, plus the base bundle once any such name exists;
     * kept duplicate-free by addToEngineCache.
     */
    public List<String> quickJsBundles;
    
    /**
     * Bundles reported through markFallback; consulted by isFallbackQuickJs together with
     * engineTypes.
     */
    public List<String> fallbackBundles;

    /**
     * Parsed Horn settings, or null when the cache was empty or unparsable; every reader copies it
     * to a local first so the null check and the use see the same object.
     */
    public volatile HornConfig config;
    
    public LightEngineConfig() {
        engineTypes = new HashMap<>();
        quickJsBundles = new CopyOnWriteArrayList<>();
        fallbackBundles = new CopyOnWriteArrayList<>();
        // Order matters: registerHornListener fills config from the cache, and initQuickJsBundles
        // returns at once while config is still null.
        registerHornListener();
        initQuickJsBundles();
    }
    
    /**
     * 获取单例实例
     */
    public static LightEngineConfig getInstance() {
        if (instance == null) {
            synchronized (LightEngineConfig.class) {
                if (instance == null) {
                    instance = new LightEngineConfig();
                }
            }
        }
        return instance;
    }
    
    /**
     * 标记bundle发生降级
     */
    public final synchronized void markFallback(String bundleName) {
        // Empty names are ignored; the method is synchronized so the contains check and the add
        // happen as one step, which keeps each name in the list once.
        if (TextUtils.isEmpty(bundleName)) return;
        if (!fallbackBundles.contains(bundleName)) {
            fallbackBundles.add(bundleName);
            com.facebook.common.logging.FLog.i("MRNLightEngineConfig", "Bundle marked for fallback: " + bundleName);
            
        }
    }

    /**
     * 检查bundle是否已被标记降级且其引擎类型为QuickJS
     */
    public final synchronized boolean isFallbackQuickJs(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) return false;
        EngineType engineType = getEngineType(bundleName);
        // True only when both conditions hold, e.g. a bundle marked for fallback whose cached
        // engine is V8 gives false.
        return fallbackBundles.contains(bundleName) && 
               engineType == EngineType.QUICKJS;
    }

    private void initQuickJsBundles() {
        // With no config or with rollback set, nothing is cached, so every bundle later resolves
        // to V8.
        if (config == null || HornConfig.rollbackQjs(config)) {
            return;
        }
        refreshMRNConfigThread();
    }

    private void refreshMRNConfigThread() {
        // With the global QuickJS switch off, the engine cache stays empty as well.
        if(!FeatureFlags.INSTANCE.isQjsEnabled()) {
            return;
        }
        // 解析abWhiteMap配置
        Map<String, List<String>> abWhiteMap = HornConfig.getAbWhiteMap(config);
        // 检查abWhiteMap是否为空
        if (abWhiteMap == null || abWhiteMap.isEmpty()) {
            return;
        }
        
        // 获取QuickJS引擎类型的bundle列表
        List<String> quickjsBundles = abWhiteMap.get(EngineType.QUICKJS.getName());
        if (quickjsBundles == null || quickjsBundles.isEmpty()) {
            return;
        }
        
        // 将QuickJS bundles添加到映射中
        for (String bundleName : quickjsBundles) {
            // Being listed is not enough: each name is resolved through the Arena strategy, which
            // may still yield V8 or another engine type.
            EngineType engineType = resolveEngineType(bundleName);
            addToEngineCache(bundleName, engineType);
        }
        // The base bundle is forced to QuickJS only when at least one whitelisted bundle actually
        // resolved to QuickJS.
        if(!quickJsBundles.isEmpty()) {
            //默认基础包需要走QUICKJS
            addToEngineCache("rn_mrn_base-qjs", EngineType.QUICKJS);
        }
    }
    
    private void addToEngineCache(String bundleName, EngineType engineType) {
        // Skipping null types keeps getEngineType's containsKey check from ever returning a null
        // engine.
        if (TextUtils.isEmpty(bundleName) || engineType == null) {
            return;
        }
        ConfigLogger.log("MRNLightEngineConfig", "arena策略addToEngineCache", bundleName + " " + engineType);
        engineTypes.put(bundleName, engineType);
        // 如果是QuickJS引擎，也添加到quickJsBundles列表中
        if (EngineType.matches(engineType, EngineType.QUICKJS) && 
            !quickJsBundles.contains(bundleName)) {
            quickJsBundles.add(bundleName);
        }
    }

    public final boolean isInitialPropertiesEnabled() {
        // Defaults without config: initial properties off, down optimisation and base check on,
        // loading report, dyn-load timeout and dyn-load opt off.
        HornConfig currentConfig = config;
        return currentConfig != null && HornConfig.getEnableInitialProperties(currentConfig);
    }

    public final boolean isNeedDownOptEnabled() {
        HornConfig currentConfig = config;
        return currentConfig == null || HornConfig.getEnableNeedDownOpt(currentConfig);
    }

    public final boolean isQjsBaseCheckEnabled() {
        HornConfig currentConfig = config;
        return currentConfig == null || HornConfig.getEnableQjsBaseCheck(currentConfig);
    }

    public final boolean isQjsInitLoadingReportEnabled() {
        HornConfig currentConfig = config;
        return currentConfig != null && HornConfig.getEnableQjsInitLoadingReport(currentConfig);
    }

    public final boolean isQjsDynLoadInitTimeoutEnabled() {
        HornConfig currentConfig = config;
        return currentConfig != null && HornConfig.getEnableQjsDynLoadInitTimeout(currentConfig);
    }

    public final boolean isQjsDynLoadInitOptEnabled() {
        HornConfig currentConfig = config;
        return currentConfig != null && HornConfig.getEnableQjsDynLoadInitOpt(currentConfig);
    }

    public final int getInitLoadingReportIntervals() {
        HornConfig currentConfig = config;
        if (currentConfig == null) {
            // Same default as the HornConfig field, so a missing config and a config without this
            // key both yield 6.
            return 6;
        }
        return HornConfig.getQjsInitLoadingReportIntervals(currentConfig);
    }

    private void registerHornListener() {
        // The key carries the environment name, so each environment reads its own Horn config.
        String key = "mrn_light_engine_config_android_" + EnvironmentManager.getInstance().getEnvironment();
        Horn.register(key, HornChangeListener.INSTANCE);
        // Only the cached value is parsed; later changes arrive through HornChangeListener
        // instead.
        String hornCache = Horn.accessCache(key);
        parseHornCache(hornCache, key, false);
    }

    private void parseHornCache(String hornCache, String key, boolean isJSON) {
        if (TextUtils.isEmpty(hornCache)) {
            return;
        }
        try {
            // A missing JSON key keeps the field initializer's value, because Gson builds
            // HornConfig through its no-argument constructor; e.g. omitting enableQjsBaseCheck
            // leaves it true.
            config = JsonUtils2.getGson().fromJson(hornCache, HornConfig.class);
        } catch (Throwable e) {
            // On a parse failure config keeps its previous value, null during construction, so the
            // defaults apply.
            com.facebook.common.logging.FLog.e("MRNLightEngineConfig",String.format("Failed to parse horn cache data with key %s ++ %s",key,Boolean.FALSE), e);
        }
    }

    public final boolean hasQuickJsBundles() {
        HornConfig currentConfig = config;
        // Rollback hides the cached QuickJS bundles without clearing them.
        return currentConfig != null && !HornConfig.rollbackQjs(currentConfig) &&
               quickJsBundles != null && !quickJsBundles.isEmpty();
    }

    private EngineType getEngineTypeFromArena(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }
        try {
            ABTestStrategy abTestStrategy = getArenaStrategy(bundleName);
            if (abTestStrategy == null) {
                return null;
            }
            // The strategy's extras must carry an integer engine_type; a missing value or any
            // exception yields null, which resolveEngineType turns into V8.
            Integer engineTypeValue = ABTestParamParser.getParamValue(abTestStrategy.extras, "engine_type", Integer.class);
            if (engineTypeValue == null) {
                return null;
            }
            return EngineType.fromValue(engineTypeValue);
        } catch (Throwable e) {
            com.facebook.common.logging.FLog.e("MRNLightEngineConfig", 
                "Failed to get engine type from Arena for bundle: " + bundleName, e);
            return null;
        }
    }
    
    private ABTestStrategy getArenaStrategy(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }
        // One experiment per bundle, e.g. bundle rn_demo is looked up as
        // ab_arena_mrn_qjsv3_android_rn_demo.
        String arenaExpId = "ab_arena_mrn_qjsv3_android_" + bundleName;
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            com.facebook.common.logging.FLog.w("MRNLightEngineConfig", 
                "Context is null, cannot get Arena strategy for bundle: " + bundleName);
            return null;
        }
        return ABTestProvider.getInstance(context).getStrategy(arenaExpId);
    }

    /**
     * Reads only the cache built at construction and performs no Arena lookup; empty or unknown
     * names get V8.
     */
    public final EngineType getEngineType(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return EngineType.V8;
        }
        if (engineTypes.containsKey(bundleName)) {
            return engineTypes.get(bundleName);
        }
        return EngineType.V8;
    }
    
    private EngineType resolveEngineType(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return EngineType.V8;
        }
        HornConfig currentConfig = config;
        // 最高优先级：回退
        if(currentConfig == null || HornConfig.rollbackQjs(currentConfig)){
            return EngineType.V8;
        }

        // 次优先级：白名单
        Map<String, List<String>> abWhiteMap = HornConfig.getAbWhiteMap(currentConfig);
        if (abWhiteMap != null && abWhiteMap.containsKey(EngineType.QUICKJS.getName())) {
            List<String> quickjsBundles = abWhiteMap.get(EngineType.QUICKJS.getName());
            // Arena is consulted only for names listed under the QuickJS key of abWhiteMap.
            if (quickjsBundles != null && quickjsBundles.contains(bundleName)) {
                // 从Arena获取具体引擎类型
                EngineType engineType = getEngineTypeFromArena(bundleName);
                if (engineType != null) {
                    return engineType;
                }
                // A listed bundle without a usable Arena result still falls back to V8.
                return EngineType.V8;
            }
        }
        
        return EngineType.V8;
    }

    public final List<String> getQuickJsBundles() {
        HornConfig currentConfig = config;
        if (currentConfig == null || HornConfig.rollbackQjs(currentConfig)) {
            return Collections.emptyList();
        }
        // Returns the live copy-on-write list, so callers iterate a snapshot while later adds stay
        // possible.
        return quickJsBundles;
    }

    /**
     * Horn配置数据模型
     * 
     * <p>对应Horn配置的JSON结构
     */
    public static class HornConfig {

        /**
         * JSON key rollbackQJS differs in case from the field name, so this annotation is what
         * binds them.
         */
        @SerializedName("rollbackQJS")
        public boolean rollbackQjs;

        /**
         * Maps an engine name to bundle names; only the entry keyed by
         * EngineType.QUICKJS.getName() is read.
         */
        @SerializedName("abWhiteMap")
        public Map<String, List<String>> abWhiteMap;

        @SerializedName("enableInitialProperties")
        public boolean enableInitialProperties;

        /**
         * Defaults to true, matching isNeedDownOptEnabled's result when no config exists.
         */
        @SerializedName("enableNeedDownOpt")
        public boolean enableNeedDownOpt = true;

        @SerializedName("enableQjsBaseCheck")
        public boolean enableQjsBaseCheck = true;

        @SerializedName("enableQjsInitLoadingReport")
        public boolean enableQjsInitLoadingReport;

        @SerializedName("enableQjsDynLoadInitTimeout")
        public boolean enableQjsDynLoadInitTimeout;

        @SerializedName("enableQjsDynLoadInitOpt")
        public boolean enableQjsDynLoadInitOpt;

        /**
         * Defaults to 6 when the JSON omits the key.
         */
        @SerializedName("qjsInitLoadingReportIntervals")
        public int qjsInitLoadingReportIntervals = 6;

        public static boolean rollbackQjs(HornConfig hornConfig) {
            return hornConfig.rollbackQjs;
        }

        public static Map<String, List<String>> getAbWhiteMap(HornConfig hornConfig) {
            return hornConfig.abWhiteMap;
        }

        public static boolean getEnableInitialProperties(HornConfig hornConfig) {
            return hornConfig.enableInitialProperties;
        }

        public static boolean getEnableNeedDownOpt(HornConfig hornConfig) {
            return hornConfig.enableNeedDownOpt;
        }

        public static boolean getEnableQjsBaseCheck(HornConfig hornConfig) {
            return hornConfig.enableQjsBaseCheck;
        }

        public static boolean getEnableQjsInitLoadingReport(HornConfig hornConfig) {
            return hornConfig.enableQjsInitLoadingReport;
        }

        public static boolean getEnableQjsDynLoadInitTimeout(HornConfig hornConfig) {
            return hornConfig.enableQjsDynLoadInitTimeout;
        }

        public static boolean getEnableQjsDynLoadInitOpt(HornConfig hornConfig) {
            return hornConfig.enableQjsDynLoadInitOpt;
        }

        public static int getQjsInitLoadingReportIntervals(HornConfig hornConfig) {
            return hornConfig.qjsInitLoadingReportIntervals;
        }
    }

    /**
     * Receives pushes from HornChangeListener and hands them on without parsing, so config and the
     * engine cache keep what was built from the cache at construction.
     */
    public static void onHornChanged(boolean shouldClean, String data) {
        notifyHornChanged(shouldClean, data);
    }

    private static void notifyHornChanged(final boolean shouldClean, final String data) {
        // 运行时的配置变更不做处理
    }
}
