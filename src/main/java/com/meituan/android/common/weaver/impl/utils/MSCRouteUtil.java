/*
 * Remembers, per activity, the first MSC WebView page recorded, and later marks events whose page
 * matches it. recordMSCWebViewFirstPage must run for a page before checkMSCWebViewFirstPage can
 * tag that page as first. Both build the page name the same way, and both need RemoteConfig to
 * accept it.
 */
package com.meituan.android.common.weaver.impl.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按 activity 缓存 msc webview 第一个加载的页面（小程序 id + 页面路径），
 * 并据此标识 msc webview 页面是否是首屏页面。
 */

public class MSCRouteUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by activity string and holds at most 10 activities, dropping the least recently used
     * one. After an activity is dropped, its next recorded page becomes its first page again.
     */
    public static final LruCache<String, String> MSC_FIRST_PAGES = new LruCache<>(10);
    public static final List<String> MSC_WEB_VIEW_TYPE = new ArrayList<>(Arrays.asList("WEBVIEW", "mp-webview"));

    public static void recordMSCWebViewFirstPage(ContainerEvent event, String pagePath, String renderType) {
        if (PatchProxy.isSupport(new Object[]{event, pagePath, renderType}, null, changeQuickRedirect, 14520048)) {
            PatchProxy.accessDispatch(new Object[]{event, pagePath, renderType}, null, changeQuickRedirect, 14520048);
            return;
        }

        // Page names take the form containerId/pagePath; for example, container "abc" and path
        // "pages/index" give "abc/pages/index".
        String pageName = event.getContainerId() + "/" + pagePath;
        if (RemoteConfig.sConfig.fixMscWebViewStartPages(pageName) && MSC_WEB_VIEW_TYPE.contains(renderType)) {
            // Only the first qualifying page per activity is kept, and later pages for the same
            // activity never overwrite it.
            if (MSC_FIRST_PAGES.get(event.activity()) == null) {
                MSC_FIRST_PAGES.put(event.activity(), pageName);
            }

            Logger.getLogger().d("MSCRouteUtil: recordMSCWebViewFirstPage: activity: "
                    + event.activity() + " pageName: ", pageName, " MSC_FIRST_PAGES: ", MSC_FIRST_PAGES.snapshot());

        }
    }

    public static void checkMSCWebViewFirstPage(ContainerEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, 5349809)) {
            PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, 5349809);
            return;
        }

        if (event == null || event.getMap() == null || TextUtils.isEmpty(event.activity()) || !ContainerEvent.CONTAINER_NAME_MSC.equals(event.getContainerName())
                || !MSC_WEB_VIEW_TYPE.contains((String) event.getMap().get("renderType"))) {
            return;
        }

        String pageName = event.getContainerId() + "/" + event.getMap().get("pagePath");
        if (!RemoteConfig.sConfig.fixMscWebViewStartPages(pageName)) {
            return;
        }

        String firstPageName = MSC_FIRST_PAGES.get(event.activity());
        boolean isFirstPage = firstPageName != null && firstPageName.equals(pageName);
        // Writes 1 for the first page and -1 otherwise, including when nothing was recorded for
        // the activity.
        event.getMap().put("ffp_container_first_page", isFirstPage ? 1 : -1);

        Logger.getLogger().d("MSCRouteUtil: checkMSCWebViewFirstPage: isFirstPage: " + isFirstPage
                + " activity: ", event.activity(), " firstPageName:", firstPageName, " pageName:", pageName);
    }

}
