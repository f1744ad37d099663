/*
 * Holds process-wide A/B test switches fed through Horn from the remote config key
 * "abtest_config". init runs once: it installs the default logger and applies any cached config
 * synchronously, so values are ready before the first remote update. It then registers a callback
 * that reapplies each successful update. Both paths, like applyConfig, go through parseConfig,
 * which overwrites the volatile fields the getters read.
 */
package com.sankuai.meituan.abtestv2.core;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

/**
 * Horn远程配置加载器
 */
public final class HornConfigLoader {
    
    public static volatile boolean initialized = false;

    
    // 配置项
    public static volatile boolean enableDefault = true;
    /**
     * Like enableDefault, this field and enableTrack are never assigned by parseConfig, so config
     * updates leave them at their initial values.
     */
    public static volatile boolean enableReport = true;
    public static volatile boolean enableTrack = true;
    public static volatile int processLockRetryTimes = 10;
    public static volatile boolean enableBabel = false;

    public static volatile boolean enableReportStartupInfo = false;
    /**
     * Sampling rate in parts per ten thousand; see shouldReportStartupInfo.
     */
    public static volatile int reportStartupInfoSample = 0;

    public static volatile boolean enableShark = false;

    public static volatile boolean enableManualReport = false;

    public static void applyConfig(String configJson) {
        parseConfig(configJson);
    }

    /**
     * 初始化Horn配置加载器并监听配置变化
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }

        // Set before the work below, so a repeated call returns at once and the callback is
        // registered only once.
        initialized = true;
        
        // 初始化Logger
        ABTestLogger.initialize(true);

        // 首次初始化时，同步读取已缓存配置
        String cachedConfig = Horn.accessCache("abtest_config");
        // Skips an empty cache and the literal text "null", which would otherwise fail JSON object
        // parsing.
        if (!TextUtils.isEmpty(cachedConfig) && !"null".equals(cachedConfig)) {
            parseConfig(cachedConfig);
        }

        // 注册Horn配置回调
        Horn.register("abtest_config", new HornCallback() {
            @Override
            public void onChanged(boolean bool, String result) {
                // Ignores failed or empty deliveries, keeping the current values.
                if (bool && !TextUtils.isEmpty(result)) {
                    applyConfig(result);
                }
            }
        });

    }


    public static boolean getEnableDefault() {
        return enableDefault;
    }

    public static boolean getEnableReport() {
        return enableReport;
    }


    public static boolean getEnableTrack() {
        return enableTrack;
    }
    public static int getProcessLockRetryTimes() {
        return processLockRetryTimes;
    }


    public static boolean getEnableBabel() {
        return enableBabel;
    }


    public static boolean getEnableReportStartupInfo() {
        return enableReportStartupInfo;
    }

    /**
     * 这个接口的作用是决定是否发送埋点信息
     *
     * @return 是否发送埋点信息
     */
    public static boolean shouldReportStartupInfo() {
        try {
            //发送率是10000分之
            final int samplePercent = 10000 ;
            // nextInt(10000) yields 0 to 9999, so a sample of 100 reports about 1 in 100 startups,
            // 0 never reports, and 10000 or more always does.
            return ThreadLocalRandom.current().nextInt(samplePercent) < reportStartupInfoSample;
        } catch (Throwable ignore) {
            return false;
        }
    }

    public static boolean getEnableShark() {
        return enableShark;
    }

    public static boolean getEnableManualReport() {
        return enableManualReport;
    }

    private static void parseConfig(String configJson) {
        try {
            JSONObject config = new JSONObject(configJson);
            ABTestLogger.logEvent("HornConfig", "parseConfig: " + config);
            
            // 解析配置
            processLockRetryTimes = config.optInt("processLockRetryTimes", 10);
            enableBabel = config.optBoolean("enableBabel", false);
            enableShark = config.optBoolean("enableShark", false);
            enableManualReport = config.optBoolean("enableManualReport", false);
            enableReportStartupInfo = config.optBoolean("enableReportStartupInfo", false);
            // 万分比
            reportStartupInfoSample = config.optInt("reportStartupInfoSample", 0);
            ABTestLogger.logEvent("TestESMR", "parseConfig Horn数据更新: enableManualReport - " + enableManualReport);

        } catch (Throwable e) {
            // 解析失败时忽略
        }
    }

}
