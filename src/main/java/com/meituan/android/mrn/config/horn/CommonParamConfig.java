/*
 * Registers a fixed set of remotely configurable request-parameter switches, blacklists and MSI
 * timeout values under the group "mrn_common_param_config_android", each with a type, a default
 * and a description. Typed getters read them back by the same string keys from
 * ConfigReporter.INSTANCE. All registration happens in the constructor, so it runs once when
 * INSTANCE is created at class initialization, and each registration reads CommonConfig2's
 * optimize flag at that moment. Getters keep no state of their own, and the list and map getters
 * treat a null or empty value as nothing blocked.
 */
package com.meituan.android.mrn.config.horn;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CommonParamConfig {

    /**
     * Created eagerly at class initialization, which triggers every registration in the
     * constructor before any getter can run.
     */
    public static CommonParamConfig INSTANCE = new CommonParamConfig();

    /**
     * Each key, type and default here must match the key and cast used by its getter below; for
     * example sampleRate is registered as int with default 10 and read back as int by
     * getSampleRate. Generic types are captured with anonymous TypeToken subclasses so the list
     * and map element types survive erasure.
     */
    public CommonParamConfig() {
        registerConfig("RequestCommonParamConfig.enable", boolean.class, false, "是否允许添加公参");
        registerConfig("disableBundleList", new TypeToken<List<String>>() {}.getType(), Collections.emptyList(), "bundle黑名单");
        registerConfig("disableConfigList", new TypeToken<Map<String, List<String>>>() {}.getType(), Collections.emptyMap(), "config黑名单");
        registerConfig("sampleRate", int.class, 10, "桥调用客户端上报采样率");

        registerConfig("RequestCommonParamConfig.enableChangeThread", boolean.class, true, "是否允许切换线程");
        registerConfig("RequestCommonParamConfig.enableMSITimeout", boolean.class, false, "是否允许MRN设置MSI超时时间");
        registerConfig("RequestCommonParamConfig.msiTimeout", int.class, 500, "msi桥超时时间,单位ms");
        registerConfig("RequestCommonParamConfig.msiTimeoutAPIMap", new TypeToken<Map<String, Integer>>() {}.getType(), Collections.emptyMap(), "msi桥超时时间map");
        registerConfig("RequestCommonParamConfig.enableMappingMRNChannel", boolean.class, true, "是否允许映射mrnChannel字段");
        registerConfig("RequestCommonParamConfig.channelBlackList", new TypeToken<List<String>>() {}.getType(), Collections.emptyList(), "mrnChannel映射黑名单");
        registerConfig("RequestCommonParamConfig.universalRequestBlackList", new TypeToken<List<String>>() {}.getType(), Collections.emptyList(), "bundle维度添加通参域名黑名单");
        registerConfig("RequestCommonParamConfig.bundleRequestBlackList", new TypeToken<Map<String, List<String>>>() {}.getType(), Collections.emptyMap(), "具体bundle添加通参域名黑名单");
        registerConfig("RequestCommonParamConfig.enableOS", boolean.class, true, "是否添加os字段");
    }

    /**
     * 注册配置
     */
    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        ConfigReporter.report(key, type, defaultValue, "mrn_common_param_config_android", description, getReporterConfig());
    }

    /**
     * bundle禁用
     */
    public final boolean isBundleDisabled(String bundleName) {
        List<String> disableBundleList = ConfigReporter.INSTANCE.get("disableBundleList");

        if (disableBundleList == null || disableBundleList.isEmpty()) {
            return false;
        }

        // The sentinel entry "__ALL__" disables every bundle regardless of its name.
        if (disableBundleList.contains("__ALL__")) {
            return true;
        }

        return disableBundleList.contains(bundleName);
    }

    /**
     * 某一项禁用
     */
    public final boolean isConfigDisabled(final String bundleName, final String url) {
        Map<String, List<String>> disableListMap = ConfigReporter.INSTANCE.get("disableConfigList");

        // Returns false when the map is missing or empty, when the bundle has no entry, or when
        // that entry is null; otherwise the url must appear verbatim in the bundle's list, so
        // {"b": ["/x"]} disables ("b", "/x") but not ("b", "/x?y").
        if (disableListMap == null || disableListMap.size() <= 0) return false;

        if (!disableListMap.containsKey(bundleName)) return false;

        if (disableListMap.get(bundleName) == null) return false;

        List<String> disableList = disableListMap.get(bundleName);

        return disableList.contains(url);
    }

    /**
     * 客户端上报采样
     */
    public final int getSampleRate() {
        return ConfigReporter.INSTANCE.get("sampleRate");
    }

    /**
     * 是否允许切换线程
     */
    public final boolean isChangeThreadEnabled() {
        return ConfigReporter.INSTANCE.get("RequestCommonParamConfig.enableChangeThread");
    }

    /**
     * 是否允许MRN设置超时时间,针对MSI桥
     */
    private boolean isMsiTimeoutEnabled() {
        return ConfigReporter.INSTANCE.get("RequestCommonParamConfig.enableMSITimeout");
    }

    /**
     * 获取msi桥默认超时时间
     */
    private int getDefaultMsiTimeout() {
        // Non-positive configured values fall back to 500 ms, the same as the registered default.
        int msiTimeout = ConfigReporter.INSTANCE.get("RequestCommonParamConfig.msiTimeout");
        if (msiTimeout > 0) {
            return msiTimeout;
        } else {
            return 500;
        }
    }

    /**
     * 获取msi桥超时时间
     *
     * @return 获取具体API超时时间,默认-1不生效
     */
    private int getApiMsiTimeout(String url) {
        Map<String, Integer> apiMsiTimeoutMap = ConfigReporter.INSTANCE.get("RequestCommonParamConfig.msiTimeoutAPIMap");
        if (apiMsiTimeoutMap != null && apiMsiTimeoutMap.size() > 0) {
            if (apiMsiTimeoutMap.containsKey(url)) {
                return apiMsiTimeoutMap.get(url);
            }
        }
        // -1 means no per-API entry; getMsiTimeout relies on this, so an entry explicitly set to
        // -1 behaves like an absent one.
        return -1;
    }

    /**
     * 获取Msi桥超时时间
     *
     * @param apiName API名
     */
    public final int getMsiTimeout(final String apiName) {
        // When the switch is off the result is 20000 and neither the default nor the per-API map
        // is consulted.
        if (!isMsiTimeoutEnabled()) return 20000;

        int defaultMsiTimeout = getDefaultMsiTimeout();

        // A per-API entry overrides the default, and an empty name skips the lookup; with
        // msiTimeout 800 and map {"a": 300}, "a" gets 300 and "b" gets 800.
        if (!TextUtils.isEmpty(apiName)) {
            int apiMsiTimeout = getApiMsiTimeout(apiName);
            if (apiMsiTimeout != -1) {
                defaultMsiTimeout = apiMsiTimeout;
            }
        }

        // Catches a non-positive per-API override, e.g. {"a": 0} yields 500, so whenever the
        // switch is on the result is positive.
        if (defaultMsiTimeout <= 0) {
            return 500;
        }

        return defaultMsiTimeout;
    }

    /**
     * 是否映射mrnChannel字段
     */
    public final boolean isMappingMrnChannelEnabled() {
        return ConfigReporter.INSTANCE.get("RequestCommonParamConfig.enableMappingMRNChannel");
    }

    /**
     * 某个bundle是否在mrnChannel映射黑名单中
     *
     * @param bundleName bundle名
     * @return true表示不允许添加，false表示可以添加
     */
    public final boolean isChannelBlacklisted(final String bundleName) {
        List<String> channelMappingBlackList = ConfigReporter.INSTANCE.get("RequestCommonParamConfig.channelBlackList");
        // A missing or empty list blacklists no bundle; otherwise the match is exact.
        if (channelMappingBlackList == null || channelMappingBlackList.isEmpty()) {
            return false;
        }

        return channelMappingBlackList.contains(bundleName);
    }

    /**
     * 是否阻断bundle通用域名通用参数注入
     */
    public final boolean isUniversalRequestBlocked(String bundleName, String domain) {
        // A null or empty domain is never blocked. The global list is checked first and blocks the
        // domain for every bundle; the bundle-specific list is consulted only if that finds
        // nothing. Both checks use exact string equality, so "a.com" does not block "api.a.com".
        if (TextUtils.isEmpty(domain)) return false;
        List<String> universalRequestBlackList = ConfigReporter.INSTANCE.get("RequestCommonParamConfig.universalRequestBlackList");
        if (universalRequestBlackList != null && !universalRequestBlackList.isEmpty()) {
            for (String globalUniversalRequestBlackListItem : universalRequestBlackList) {
                if (TextUtils.equals(domain, globalUniversalRequestBlackListItem)) {
                    return true;
                }
            }
        }
        Map<String, List<String>> bundleRequestBlackList = ConfigReporter.INSTANCE.get("RequestCommonParamConfig.bundleRequestBlackList");
        List<String> domains = null;
        if (bundleRequestBlackList != null && bundleRequestBlackList.containsKey(bundleName)) {
            domains = bundleRequestBlackList.get(bundleName);
        }
        if (domains == null || domains.isEmpty()) return false;
        for (String item : domains) {
            if (TextUtils.equals(domain, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否允许添加os字段
     */
    public final boolean isOsEnabled() {
        return ConfigReporter.INSTANCE.get("RequestCommonParamConfig.enableOS");
    }

    /**
     * 注册配置时使用的选项
     */
    private RegistryOptions getReporterConfig() {
        RegistryOptions options = ValueRegistry.defaultOptions();
        // Caching is switched on only when CommonConfig2 reports the optimize flag; otherwise the
        // options from ValueRegistry.defaultOptions are used unchanged.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            options.cacheEnabled = true;
        }
        return options;
    }

}
