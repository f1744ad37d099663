/*
 * Holds the MAPI SDK's process-wide switches and limits: request signing and its path blacklist,
 * safe-request wrapping, the LFP header with its shrink limits and per-path rules, the risk
 * component, the custom scheduler and the last interceptor. init sets package-dependent defaults,
 * then applies the cached remote config and registers Horn callbacks, so configs pushed later pass
 * through the same parseConfig. It also registers Yoda hooks for the net environment and the
 * fingerprint. Getters read the fields directly, so callers see whichever config was applied last,
 * and any value read before init or before a config arrives is the field default.
 */
package com.dianping.dataservice.mapi.config;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.MApiServiceConfig;
import com.dianping.util.BuildConfig;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.risk.mapi.RiskMapi;
import com.meituan.android.yoda.plugins.FingerPrintHook;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapiConfig {
    /**
     * Passed to every PatchProxy check in this class; when PatchProxy reports support for a call,
     * it handles that call and the body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * Set at the start of init, before any other work, so only the first call does anything.
     */
    private volatile boolean initialized = false; // 是否已初始化

    /**
     * Static and public, so it is shared by every caller and can be changed without an instance;
     * init sets it through setEnabled.
     */
    public static boolean enabled;
    /**
     * 弹窗总开关
     */
    private boolean popEnabled = true;
    /**
     * 是否强制对MAPI请求进行签名
     */
    private boolean forceSign = false;
    /**
     * 不强制签名的接口黑名单
     */
    private Set<String> forceSignBlackList = new HashSet<>();
    /**
     * 是否包装安全请求
     */
    private boolean wrapSafeRequest = false;
    /**
     * 是否对所有请求添加一个额外的内部LFP信息
     */
    private boolean additionalLfpHeader = false;
    /**
     * LFP收缩模式
     */
    private int lfpShrinkMode = 1;
    /**
     * 最大字符数
     */
    private int lfpShrinkMaxLength = 6000;
    /**
     * 最大Array个数
     */
    private int lfpShrinkMaxArraySize = 10;
    /**
     * 追加LFP的路径规则，按path配置location_queries
     */
    private HashMap<String, String[]> appendLfpPathRules = new HashMap<>();
    /**
     * append_lfp_path_rule的原始配置，用于日志输出
     */
    private String lfpRules = "";

    /**
     * 是否启用风控组件
     */
    private boolean enableRiskComponent = true;

    /**
     * 是否开启自定义调度器. enable_custom_scheduler
     */
    private boolean customScheduler = false;

    /**
     * 是否启用MAPI末尾拦截器. enable_mapi_last_interceptor
     */
    private boolean mapiLastInterceptor = false;

    private boolean featureA = false;

    private boolean featureB = false;

    private boolean featureC = false;

    /**
     * Returned to Yoda through the NetEnvHook that init registers.
     */
    private int netEnv = 1;

    public static void setEnabled(boolean enabled) {
        MapiConfig.enabled = enabled;
    }

    /**
     * Whether requests and their timings are written to the mapi log: the switch set by setEnabled.
     */
    public final boolean isLogEnabled() {
        return enabled;
    }

    /**
     * 获取设置类单例对象
     */
    public static MapiConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6119500)) {
            return (MapiConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6119500);
        }
        // The holder class is initialized on first use, and class initialization runs once, so
        // exactly one instance is created without explicit locking.
        return SingletonHolder.getInstance();
    }

    static final class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final MapiConfig instance = new MapiConfig();

        public static MapiConfig getInstance() {
            return instance;
        }

    }

    private MapiConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8882585)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8882585);
            return;
        }
    }

    /**
     * Package names starting with com.dianping.v1 give 1 and exactly com.sankuai.meituan gives 10.
     * Any other package uses the provider's appid, with 0 or 10 turned into -1. So a provider
     * appid of 10 on another package yields -1, which keeps 10 for that one package. A null
     * context becomes an empty name and falls through to the provider.
     */
    private static int getAppId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11325308)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11325308);
        }
        String packageName = (context == null) ? "" : context.getPackageName();
        if (packageName != null && packageName.startsWith("com.dianping.v1")) {
            return 1;
        } else if ("com.sankuai.meituan".equals(packageName)) {
            return 10;
        } else {
            int appId = MApiServiceConfig.getProvider().appid();
            return (appId == 0 || appId == 10 ? -1 : appId);
        }
    }

    private static String getAppPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 7379555)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 7379555);
        }
        // Gives an empty string for a null context instead of failing, both for the log line and
        // for the Horn variable.
        return (context == null) ? "" : context.getPackageName();
    }

    /**
     * Keeps each array element that is an object with a non-empty path, and a later duplicate path
     * overwrites an earlier one. For [{"path":"/a","location_queries":["x","y"]},{"path":""},5]
     * the result is {"/a": ["x","y"]}. A null or empty array gives an empty map, and any exception
     * is printed and also yields an empty map.
     */
    private static HashMap<String, String[]> parsePathRules(JSONArray rulesJsonArray) {
        if (PatchProxy.isSupport(new Object[]{rulesJsonArray}, null, changeQuickRedirect, 14380931)) {
            return (HashMap<String, String[]>) PatchProxy.accessDispatch(new Object[]{rulesJsonArray}, null, changeQuickRedirect, 14380931);
        }
        try {
            HashMap<String, String[]> rules = new HashMap<String, String[]>();
            if (rulesJsonArray != null && rulesJsonArray.length() > 0) {
                for (int i = 0; i < rulesJsonArray.length(); i++) {
                    JSONObject rule = rulesJsonArray.optJSONObject(i);
                    if (rule != null) {
                        String path = rule.optString("path");
                        if (!TextUtils.isEmpty(path)) {
                            JSONArray locationQueriesJsonArray = rule.optJSONArray("location_queries");
                            // A path with no queries is still recorded, mapped to an empty array.
                            if (locationQueriesJsonArray == null || locationQueriesJsonArray.length() == 0) {
                                rules.put(path, new String[0]);
                            } else {
                                String[] locationQueries = new String[locationQueriesJsonArray.length()];
                                for (int j = 0; j < locationQueriesJsonArray.length(); j++) {
                                    locationQueries[j] = locationQueriesJsonArray.optString(j);
                                }
                                rules.put(path, locationQueries);
                            }
                        }
                    }
                }
            }
            return rules;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    /**
     * 初始化设置类状态
     */
    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 713124)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 713124);
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = context;
        // Each of these switches is set to whether VERSION_CODE is below Integer.MAX_VALUE. Of
        // them, parseConfig later changes only customScheduler, through enable_custom_scheduler.
        setEnabled(BuildConfig.VERSION_CODE < Integer.MAX_VALUE);
        setFeatureA(BuildConfig.VERSION_CODE < Integer.MAX_VALUE);
        setFeatureB(BuildConfig.VERSION_CODE < Integer.MAX_VALUE);
        setFeatureC(BuildConfig.VERSION_CODE < Integer.MAX_VALUE);
        setCustomScheduler(BuildConfig.VERSION_CODE < Integer.MAX_VALUE);

        // The app id chooses the defaults below and is sent to Horn as the appid variable.
        int appId = getAppId(context);
        String appPackageName = getAppPackageName(context);

        if (appId == 1) { // 点评App默认开启以下开关
            additionalLfpHeader = true;
            forceSign = true;
            wrapSafeRequest = true;
        } else {
            additionalLfpHeader = false;
            forceSign = false;
            wrapSafeRequest = false;
        }

        // Applied after the app-id defaults, so cached values override them, while keys missing
        // from the cache leave the defaults in place; parseConfig ignores an empty cache.
        parseConfig(Horn.accessCache("mapi_sdk_config_v2"), "cache");

        HashMap<String, Object> hornVariableTable = new HashMap<String, Object>();

        hornVariableTable.put("appid", appId + "");
        hornVariableTable.put("apppackagename", appPackageName);
        // Later configs are parsed only when the callback's flag is true and the text is
        // non-empty.
        Horn.register("mapi_sdk_config_v2", new HornCallback() {
            @Override
            public void onChanged(boolean b, String configJson) {
                if (b && !TextUtils.isEmpty(configJson)) {
                    parseConfig(configJson, "realtime");
                }
            }
        }, hornVariableTable);

        // Yoda reads the environment through getNetEnv2, which returns netEnv.
        YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() {
            @Override
            public int getNetEnv() {
                return getNetEnv2();
            }
        });

        // Yoda's fingerprint requests are answered with the provider's dpid, called with true.
        YodaPlugins.getInstance().registerFingerPrintHook(new FingerPrintHook() {
            @Override
            public String requestfingerPrint() {
                return MApiServiceConfig.getProvider().dpid(true);
            }
        });

        // Only the pop key is read: a missing key turns popups on, while unparseable text is
        // printed and leaves popEnabled unchanged.
        Horn.register("mapi_mtsi", new HornCallback() {
            @Override
            public void onChanged(boolean b, String configJson) {
                if (b) {
                    try {
                        JSONObject config = new JSONObject(configJson);
                        setPopEnabled(config.optBoolean("pop", true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * RiskEngine是否能用
     */
    public final boolean isRiskEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3829919)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3829919)).booleanValue();
        }
        // Both the remotely set enable_risk_component and RiskMapi's MAPI scene must be on; before
        // init, context is still null.
        return enableRiskComponent && RiskMapi.isEnabled(context, RiskMapi.RiskScene.MAPI);
    }

    /**
     * 返回是否强制签名
     */
    public final boolean getForceSign() {
        return forceSign;
    }

    /**
     * path级别签名黑名单
     */
    public final Set<String> getForceSignBlackList() {
        // Returns the live set; a later config swaps in a new set, so a caller that holds this
        // reference keeps the old contents.
        return forceSignBlackList;
    }

    public final void setPopEnabled(boolean popEnabled) {
        this.popEnabled = popEnabled;
    }

    public final boolean getPopEnabled() {
        return popEnabled;
    }

    /**
     * 获取MAPI SDK的环境变量
     */
    public final int getNetEnv2() {
        return netEnv;
    }

    /**
     * 获取是否额外添加LFP头
     */
    public final boolean getAdditionalLfpHeader() {
        return additionalLfpHeader;
    }

    /**
     * LFP收缩模式
     */
    public final int getLfpShrinkMode() {
        return lfpShrinkMode;
    }

    /**
     * 最大字符数
     */
    public final int getLfpShrinkMaxLength() {
        return lfpShrinkMaxLength;
    }

    /**
     * 最大Array个数
     */
    public final int getLfpShrinkMaxArraySize() {
        return lfpShrinkMaxArraySize;
    }

    /**
     * 获取追加LFP的路径规则
     */
    public final HashMap<String, String[]> getAppendLfpPathRules() {
        // Returns the live map, which each parsed config replaces rather than edits.
        return appendLfpPathRules;
    }

    /**
     * 获取是否启用特性
     */
    public final boolean getFeatureA() {
        return featureA;
    }

    public final boolean getFeatureB() {
        return featureB;
    }

    public final boolean getFeatureC() {
        return featureC;
    }

    private void setFeatureA(boolean open) {
        this.featureA = open;
    }

    private void setFeatureB(boolean open) {
        this.featureB = open;
    }

    private void setFeatureC(boolean open) {
        this.featureC = open;
    }

    private void setCustomScheduler(boolean enableCustomScheduler) {
        this.customScheduler = enableCustomScheduler;
    }

    /**
     * 是否开启自定义调度器
     */
    public final boolean getCustomScheduler() {
        return customScheduler;
    }

    /**
     * 是否启用MAPI末尾拦截器
     */
    public final boolean getMapiLastInterceptor() {
        return mapiLastInterceptor;
    }

    public final boolean getWrapSafeRequest() {
        return wrapSafeRequest;
    }

    /**
     * Each scalar key falls back to the current value, so a config that omits a key keeps what the
     * defaults, the cache or an earlier push set. The blacklist and the path rules are not merged:
     * each config rebuilds them, and they become empty when their keys are absent. Malformed JSON
     * throws at the parse and is printed, and no field changes.
     */
    private void parseConfig(String configJson, String from) {
        if (PatchProxy.isSupport(new Object[]{configJson, from}, this, changeQuickRedirect, 7612861)) {
            PatchProxy.accessDispatch(new Object[]{configJson, from}, this, changeQuickRedirect, 7612861);
            return;
        }


        try {
            if (TextUtils.isEmpty(configJson)) {
                return;
            }
            JSONObject config = new JSONObject(configJson);
            forceSign = config.optBoolean("enable_force_sign", forceSign);
            int i;
            Set<String> dfsb = new HashSet<String>();
            // A bad blacklist array is printed and treated as empty without stopping the rest of
            // the parse.
            try {
                JSONArray disableForceSignBlacklistJSONArray = config.optJSONArray("disable_force_sign_path_set");
                if (disableForceSignBlacklistJSONArray != null && disableForceSignBlacklistJSONArray.length() > 0) {
                    for (i = 0; i < disableForceSignBlacklistJSONArray.length(); i++) {
                        dfsb.add(disableForceSignBlacklistJSONArray.getString(i));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                dfsb = new HashSet<String>();
            }
            forceSignBlackList = dfsb;
            wrapSafeRequest = config.optBoolean("wrap_safe_request", wrapSafeRequest);

            additionalLfpHeader = config.optBoolean("enable_add_additional_lfp_header", additionalLfpHeader);
            lfpShrinkMode = config.optInt("lfp_shrink_mode", lfpShrinkMode);
            lfpShrinkMaxLength = config.optInt("lfp_shrink_max_length", lfpShrinkMaxLength);
            lfpShrinkMaxArraySize = config.optInt("lfp_shrink_max_array_size", lfpShrinkMaxArraySize);
            try {
                JSONArray pathRuleArray = config.optJSONArray("append_lfp_path_rule");
                appendLfpPathRules = parsePathRules(pathRuleArray);
                lfpRules = (pathRuleArray == null ? "" : pathRuleArray.toString());
            } catch (Throwable t) {
                t.printStackTrace();
                appendLfpPathRules = new HashMap<String, String[]>();
            }
            enableRiskComponent = config.optBoolean("enable_risk_component", enableRiskComponent);
            customScheduler = config.optBoolean("enable_custom_scheduler", customScheduler);
            mapiLastInterceptor = config.optBoolean("enable_mapi_last_interceptor", mapiLastInterceptor);

            // Logged only after every field from this source has been applied, tagged with the
            // source name.
            logConfig(from);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private void logConfig(String configSource) {
        if (PatchProxy.isSupport(new Object[]{configSource}, this, changeQuickRedirect, 219117)) {
            PatchProxy.accessDispatch(new Object[]{configSource}, this, changeQuickRedirect, 219117);
            return;
        }
        MApiLogger.logWarn(
                "[" + getAppId(context) + "/" + getAppPackageName(context) + "][" + configSource + "] MAPI CONFIGS:\n" +
                        "ForceSign: " + forceSign + "\n " +
                        "- ForceSignBlackList: " + formatBlackList(forceSignBlackList) + "\n " +
                        "- Wrap safe request: " + wrapSafeRequest + "\n" +
                        "LFP: " + additionalLfpHeader + "\n " +
                        "- LFP RULES: " + lfpRules + "\n " +
                        "- LFP SHRINK MODE: " + lfpShrinkMode + "\n " +
                        "- LFP MAX SHRINK LENGTH: " + lfpShrinkMaxLength + "\n " +
                        "- LFP MAX SHRINK ARRAY: " + lfpShrinkMaxArraySize + "\n" +
                        "ENABLE RISK COMPONENT: " + enableRiskComponent + "\n" +
                        "ENABLE CUSTOM SCHEDULER: " + customScheduler
                , true);
    }

    /**
     * Joins the entries with a trailing comma in HashSet order, so {a, b} may print as a,b, while
     * a null or empty set prints [].
     */
    private String formatBlackList(Set<String> sets) {
        if (PatchProxy.isSupport(new Object[]{sets}, this, changeQuickRedirect, 12297664)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sets}, this, changeQuickRedirect, 12297664);
        }
        StringBuilder sb = new StringBuilder();
        if (sets != null && sets.size() > 0) {
            for (String s : sets) {
                sb.append(s).append(",");
            }
        } else {
            sb.append("[]");
        }
        return sb.toString();
    }
}
