package com.drarevel.android.analyse;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.PageInfoProvider;

import java.util.Map;

/**
 * 埋点入口：事件交给 Analyse 上报。bid 为事件 id，其后的 Object... 为键值交替的参数。
 */
public class AnalyseManager {

    public static AnalyseEvent newEvent() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent builder() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent createEvent() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent newBuilder() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent newEventBuilder() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent create() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent getPageBuilder() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent newMge() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent obtainMge() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent createMge() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent getInstance() {
        return new AnalyseEvent();
    }

    public static AnalyseEvent newData() {
        return new AnalyseEvent();
    }

    public static Map<String, Object> createParams(Object... keyAndValues) {
        return AnalyseMapUtils.buildMap(keyAndValues);
    }

    public static void report(AnalyseEvent event) {
        if (event != null) {
            Analyse.sendMge(event.toMge());
        }
    }

    public static void report(String channelName, AnalyseEvent event) {
        if (event != null) {
            Analyse.sendEventToChannel(channelName, event.toMge());
        }
    }

    public static void report(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void send(AnalyseEvent event) {
        report(event);
    }

    public static void sendEvent(AnalyseEvent event) {
        report(event);
    }

    public static void sendMge(AnalyseEvent event) {
        report(event);
    }

    public static void log(AnalyseEvent event) {
        report(event);
    }

    public static void logMge(AnalyseEvent event) {
        report(event);
    }

    public static void pageView(AnalyseEvent event) {
        report(event);
    }

    public static void logEvent(AnalyseEvent event) {
        report(event);
    }

    public static void logEvent(String bid, Object... params) {
        Analyse.sendEvent(bid, params);
    }

    public static void logEvent(String bid, boolean updateTag, Object... params) {
        Analyse.sendEventWithParams(bid, updateTag, params);
    }

    public static void logEventWithParams(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logWithValues(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logClickImmediately(String bid, boolean updateTag, Object... params) {
        logEvent(bid, updateTag, params);
    }

    public static void sendEvent(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void sendEvent(String bid, boolean updateTag, Object... params) {
        logEvent(bid, updateTag, params);
    }

    public static void log(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logMge(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void mge(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logClick(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logEventWithArgs(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logEventWithValues(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void track(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void trackEvent(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void trackClick(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void reportEvent(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void a(String bid, Object... params) {
        logEvent(bid, params);
    }

    public static void logClick(View view, String bid, Object... params) {
        Analyse.sendViewEvent(view, bid, params);
    }

    public static void logClick(View view, String bid, boolean updateTag, Object... params) {
        Analyse.sendViewEventWithParams(view, bid, updateTag, params);
    }

    public static void logViewClick(View view, String bid, Object... params) {
        Analyse.sendViewEvent(view, bid, params);
    }

    public static void logViewClick(View view, String bid, boolean updateTag, Object... params) {
        Analyse.sendViewEventWithParams(view, bid, updateTag, params);
    }

    public static void logViewEvent(View view, String bid, Object... params) {
        Analyse.sendViewEvent(view, bid, params);
    }

    public static void logMge(View view, String bid, Object... params) {
        Analyse.sendViewEvent(view, bid, params);
    }

    public static void bindView(View view, String bid) {
        Analyse.sendViewEvent(view, bid);
    }

    public static void attachEvent(View view, AnalyseEvent event) {
        if (event != null) {
            Analyse.sendViewMge(view, event.toMge());
        }
    }

    public static void reportClick(View view, AnalyseEvent event) {
        attachEvent(view, event);
    }

    /**
     * 仅对实现 PageInfoProvider 的 Fragment 记页面曝光
     */
    public static void onPageResume(Object page) {
        if (page instanceof PageInfoProvider && page instanceof Fragment) {
            Analyse.trackPageView((PageInfoProvider) page);
        }
    }

    public static void logPageView(Object page) {
        onPageResume(page);
    }

    public static void onPageShow(Object page) {
        onPageResume(page);
    }

    public static void onPageStart(Object page) {
        onPageResume(page);
    }

    public static void trackPage(Object page) {
        onPageResume(page);
    }

    public static void onPageEnd(Object page, Object... params) {
        String pageName = page instanceof PageInfoProvider ? ((PageInfoProvider) page).getPageName() : null;
        if (!TextUtils.isEmpty(pageName)) {
            Analyse.trackPageDisappear(page, pageName, params);
        }
    }

    public static void logPageDisappear(Object page, Object... params) {
        onPageEnd(page, params);
    }

    public static void track(Object page, String key, Object value) {
        onPageEnd(page, key, value);
    }
}
