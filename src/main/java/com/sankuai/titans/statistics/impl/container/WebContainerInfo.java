/*
 * Adds a titansVersion field to BaseInfo and offers factories for web container events. Each
 * factory creates a fresh record, sets fixed type and code strings, stamps the current time and
 * stores the version. ResponseFailInfo and SSLFailInfo extend this class, reuse titansVersion and
 * follow the same pattern. Only the failure factories set message: two take it as text and one
 * renders a throwable's stack trace.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class WebContainerInfo extends BaseInfo {
    /**
     * Titans 版本号
     */
    @Expose
    @SerializedName("titansVersion")
    public String titansVersion;

    /**
     * WebPresetCookieFailure
     */
    public static WebContainerInfo cookieFailure(String titansVersion, String errorMessage) {
        WebContainerInfo webContainerInfo = new WebContainerInfo();
        webContainerInfo.type = "WebPresetCookieFailure";
        webContainerInfo.code = "12020";
        webContainerInfo.recordTime = System.currentTimeMillis();
        webContainerInfo.titansVersion = titansVersion;
        webContainerInfo.message = errorMessage;
        return webContainerInfo;
    }

    /**
     * WebInitialFailure
     */
    public static WebContainerInfo webInitFailure(String titansVersion, Throwable throwable) {
        WebContainerInfo webContainerInfo = new WebContainerInfo();
        webContainerInfo.type = "WebInitialFailure";
        webContainerInfo.code = "12340";
        webContainerInfo.recordTime = System.currentTimeMillis();
        webContainerInfo.titansVersion = titansVersion;
        // The full stack trace text becomes the record message, rather than just the throwable's
        // own message, so the cause chain is kept.
        webContainerInfo.message = Log.getStackTraceString(throwable);
        return webContainerInfo;
    }

    /**
     * HornWebviewFailure
     */
    public static WebContainerInfo hornWebViewFailure(String titansVersion, String errorMessage) {
        // Has the same shape as cookieFailure and differs only in type and code, so it also takes
        // a plain error string instead of a throwable.
        WebContainerInfo webContainerInfo = new WebContainerInfo();
        webContainerInfo.type = "HornWebviewFailure";
        webContainerInfo.code = "12290";
        webContainerInfo.recordTime = System.currentTimeMillis();
        webContainerInfo.titansVersion = titansVersion;
        webContainerInfo.message = errorMessage;
        return webContainerInfo;
    }

    /**
     * WebInitialStart
     */
    public static WebContainerInfo webCreateStart(String titansVersion) {
        // webCreateStart and webLoadURL set no message, so their records carry only type, code,
        // time and version.
        WebContainerInfo webContainer = new WebContainerInfo();
        webContainer.type = "WebInitialStart";
        webContainer.code = "32080";
        webContainer.recordTime = System.currentTimeMillis();
        webContainer.titansVersion = titansVersion;
        return webContainer;
    }

    /**
     * WebLoadURL
     */
    public static WebContainerInfo webLoadURL(String titansVersion) {
        WebContainerInfo webContainer = new WebContainerInfo();
        webContainer.type = "WebLoadURL";
        webContainer.code = "32000";
        webContainer.recordTime = System.currentTimeMillis();
        webContainer.titansVersion = titansVersion;
        return webContainer;
    }
}
