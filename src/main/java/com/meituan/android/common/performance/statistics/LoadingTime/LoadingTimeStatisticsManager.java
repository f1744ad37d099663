/*
 * Keeps one LoadingTimeStatistics per custom key in a process-wide manager and forwards start,
 * GUI-layout flag, total-load flag and end calls to it, creating the object the first time a key
 * is used. Each method first asks the Robust PatchProxy whether a redirect is installed and, if
 * so, delegates to it and returns. init() must run before statisticsFlagGuiLoadTime, which posts
 * its work to the main thread through the handler that init() creates; the other calls run on the
 * caller's thread. release() ends every tracked key and drops the singleton, so the next
 * getInstance() starts with an empty map.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingTimeStatisticsManager {
    /**
     * Robust热修
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Double-checked locking singleton; being volatile means a thread that sees a non-null
     * reference also sees the map the constructor assigned.
     */
    private static volatile LoadingTimeStatisticsManager mInstance;
    /**
     * Maps each custom key to its statistics object; concurrent, so lookups and putIfAbsent from
     * several threads need no extra lock.
     */
    private ConcurrentHashMap<String, LoadingTimeStatistics> mStatisticsHashMap;
    /**
     * Bound to the main looper and null until init() runs, so GUI-time flags sent before then are
     * dropped.
     */
    private Handler mHandler;
    /**
     * Set by init() and cleared by release(); in this class it is only read through isInit().
     */
    private boolean mInit;

    public LoadingTimeStatisticsManager() {
        // When a patch redirects the constructor, the dispatched code replaces the body and the
        // map is not assigned here.
        if (PatchProxy.isSupportConstructor(new Object[]{}, this, changeQuickRedirect, false, "209c70f1b05afc8c23818be22cce6e45", new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "209c70f1b05afc8c23818be22cce6e45", new Class[]{}, Void.TYPE);
        } else {
            mStatisticsHashMap = new ConcurrentHashMap<>();
        }
    }
    /** 获取LoadingTime统计实例
     * @return
     */
    public static LoadingTimeStatisticsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a6fcd5781e4d2d75d2a2477b3d1a3996", new Class[0], LoadingTimeStatisticsManager.class)) {
            return (LoadingTimeStatisticsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a6fcd5781e4d2d75d2a2477b3d1a3996", new Class[0], LoadingTimeStatisticsManager.class);
        }
        // The outer check avoids taking the lock once the instance exists; the inner check stops
        // two threads that both saw null from each building a manager.
        if (mInstance == null) {
            synchronized (LoadingTimeStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new LoadingTimeStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /** 释放
     *
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5b707a6eefeea2362fcf53280ed9052d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5b707a6eefeea2362fcf53280ed9052d", new Class[0], Void.TYPE);
            return;
        }
        LoadingTimeStatisticsManager manager = getInstance();
        if (manager != null) {
            LoadingTimeStatistics temp = null;
            manager.mInit = false;
            // Ends the statistics for every key; afterwards temp points at the last entry visited,
            // and release() is called on that one object only, and only when the map was
            // non-empty.
            for (Map.Entry<String, LoadingTimeStatistics> entry : manager.mStatisticsHashMap.entrySet()) {
                temp = entry.getValue();
                temp.end();
            }
            if (temp != null) {
                temp.release();
            }
        }
        // The next getInstance() builds a new manager with an empty map and no handler, so init()
        // has to be called again.
        mInstance = null;
    }
    /** 初始化统计方式
     *
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1a2ac34f29b123135e9b24ad6dc28e8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1a2ac34f29b123135e9b24ad6dc28e8", new Class[0], Void.TYPE);
            return;
        }
        mInit = true;
        // Uses the main looper so that posted flags run on the main thread, whichever thread calls
        // init().
        mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isInit() {
        return mInit;
    }
    /** 统计自定义启动类型，开始
     * @param key 自定义启动类型
     */
    public void statisticsStart(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "99e13f066558ad750d8ca43a1a9308b0", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "99e13f066558ad750d8ca43a1a9308b0", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The key's statistics are created and initialised on first use, so no separate
        // registration step is needed before start.
        getLoadingTimeStatistics(key).start();
    }
    /** 统计自定义启动类型，标记布局时间
     * @param key 自定义启动类型
     */
    public void statisticsFlagGuiLoadTime(final String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "9c619be9af6b1a41f47c38896bd29705", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "9c619be9af6b1a41f47c38896bd29705", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Without init() the handler is null and the call does nothing; otherwise the lookup and
        // flag happen later on the main thread, after any messages already queued there.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "220496cbde20ddbf017cd878329dc9e3", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "220496cbde20ddbf017cd878329dc9e3", new Class[0], Void.TYPE);
                        return;
                    }
                    getLoadingTimeStatistics(key).flagGuiLoadTime();
                }
            });
        }
    }
    /** 统计自定义启动类型，标记本次加载总时间
     * @param key 自定义启动类型
     */
    public void statisticsFlagTotalLoadTime(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "36a441b86c3c723bc7930bd7e3d8bbe3", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "36a441b86c3c723bc7930bd7e3d8bbe3", new Class[]{String.class}, Void.TYPE);
            return;
        }
        getLoadingTimeStatistics(key).flagTotalLoadTime();
    }
    /** 统计自定义启动类型，标记本次加载总时间
     * @param key 自定义启动类型
     * @param webViewLoadTime
     */
    public void statisticsFlagTotalLoadTime(String key, String webViewLoadTime) {
        if (PatchProxy.isSupport(new Object[]{key, webViewLoadTime}, this, changeQuickRedirect, false, "5ff28d0d8c451f4002dfc4a15c53fc1c", new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, webViewLoadTime}, this, changeQuickRedirect, false, "5ff28d0d8c451f4002dfc4a15c53fc1c", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        getLoadingTimeStatistics(key).flagTotalLoadTime(webViewLoadTime);
    }
    /** 统计自定义启动类型，结束
     * @param key 自定义启动类型
     */
    public void statisticsEnd(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "5b8239975899202db0377468e24bfc88", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "5b8239975899202db0377468e24bfc88", new Class[]{String.class}, Void.TYPE);
            return;
        }
        getLoadingTimeStatistics(key).end();
    }

    /**
     * 按key获取统计对象，不存在时创建并初始化
     */
    private LoadingTimeStatistics getLoadingTimeStatistics(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "480b51fccd1a977d051b187a4673943e", new Class[]{String.class}, LoadingTimeStatistics.class)) {
            return (LoadingTimeStatistics) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "480b51fccd1a977d051b187a4673943e", new Class[]{String.class}, LoadingTimeStatistics.class);
        }
        // Plain lookup first, so an existing key allocates nothing; on a miss a new object is
        // built and init()ed before it is published.
        LoadingTimeStatistics temp = mStatisticsHashMap.get(key);
        if (temp == null) {
            temp = new LoadingTimeStatistics(key);
            temp.init();
            // If another thread stored an object for the same key in between, putIfAbsent returns
            // that one and it is used instead, so each key keeps a single object and the one built
            // here is discarded.
            LoadingTimeStatistics putTemp = mStatisticsHashMap.putIfAbsent(key, temp);
            temp = putTemp == null ? temp : putTemp;
        }
        return temp;
    }
}
