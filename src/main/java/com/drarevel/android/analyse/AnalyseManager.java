/*
 * Static entry points that turn an AnalyseEvent into its Mge through toMge and hand it to Analyse,
 * either as a plain send, a send to a named channel, or attached to a view. A null event is
 * dropped without reporting. The page hooks report a page view on resume and a page disappearance
 * on end.
 */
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

    public static void attachEvent(View view, AnalyseEvent event) {
        if (event != null) {
            Analyse.sendViewMge(view, event.toMge());
        }
    }

    /**
     * 仅对实现 PageInfoProvider 的 Fragment 记页面曝光
     */
    public static void onPageResume(Object page) {
        // Both checks must pass, so a provider that is not a Fragment logs no page view here.
        if (page instanceof PageInfoProvider && page instanceof Fragment) {
            Analyse.trackPageView((PageInfoProvider) page);
        }
    }

    public static void onPageEnd(Object page, Object... params) {
        String pageName = page instanceof PageInfoProvider ? ((PageInfoProvider) page).getPageName() : null;
        // A page that is not a provider, or that gives a null or empty name, reports nothing.
        if (!TextUtils.isEmpty(pageName)) {
            Analyse.trackPageDisappear(page, pageName, params);
        }
    }
}
