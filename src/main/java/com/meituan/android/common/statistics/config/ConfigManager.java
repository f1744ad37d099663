/*
 * Keeps the SDK's remote configuration in memory. init() builds a map of query parameters
 * describing the app and device, then registers Horn callbacks for three config modules. Each
 * callback parses the delivered JSON string and stores typed values in mConfigMap, which the
 * public getters read back with fixed defaults. Only the main process passes mQueryMap to
 * Horn.register; other processes only read the cached value. mConfigMap and mQueryMap stay null
 * until init() runs, so the getters return defaults and register calls get a null query map before
 * then.
 */
package com.meituan.android.common.statistics.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared through getInstance(); parsed config values are stored in mConfigMap under the KEY_
 * constants declared below.
 */
public class ConfigManager {

    /**
     * Set to true only after every registration in init() has been issued, so later init() calls
     * return at once.
     */
    public static volatile boolean sInitEnd = false;
    /**
     * Claimed with compareAndSet so only one thread runs init() at a time; a thread that loses the
     * race returns without waiting.
     */
    public static AtomicBoolean sIsInitIng = new AtomicBoolean(false);

    /**
     * lxsdk_android_config 网络配置key
     */
    public static final String LX_SDK_ANDROID_CONFIG = "lxsdk_android_config";
    /**
     * 极速验证通道专用的配置
     */
    public static final String FLOW_VAL_LAB_CONFIG = "lx_android_vallab_config";

    /**
     * 关闭应用内链路追踪的配置
     */
    public static final String KEY_DISABLE_LINK_TRACK_IN_APP = "disable_link_track_in_app";

    /**
     * bid 高流量上报时间间隔
     */
    public static final String KEY_BID_HIGH_FLOW_LIMIT_TIME = "bid_high_flow_limit_time";
    /**
     * bid 高流量上报次数限制
     */
    public static final String KEY_BID_HIGH_FLOW_LIMIT_MAX = "bid_high_flow_limit_max";

    /**
     * lx_dict，数据上报是否加密，默认true
     */
    public static final String KEY_LX_DICT = "lx_dict";

    /**
     * logan 黑名单配置，格式：[[模块名, SDK名], ...]，命中的模块名与 data_sdk_{SDK名} 跳过日志上报
     */
    public static final String KEY_LOGAN_BLACK_CONFIG = "logan_black_config";
    /**
     * dispatch_blue_mv_tm 开关，默认true
     */
    public static final String KEY_DISPATCH_BLUE_MV_TM_SWITCH = "dispatch_blue_mv_tm_switch";

    /**
     * 在线开关配置表
     */
    public static final String LX_ONLINE_HANDLE = "lx_online_handle";

    /**
     * Returned when the sample-rate array is absent or the requested index holds no usable number.
     */
    public static final double DEFAULT_RAPTOR_REPORT_NETWORK_SAMPLE_RATE = 0.1;

    /**
     * [发送Raptor事件的采样率, 返回成功raptor的采样率]
     */
    public static final String KEY_LX_RAPTOR_REPORT_NETWORK_SAMPLE_RATE = "lx_raptor_report_network_sampleRate";
    /**
     * Android 9 异步上报修复Crash 问题
     */
    public static final String KEY_ANDROID9_CRASH_FIX = "Android9_crash_fix";


    /**
     * Filled by the Horn callbacks and read by the getters; it holds Boolean, Integer or JSONArray
     * values, and null where optJSONArray found no array.
     */
    public Map<String, Object> mConfigMap;
    /**
     * Sent with every Horn.register call; built once in init() and not changed afterwards.
     */
    public Map<String, Object> mQueryMap;

    public Context mContext;

    public static ConfigManager sInstance;

