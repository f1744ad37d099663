/*
 * Gathers device and app descriptors once at construction and serialises them into a JSONObject on
 * demand. The descriptors are the OS name, OS release, a fixed SDK version string, app version,
 * manufacturer, device id, model and the mccmnc value from AppUtil. Setters can override any value
 * afterwards, and getEnvironment reads the current values each time it is called. The app key is
 * stored as the token but is left out of the JSON.
 */
package com.meituan.android.common.performance.entity;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控数据的默认环境
 */
public class DefaultEnvironment {
    private final String LOG_TAG = "DefaultEnvironment";

    /**
     * Holds the app key passed to the constructor. It is the only field with a getter, and
     * getEnvironment leaves it out.
     */
    private String token;

    private String os;

    private String osVersion;

    private String sdkVersion;

    private String appVersion;

    private String deviceProvider;

    private String deviceId;

    private String deviceType;

    private String mccmnc;

    public DefaultEnvironment(Context context, String appKey) {
        setToken(appKey);
        setOs("Android");
        setOsVersion(Build.VERSION.RELEASE);
        // Fixed string set here; it is not read from the build.
        setSdkVersion("0.1.0");
        setAppVersion(AppUtil.getVersionName(context));
        setDeviceProvider(Build.MANUFACTURER);
        setDeviceId(AppUtil.getDeviceId(context));
        setDeviceType(Build.MODEL);
        setMccmnc(AppUtil.getMccmnc(context));
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceProvider(String deviceProvider) {
        this.deviceProvider = deviceProvider;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    /**
     * 获取环境参数对象
     */
    public JSONObject getEnvironment() {
        // A new object is built on every call, so later setter calls show up in the next result.
        JSONObject performanceJson = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so an unavailable device id
            // or version simply leaves that key out.
            performanceJson.put("os", os);
            performanceJson.put("osVersion", osVersion);
            performanceJson.put("sdkVersion", sdkVersion);
            performanceJson.put("appVersion", appVersion);
            performanceJson.put("deviceProvider", deviceProvider);
            performanceJson.put("deviceId", deviceId);
            performanceJson.put("deviceType", deviceType);
            performanceJson.put("mccmnc", mccmnc);
        } catch (JSONException e) {
            // Keys added before the exception stay, and the partly filled object is still
            // returned.
            LogUtil.e(LOG_TAG, "JsonException:" + e.getMessage(), e);
        }
        return performanceJson;
    }
}
