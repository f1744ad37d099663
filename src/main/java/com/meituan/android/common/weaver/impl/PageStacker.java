/*
 * Keeps a small, time-ordered history of the pages the user has visited so an action can be
 * credited to the page it was reached from. Entries enter through addPage, either directly or via
 * the Activity overload and onActivityResume, and getLastPage reads them back. Both stacks and the
 * invisiblePages list are only touched while holding lock. The Activity lifecycle hooks move page
 * names in and out of invisiblePages, and a resume re-stamps a stopped page as the newest entry.
 * Every public entry point does nothing when the page-stack feature is off in RemoteConfig.
 */
package com.meituan.android.common.weaver.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.common.weaver.interfaces.ffp.IFFPPageMRN;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PageStacker {

    public static final String TAG = "PageStacker";

    /**
     * Maximum entries kept in each stack; a new value only trims a stack on its next add, so
     * lowering it does not shrink existing contents right away.
     */
    public int pageLimit = 5;
    /**
     * Ordered newest-first by page time. The comparator returns 0 for equal times, so a second
     * page with the same timestamp counts as a duplicate and is dropped by add.
     */
    public TreeSet<PageInfo> pageStack;
    /**
     * Same ordering and limit as pageStack, but it only receives pages added with the
     * containWidget flag set to true.
     */
    public TreeSet<PageInfo> pageStackNoWidget;
    /**
     * Names of stopped but not destroyed pages in the order they stopped, so the last element is
     * the most recent; a name can appear more than once.
     */
    public List<String> invisiblePages;
    public Object lock = new Object();
    /**
     * Stays null when the class cannot be loaded, because the lookup failure is only logged.
     */
    public Class<?> mrnBaseActivityClass;

    private PageStacker() {
        // The comparator reverses the time order, so iteration and first() start at the newest
        // page and pollLast() removes the oldest.
        pageStack = new TreeSet<>(new Comparator<PageInfo>() {
            @Override
            public int compare(PageInfo o1, PageInfo o2) {
                long minus = o1.getPageTime() - o2.getPageTime();
                if (minus > 0) {
                    return -1;
                } else if (minus < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        pageStackNoWidget = new TreeSet<>(new Comparator<PageInfo>() {
            @Override
            public int compare(PageInfo o1, PageInfo o2) {
                long minus = o1.getPageTime() - o2.getPageTime();
                if (minus > 0) {
                    return -1;
                } else if (minus < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        invisiblePages = new LinkedList<>();
        try {
            mrnBaseActivityClass = Class.forName("com.meituan.android.mrn.container.MRNBaseActivity");
        } catch (Throwable t) {
            Logger.getLogger().d("no MRNBaseActivity class");
        }
    }

    public static PageStacker getInstance() {
        return PageStacker.SingletonHolder.INSTANCE;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    /**
     * A non-positive pageTime is rejected because getLastPage treats page times as real clock
     * values to compare with action times.
     */
    public void addPage(long pageTime, String name, String module, boolean containWidget) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return;
        }
        Logger.getLogger().d("addPage pageTime:", pageTime,
                ", pageName:", name,
                ", moduleName:", module,
                ", stackNoWidgetRecord:", containWidget);
        if (pageTime <= 0) {
            return;
        }
        if (RemoteConfig.sConfig.pageStackIgnorePage(name)) {
            Logger.getLogger().d(TAG, " ignore page:", name);
            return;
        }
        PageInfo pageInfo = new PageInfo(name, module, pageTime, containWidget);
        synchronized (lock) {
            pageStack.add(pageInfo);
            // Trims from the oldest end. For example, with the limit at 5 and six entries, the
            // earliest-timed page is evicted.
            while (pageStack.size() > pageLimit) {
                pageStack.pollLast();
            }
            // Only flagged pages enter the second stack, so it can hold fewer and older entries
            // than pageStack.
            if (containWidget) {
                pageStackNoWidget.add(pageInfo);
                while (pageStackNoWidget.size() > pageLimit) {
                    pageStackNoWidget.pollLast();
                }
            }
            logPageStack();
        }
    }

    /**
     * Records the page in both stacks. Empty names mean "do not track" and are skipped, other
     * names are filtered by the config ignore list.
     */
    public String addPage(Activity activity, long pageTime) {
        String pageName = getPageName(activity);
        Logger.getLogger().d(TAG, " addPage ", pageInfo(activity, pageName), " ", pageTime);
        if (TextUtils.isEmpty(pageName)) {
            // An empty name comes from getPageName for null, transfer or container activities; it
            // is returned unchanged so callers can see the page was not tracked.
            return pageName;
        }
        addPage(pageTime, pageName, "", true);
        return pageName;
    }

    /**
     * 获取页面名称
     * 非特殊情况返回 activity.getClass().getName()
     * mrn 场景 返回 mrn_biz/mrn_entry/mrn_component
     * 特殊page返回空字符串
     *
     * @param activity 页面
     * @return 页面名称
     */
    private String getPageName(Activity activity) {
        if (activity == null) {
            return "";
        }

        String className = activity.getClass().getName();
        // Transfer and container activities map to "", so callers skip them and they never appear
        // in either stack or invisiblePages.
        if (RemoteConfig.sConfig.isTransferActivity(className)) {
            return "";
        }
        if (RemoteConfig.sConfig.isContainerActivity(className)) {
            return "";
        }
        if (activity instanceof IFFPPageMRN) {
            IFFPPageMRN withMRN = (IFFPPageMRN) activity;
            String biz = withMRN.mrnBiz();
            String entry = withMRN.mrnEntry();
            String component = withMRN.mrnComponent();
            if (withMRN.isMRNPage()
                    && !TextUtils.isEmpty(biz)
                    && !TextUtils.isEmpty(entry)
                    && !TextUtils.isEmpty(component)) {
                return FFPUtil.mrnPageName(biz, entry, component);
            }
        }
        // Pages opened by a URI that carries all three mrn query parameters get the same composite
        // name as an IFFPPageMRN page; if any parameter is missing, the class name is used
        // instead.
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String biz = uri.getQueryParameter("mrn_biz");
                String entry = uri.getQueryParameter("mrn_entry");
                String component = uri.getQueryParameter("mrn_component");
                if (!TextUtils.isEmpty(biz)
                        && !TextUtils.isEmpty(entry)
                        && !TextUtils.isEmpty(component)) {
                    return FFPUtil.mrnPageName(biz, entry, component);
                }
            }
        }
        return className;
    }

    private boolean ignorePage(String pageName) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return true;
        }
        if (TextUtils.isEmpty(pageName)) {
            return true;
        }
        if (RemoteConfig.sConfig.pageStackIgnorePage(pageName)) {
            return true;
        }
        return false;
    }

    public void onActivityStop(Activity activity) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return;
        }
        String pageName = getPageName(activity);
        // Stops are filtered the same way addPage filters names, so only pages that could have
        // been stacked are remembered as invisible.
        if (ignorePage(pageName)) {
            Logger.getLogger().d(TAG, " onActivityStop ignore ", pageInfo(activity, pageName));
            return;
        }
        synchronized (lock) {
            invisiblePages.add(pageName);
            logInvisiblePages();
        }
    }

    public void onActivityDestroy(Activity activity) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return;
        }
        String pageName = getPageName(activity);
        Logger.getLogger().d(TAG, " onActivityDestroy ", pageInfo(activity, pageName));
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        synchronized (lock) {
            // Removes only the first matching name, so when the same page stopped twice one copy
            // stays in the list.
            invisiblePages.remove(pageName);
            logInvisiblePages();
        }
    }

    public void onActivityResume(Activity activity) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return;
        }
        String pageName = getPageName(activity);
        Logger.getLogger().d(TAG, ", onActivityResume ", pageInfo(activity, pageName));
        synchronized (lock) {
            // Only a page that was stopped before gets a new entry; a first resume adds nothing
            // here, because first visits enter through the Activity overload of addPage.
            if (!TextUtils.isEmpty(pageName) && invisiblePages.contains(pageName)) {
                // Re-entering lock inside addPage is allowed because Java monitors are reentrant.
                addPage(FFPUtil.currentTimeMillis(), pageName, "", true);
                invisiblePages.remove(pageName);
                logInvisiblePages();
            } else {
                Logger.getLogger().d(TAG, " not need update");
            }
        }
    }

    private String pageInfo(Activity activity, String pageName) {
        return "activity:" + FFPUtil.idOfObj(activity) + ", pageName:" + pageName;
    }

    public Map<String, Object> getLastPage(long actionTime) {
        if (!RemoteConfig.sConfig.featurePageStack()) {
            return Collections.emptyMap();
        }
        if (actionTime <= 0) {
            return Collections.emptyMap();
        }
        PageInfo refPage = null;
        PageInfo refNoWidget = null;
        synchronized (lock) {
            boolean lastIsRef = false;
            // Walks newest to oldest and skips pages opened after the action. The first page left
            // is treated as the one the action happened on, and the next one is the referrer. For
            // example, with times 300, 200 and 100 and actionTime 250, 300 is skipped, 200 is the
            // current page, and 100 becomes ref_page.
            for (PageInfo pageInfo : pageStack) {
                if (pageInfo.getPageTime() > actionTime) {
                    continue;
                }
                if (lastIsRef) {
                    refPage = pageInfo;
                    break;
                } else {
                    lastIsRef = true;
                }
            }
            lastIsRef = false;
            for (PageInfo pageInfo : pageStackNoWidget) {
                if (pageInfo.getPageTime() > actionTime) {
                    continue;
                }
                if (lastIsRef) {
                    refNoWidget = pageInfo;
                    break;
                } else {
                    lastIsRef = true;
                }
            }
            Map<String, Object> ref = new HashMap<>();
            if (refPage != null) {
                ref.put("ref_page", refPage.getPageName());
                ref.put("ref_module", refPage.getModuleName());
            } else {
                // 支持修复ref_page
                if (RemoteConfig.sConfig.featurePageStackFixRef()) {
                    // When only one page is stacked, the referrer may have been dropped or
                    // filtered, so the most recently stopped page name is used instead; no module
                    // is reported in that case.
                    if (pageStack.size() == 1 && !invisiblePages.isEmpty()) {
                        ref.put("ref_page", invisiblePages.get(invisiblePages.size() - 1));
                    }
                }
            }

            if (refNoWidget != null) {
                ref.put("ref_page_no_widget", refNoWidget.getPageName());
                ref.put("ref_module_no_widget", refNoWidget.getModuleName());
            } else {
                // 支持修复ref_page
                if (RemoteConfig.sConfig.featurePageStackFixRef()) {
                    if (pageStackNoWidget.size() == 1 && !invisiblePages.isEmpty()) {
                        ref.put("ref_page_no_widget", invisiblePages.get(invisiblePages.size() - 1));
                    }
                }
            }
            // Keys are absent rather than null when no referrer is found, so callers may get an
            // empty map.
            return ref;
        }
    }

    private void logPageStack() {
        if (!FFPDebugger.isDebug()) {
            return;
        }

        synchronized (lock) {
            Logger.getLogger().d("pageStack-----");
            for (PageInfo pageInfo : pageStack) {
                Logger.getLogger().d(pageInfo);
            }

            Logger.getLogger().d("pageStackNoWidget-----");

            for (PageInfo pageInfo : pageStackNoWidget) {
                Logger.getLogger().d(pageInfo);
            }
        }
    }

    private void logInvisiblePages() {
        if (!FFPDebugger.isDebug()) {
            return;
        }
        Logger.getLogger().d("invisiblePages-----");
        if (invisiblePages.isEmpty()) {
            return;
        }
        // Prints newest first, the reverse of insertion order, to match the newest-first order of
        // the stack dump.
        for (int i = invisiblePages.size() - 1; i >= 0; i--) {
            Logger.getLogger().d(invisiblePages.get(i));
        }
    }

    /**
     * The holder class is only initialized on the first getInstance call, which gives lazy,
     * thread-safe creation of the single instance.
     */
    static class SingletonHolder {
        public static final PageStacker INSTANCE = new PageStacker();
    }
}
