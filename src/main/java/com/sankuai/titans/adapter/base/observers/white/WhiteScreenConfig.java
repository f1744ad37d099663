/*
 * Holds the white-screen detection settings as one process-wide static instance, starting from the
 * constructor defaults with detection off. init registers a Horn callback once, using a
 * double-checked lock on the volatile inited flag. Cached and pushed JSON replace the static
 * reference with a newly parsed instance rather than editing the old one, so a caller that already
 * took get() keeps the earlier object.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview 白屏检测开关以及配置
 */
public class WhiteScreenConfig {

    public static final String HORN_CONFIG_TYPE = "titans_white_detection";

    /**
     * Replaced as a whole by onConfigChange; fields of a parsed instance are changed later only
     * through setWhiteScreenDetectionSwitch.
     */
    public static WhiteScreenConfig config = new WhiteScreenConfig();
    public static volatile boolean inited = false;

    /**
     * 检测开关
     */
    public boolean whiteScreenDetectionSwitch;

    /**
     * 检测等待时间
     */
    public double detectionWaitTime;

    /**
     * 像素检测的容错率
     */
    public double pixelTolerance;

    /**
     * 白色占比最大阈值
     */
    public double whiteRatio;

    /**
     * 截屏比例
     */
    public double screenShotScale;

    /**
     * 空闲等待时间
     */
    public double idleWaitingTime;

    public WhiteScreenConfig() {
        this.whiteScreenDetectionSwitch = false;
        this.detectionWaitTime = 5f;
        this.pixelTolerance = 1f;
        this.whiteRatio = 0.5;
        this.screenShotScale = 1f;
        this.idleWaitingTime = 0.1;
    }

    public static WhiteScreenConfig get() {
        return config;
    }

    /**
     * 初始化配置
     */
    public static void init() {
        // Fast path without taking the lock once registration has finished.
        if (inited) {
            return;
        }
        synchronized (WhiteScreenConfig.class) {
            // Re-checked under the lock so that two threads racing past the first check register
            // the callback only once.
            if (inited) {
                return;
            }
            HornCallback hornCallback = new HornCallback() {
                @Override
                public void onChanged(boolean isExist, String config) {
                    // A missing or empty payload leaves the current instance in place.
                    if (isExist && !TextUtils.isEmpty(config)) {
                        onConfigChange(config);
                    }
                }
            };
            // Both calls get the same callback, so cached and registered values go through the
            // same parse.
            Horn.accessCache(HORN_CONFIG_TYPE, hornCallback);
            Horn.register(HORN_CONFIG_TYPE, hornCallback);
            inited = true;
        }

    }

    private static void onConfigChange(String jsonStr) {
        config = from(jsonStr);
    }

    private static WhiteScreenConfig from(String jsonStr) {
        WhiteScreenConfig config = new WhiteScreenConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // 白屏检测开关默认为false
            config.whiteScreenDetectionSwitch = jsonObject.optBoolean("whiteScreenDetectionSwitch", false);
            // 白屏检测等待时间默认5
            config.detectionWaitTime = jsonObject.optDouble("detectionWaitTime", 5f);
            // 像素检测的容错率
            config.pixelTolerance = jsonObject.optDouble("pixelTolerance", 1f);
            // 白色占比最大阈值
            config.whiteRatio = jsonObject.optDouble("whiteRatio", 0.5);
            // 截屏比例
            config.screenShotScale = jsonObject.optDouble("screenShotScale", 1f);
            // 空闲等待时间
            config.idleWaitingTime = jsonObject.optDouble("idleWaitingTime", 0.1);
        } catch (JSONException e) {
            // A malformed payload keeps whatever fields were read before the exception; e.g. "{"
            // fails in the JSONObject constructor, so every field stays at its default and
            // detection is off.
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Sets the switch to whatever is passed, despite the parameter name.
     */
    public void setWhiteScreenDetectionSwitch(boolean debugMode) {
        this.whiteScreenDetectionSwitch = debugMode;
    }
}
