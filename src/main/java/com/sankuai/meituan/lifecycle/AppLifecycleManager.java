/*
 * Supplies one lazily created lifecycle tracker through getInstance, using double-checked locking
 * on a volatile field so concurrent first callers share it.
 */
package com.sankuai.meituan.lifecycle;

/**
 * 应用生命周期管理器<br/>
 * 目前支持的回调：
 * <ul>
 * <li>1、应用切前后台回调</li>
 * </ul>
 */
public class AppLifecycleManager extends ActivityLifecycleTracker {

    public static volatile AppLifecycleManager instance;

    public static AppLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleManager.class) {
                if (instance == null) {
                    instance = new AppLifecycleManager();
                }
            }
        }

        return instance;
    }
}
