/*
 * Turns activity lifecycle callbacks into app-level foreground and background events for
 * registered listeners, and records the class name of the last resumed activity. The shared state
 * is a weakly held set of started activities: the first start into an empty set signals
 * foreground, and the stop that empties the set signals background.
 */
package com.sankuai.meituan.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityLifecycleTracker extends ActivityLifecycleBase {

    public static String currentActivityName;
    public List<LifecycleListener> listeners;
    public List<Object> pendingObjects;

    public Set<Object> startedActivities;
    public ActivityLifecycleTracker() {
        listeners = Collections.synchronizedList(new ArrayList<LifecycleListener>());
        pendingObjects = Collections.synchronizedList(new ArrayList<Object>());
        // Weak keys let an activity that is never stopped be garbage-collected instead of staying
        // in the set.
        startedActivities = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    }
    public final void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }
    @Override
    public void onActivityStarted(Activity activity) {
        // 检查是否是启动事件
        if (startedActivities.isEmpty()) {
            // Listeners are copied first so a callback that adds a listener does not disturb the
            // loop; null entries are skipped.
            List<LifecycleListener> listenersCopy = new ArrayList<LifecycleListener>(listeners);
            for (LifecycleListener tracker : listenersCopy) {
                if (null != tracker) {
                    tracker.applicationEnterForeground();
                }
            }
        }
        startedActivities.add(activity);
    }
    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null && activity.getClass()!= null) {
            currentActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 检查是否是退出前台事件
        if (!startedActivities.isEmpty() && startedActivities.remove(activity) && startedActivities.isEmpty()) {

            List<LifecycleListener> listenersCopy = new ArrayList<LifecycleListener>(listeners);
            for (LifecycleListener tracker : listenersCopy) {
                if (null != tracker) {
                    tracker.applicationEnterBackground();
                }
            }

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 检查是否全部运行到后台
        if (startedActivities.isEmpty()) {
            for (Object obj : pendingObjects) {
            }
        }
    }
}