    public ConfigManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConfigManager(context);
        }
        return sInstance;
    }

    public void init(Context context) {
        // Goes on only when init has not finished and this thread flips the flag from false to
        // true; the inner check re-reads sInitEnd after the flag is won.
        if(!sInitEnd && sIsInitIng.compareAndSet(false, true)) {
            if(sInitEnd) {
                return;
            }
        }else {
            return;
        }
        mContext = context;
        // Both maps are created before any registration, because the callbacks write mConfigMap
        // and register reads mQueryMap.
        mQueryMap = new HashMap<>();
        mConfigMap = Collections.synchronizedMap(new HashMap<String, Object>());
        initHornQueryParam(context);
        //注册 lxsdk_android_config配置
        registerAndroidHornConfig();

        registerValLabConfig();

        registerOnlineHandleConfig();

        // sInitEnd is set before the flag is released, so a caller arriving afterwards sees the
        // finished state rather than a free flag.
        sInitEnd = true;
        sIsInitIng.set(false);
    }

    /**
     * 查询参数
     */
    private void initHornQueryParam(Context context) {
        //设置默认的查询参数
        mQueryMap.put("lx_os","android");
        mQueryMap.put("lx_app_name",LXAppUtils.getApplicationName(context));
        mQueryMap.put("lx_app_ver",LXAppUtils.getVersionName(context));
        mQueryMap.put("lx_sdk_ver", "4.115.1");
        mQueryMap.put("os_ver", Build.VERSION.SDK_INT);

        // The union id is added only when the environment map already supplies one; otherwise the
        // key is left out of the query.
        String unionId = getEnvUnionId();
        if(!TextUtils.isEmpty(unionId)) {
            mQueryMap.put("lx_union_id",unionId);
        }

        // Brand and model are sent upper-cased, e.g. "samsung" becomes "SAMSUNG"; empty values are
        // left out.
        String brand = Build.BRAND;
        if(!TextUtils.isEmpty(brand)) {
            brand = brand.toUpperCase();
            mQueryMap.put("lx_brand", brand);
        }
        String dm = Build.MODEL;
        if(!TextUtils.isEmpty(dm)) {
            dm = dm.toUpperCase();
            mQueryMap.put("lx_dm", dm);
        }
    }

    /**
     * Returns null when the delegate has no environment map or the map has no "union_id" entry.
     */
    private static String getEnvUnionId() {
        Map<String, String> freeEnv = StatisticsDelegate.getInstance().getDefaultEnvEnvironmentMap();
        if (freeEnv != null) {
            return freeEnv.get("union_id");
        }
        return null;
    }

    /**
     * 注册在线开关配置
     */
    private void registerOnlineHandleConfig() {
        String moduleName = LX_ONLINE_HANDLE;
        HornCallback callback = new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                // Deliveries whose flag is false or whose string is empty are dropped, so such a
                // delivery never clears values already stored.
                if (b && !TextUtils.isEmpty(s)) {
                    //更新在线开关配置
                    updateOnlineHandleConfig(s);
                }
            }
        };
        commonRegisterHornConfig(moduleName, callback);
    }

    /**
     * 注册lxsdk_android_config模块配置
     */
    private void registerAndroidHornConfig() {
        //首先读取缓存 然后进行进行远程配置更新
        String moduleName = LX_SDK_ANDROID_CONFIG;
        // Horn logging for this module follows LogUtil's log setting.
        Horn.debug(mContext, moduleName, LogUtil.isLogEnabled());
        // In the main process the cached value is applied without a blacklist pull, and each value
        // delivered through register also triggers handleOceanBlack. Other processes only read the
        // cache, and that read triggers the pull.
        if(ProcessUtils.isMainProcess(mContext)) {
            Horn.accessCache(moduleName, new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    if (b && !TextUtils.isEmpty(s)) {
                        updateAndroidHornConfig(s);
                    }
                }
            });

            Horn.register(moduleName, new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    if (b && !TextUtils.isEmpty(s)) {
                        updateAndroidHornConfig(s);
                        handleOceanBlack();
                    }
                }
            }, mQueryMap);
        }else {
            Horn.accessCache(moduleName, new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    if (b && !TextUtils.isEmpty(s)) {
                        updateAndroidHornConfig(s);
                        handleOceanBlack();
                    }
                }
            });
        }
    }

    /**
     * The union id is read when the callback fires, not taken from mQueryMap, so it reflects the
     * environment at that moment.
     */
    private void handleOceanBlack() {
        String unionId = getEnvUnionId();
        OceanBlackDownloadManager.getInstance().pullServiceBlackConfig(mContext, unionId);
    }

    /**
     * 注册极速验证通道专用的配置
     */
    private void registerValLabConfig() {
        String moduleName = FLOW_VAL_LAB_CONFIG;
        //调试时打开日志查看开关
        Horn.debug(mContext, moduleName, true);

        //极速验证的配置注册回调
        HornCallback callback = new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                if (b && !TextUtils.isEmpty(s)) {
                    //更新极速验证的配置
                    ValLabConfig.getInstance().updateValLabConfig(s);
                }
            }
        };

        // Values go to ValLabConfig and not mConfigMap; only the main process fetches with the
        // query map.
        if(ProcessUtils.isMainProcess(mContext)) {
            Horn.register(moduleName, callback, mQueryMap);
        }else {
            Horn.accessCache(moduleName, callback);
        }
    }

    /**
     * 更新在线开关配置
     */
    private void updateOnlineHandleConfig(String lxOnlineHandleTableStr) {
        try {
            LogUtil.log("====== updateOnlineHandleConfig ======" + lxOnlineHandleTableStr);
            JSONObject jsonObject = new JSONObject(lxOnlineHandleTableStr);
            // Only this one key is read from the module; a missing key is stored as false, and
            // unparsable JSON leaves the previous value in place.
            mConfigMap.put(KEY_ANDROID9_CRASH_FIX, jsonObject.optBoolean(KEY_ANDROID9_CRASH_FIX, false));
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Android 9+ 异步上报是否需要修复Crash问题
     */
    public boolean isImmediateReportForFixCrash() {
        return isSwitchEnabled(KEY_ANDROID9_CRASH_FIX, false);
    }

    /**
     * 更新lxsdk_android_config配置改变
     */
    private void updateAndroidHornConfig(String lxSdkAndroidConfigStr) {
        try {
            LogUtil.log("====== updateCommonCacheConfig ======" + lxSdkAndroidConfigStr);
            // Every successful parse overwrites all seven keys. Missing keys take defaults:
            // booleans false or true as given, ints 0 from optInt, and arrays null. For example, a
            // payload without bid_high_flow_limit_time makes getHighFlowLimitTime() return 0, not
            // its -1 fallback.
            JSONObject jsonObject = new JSONObject(lxSdkAndroidConfigStr);
            mConfigMap.put(KEY_DISABLE_LINK_TRACK_IN_APP, jsonObject.optBoolean(KEY_DISABLE_LINK_TRACK_IN_APP, false));
            mConfigMap.put(KEY_BID_HIGH_FLOW_LIMIT_TIME, jsonObject.optInt(KEY_BID_HIGH_FLOW_LIMIT_TIME));
            mConfigMap.put(KEY_BID_HIGH_FLOW_LIMIT_MAX, jsonObject.optInt(KEY_BID_HIGH_FLOW_LIMIT_MAX));
            mConfigMap.put(KEY_LX_DICT, jsonObject.optBoolean(KEY_LX_DICT, true));
            mConfigMap.put(KEY_LOGAN_BLACK_CONFIG, jsonObject.optJSONArray(KEY_LOGAN_BLACK_CONFIG));
            mConfigMap.put(KEY_DISPATCH_BLUE_MV_TM_SWITCH, jsonObject.optBoolean(KEY_DISPATCH_BLUE_MV_TM_SWITCH, true));
            mConfigMap.put(KEY_LX_RAPTOR_REPORT_NETWORK_SAMPLE_RATE, jsonObject.optJSONArray(KEY_LX_RAPTOR_REPORT_NETWORK_SAMPLE_RATE));
        } catch (JSONException e) {
        }
    }



/**
     * 采用缓存的方式读取配置
     */
    public void readConfigFromCache(final String moduleName, final ConfigCallback callback) {

        // Empty module names and null callbacks are ignored without notice.
        if (TextUtils.isEmpty(moduleName) || callback == null) {
            return;
        }
        //调试时打开日志查看开关
        Horn.debug(mContext, moduleName, LogUtil.isLogEnabled());

        Horn.accessCache(moduleName, new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                callback.onChanged(b, s);
            }
        });
    }

    /**
     * 拉取后台的配置
     */
    public void readConfigFromNetwork(final String moduleName, final ConfigCallback callback) {
        if (TextUtils.isEmpty(moduleName) || callback == null) {
            return;
        }
        //调试时打开日志查看开关
        Horn.debug(mContext, moduleName, LogUtil.isLogEnabled());

        // Only the main process fetches with mQueryMap; other processes fall back to the cache
        // path, so the caller's callback still receives the same (flag, string) form.
        if(ProcessUtils.isMainProcess(mContext)) {
            Horn.register(moduleName, new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    callback.onChanged(b, s);
                }
            }, mQueryMap);
        }else {
            readConfigFromCache(moduleName, callback);
        }
    }

    /**
     * Whether the SDK reports from the app's other processes too; no config turns it off.
     */
    public boolean supportMultiProcess() {
        return true;
    }

    public double getSendRaptorSampleRate() {
        // Reads index 0 of the lx_raptor_report_network_sampleRate array.
        return getRaptorSampleRate(0);
    }

    public double getSuccessRaptorSampleRate() {
        // Reads index 1; with the array [0.5] this falls back to 0.1.
        return getRaptorSampleRate(1);
    }

    /**
     * 开关配置
     */
    private boolean isSwitchEnabled(String key, boolean defaultValue) {
        // Returns the stored value only when it is a Boolean; any other value, or no map yet,
        // yields defaultValue.
        return optBoolean(mConfigMap, key, defaultValue);
    }

    public boolean isLinkTrackInAppDisabled() {
        return isSwitchEnabled(KEY_DISABLE_LINK_TRACK_IN_APP, false);
    }

    public int getHighFlowLimitTime() {
        // Returns -1 only before any config has been stored; after an update without the key the
        // stored 0 is returned.
        return optInt(mConfigMap, KEY_BID_HIGH_FLOW_LIMIT_TIME, -1);
    }

    public int getHighFlowLimitMax() {
        return optInt(mConfigMap, KEY_BID_HIGH_FLOW_LIMIT_MAX, -1);
    }

    public boolean isEncReport() {
        return isSwitchEnabled(KEY_LX_DICT, true);
    }

    public boolean dispatchBlueMvTm() {
        return isSwitchEnabled(KEY_DISPATCH_BLUE_MV_TM_SWITCH, true);
    }

    /**
     * For example, with the config [["pay","abc"]], the model "pay" and the sdkId "data_sdk_abc"
     * give true. Inner entries that are not arrays or are shorter than two are skipped, and a null
     * model never matches.
     */
    public boolean isLoganBlack(String model, String sdkId) {
        Object obj = mConfigMap != null ?mConfigMap.get(KEY_LOGAN_BLACK_CONFIG) : null;
        if(!(obj instanceof JSONArray)) {
            return false;
        }
        JSONArray jsonArray = (JSONArray) obj;
        int length = jsonArray.length();
        for(int i = 0; i < length; i++) {
            try {
                Object item = jsonArray.opt(i);
                if(item instanceof JSONArray) {
                    JSONArray ja = (JSONArray) item;
                    if(ja.length() >= 2) {
                        if(model != null && model.equals(ja.opt(0))) {
                            // The second element is joined as text, so the number 12 yields
                            // "data_sdk_12".
                            String sdkIdNew = "data_sdk_" + ja.opt(1);
                            if(sdkIdNew.equals(sdkId)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //ignored
            }
        }
        return false;
    }

    private double getRaptorSampleRate(int index) {
        // With the array [0.5, 1], index 0 gives 0.5 and index 1 gives 1.0. Without an array, both
        // give 0.1.
        double sampleRate = DEFAULT_RAPTOR_REPORT_NETWORK_SAMPLE_RATE;
        try {
            Object obj = mConfigMap != null ? mConfigMap.get(KEY_LX_RAPTOR_REPORT_NETWORK_SAMPLE_RATE) : null;
            if(obj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) obj;
                sampleRate = jsonArray.optDouble(index, DEFAULT_RAPTOR_REPORT_NETWORK_SAMPLE_RATE);
            }
        } catch (Exception e) {
            //ignored
        }
        return sampleRate;
    }

    /**
     * Passes one callback to both the cache read and the main-process register, so values from
     * either source run the same update.
     */
    private void commonRegisterHornConfig(String moduleName, HornCallback callback) {
        //调试时打开日志查看开关
        Horn.debug(mContext, moduleName, LogUtil.isLogEnabled());

        Horn.accessCache(moduleName, callback);
        if(ProcessUtils.isMainProcess(mContext)) {
            Horn.register(moduleName, callback, mQueryMap);
        }
    }

    /**
     * Only an Integer counts; a value stored as any other type returns defaultValue, as do a null
     * map or key.
     */
    private static int optInt(Map<String, Object> map, String key, int defaultValue) {
        Object value = map != null && key != null ? map.get(key) : null;
        if(value instanceof Integer) {
            return (int) value;
        }
        return defaultValue;
    }

    @SuppressWarnings("unused")
    private static long optLong(Map<String, Object> map, String key, long defaultValue) {
        Object value = map != null && key != null ? map.get(key) : null;
        if(value instanceof Long) {
            return (long) value;
        }
        return defaultValue;
    }

    @SuppressWarnings("unused")
    private static double optDouble(Map<String, Object> map, String key, double defaultValue) {
        Object value = map != null && key != null ? map.get(key) : null;
        if(value instanceof Double) {
            return (double) value;
        }
        return defaultValue;
    }

    /**
     * Same rule as optInt for Boolean values; isSwitchEnabled and so every switch getter depends
     * on it.
     */
    private static boolean optBoolean(Map<String, Object> map, String key, boolean defaultValue) {
        Object value = map != null && key != null ? map.get(key) : null;
        if(value instanceof Boolean) {
            return (boolean) value;
        }
        return defaultValue;
    }
}
