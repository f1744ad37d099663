package com.meituan.android.common.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.external.CommonContainerToNative;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点入口：按名取通道，记录各页面的页面名与参数，最近一次设置的页面名为当前页面名。
 */
public final class Statistics {

    private static final String DEFAULT_CHANNEL = "default";
    private static final Map<String, Channel> channels = new HashMap<>();
    private static final Map<String, String> pageNames = new HashMap<>();
    private static final Map<String, Map<String, Object>> valLabs = new HashMap<>();
    private static final Map<String, String> defaultChannelNames = new HashMap<>();
    private static Context context;
    private static IEnvironment environment;
    private static ExtraParameter extraParameter;
    private static String currentPageName;
    private static boolean mock;
    private static Uri mockUri;
    private static final java.util.Set<String> autoPvDisabled = new java.util.HashSet<>();
    private static final java.util.Set<String> autoPdDisabled = new java.util.HashSet<>();

    private Statistics() {
    }

    public static synchronized void initStatistics(Context appContext, IEnvironment env) {
        context = appContext;
        environment = env;
    }

    /** The settings the app gave at start; null where it gave none (the app gives none). */
    public static synchronized ExtraParameter getExtraParameter() {
        return extraParameter;
    }

    public static synchronized Context getContext() {
        return context;
    }

    /**
     * Whether the SDK runs in the process of a QQ mini-program host, where the network's name is
     * not read; the app runs no such process.
     */
    public static boolean isQQProcess() {
        return false;
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    static synchronized String pageNameOf(String pageInfoKey) {
        return pageNames.get(pageInfoKey);
    }

    static synchronized Map<String, Object> valLabOf(String pageInfoKey) {
        return valLabs.get(pageInfoKey);
    }

    static synchronized String channelNameOf(String pageInfoKey) {
        return defaultChannelNames.get(pageInfoKey);
    }

    static synchronized boolean isAutoPvDisabled(String pageInfoKey) {
        return autoPvDisabled.contains(pageInfoKey);
    }

    static synchronized boolean isAutoPdDisabled(String pageInfoKey) {
        return autoPdDisabled.contains(pageInfoKey);
    }

    /**
     * A web page's statistics call (a JSON text as the container call of
     * {@link CommonContainerToNative#parse} takes it);
     * gives that call's result as JSON text, null for text that is not a JSON object.
     */
    public static String JsToNative(String param) {
        try {
            return CommonContainerToNative.parse(new JSONObject(param)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static Channel getChannel() {
        return getChannel(DEFAULT_CHANNEL);
    }

    public static synchronized Channel getChannel(String name) {
        String key = TextUtils.isEmpty(name) ? DEFAULT_CHANNEL : name;
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel(key);
            channels.put(key, channel);
        }
        return channel;
    }

    public static synchronized void resetPageName(String pageInfoKey, String pageName) {
        pageNames.put(pageInfoKey, pageName);
        currentPageName = pageName;
    }

    public static synchronized void setValLab(String pageInfoKey, Map<String, Object> valLab) {
        valLabs.put(pageInfoKey, valLab);
    }

    /**
     * 记录该页面默认使用的通道名
     */
    public static synchronized void setDefaultChannelName(String pageInfoKey, String channelName) {
        defaultChannelNames.put(pageInfoKey, channelName);
    }

    /**
     * 当前页面名，尚无页面时返回 defaultName
     */
    public static synchronized String getPageName(String defaultName) {
        return currentPageName != null ? currentPageName : defaultName;
    }

    /**
     * 当前页面名，尚无页面时为空串
     */
    public static synchronized String getPageName() {
        return getPageName("");
    }

    public static synchronized void enableMock() {
        mock = true;
    }

    public static synchronized void setMockUri(Uri uri) {
        mockUri = uri;
    }

    public static synchronized void disableMock() {
        mock = false;
        mockUri = null;
    }

    /**
     * The page reports its own page view; none is written for it automatically.
     */
    public static synchronized void disableAutoPV(String pageInfoKey) {
        autoPvDisabled.add(pageInfoKey);
    }

    /**
     * The page reports its own page disappearance; none is written for it automatically.
     */
    public static synchronized void disableAutoPD(String pageInfoKey) {
        autoPdDisabled.add(pageInfoKey);
    }
}
