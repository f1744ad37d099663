/*
 * Navigation helpers for the React Native container: reading the page path of the engine bound to
 * a React context, finding the foreground activity, and finishing the activity that hosts a
 * registered scene container. Null lookups give an empty string, null or no action. The reflective
 * and closing paths also catch any Throwable and fall back in the same way.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.container.SceneContainer;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class NavigationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 当前堆栈顶端的页面路径
     */
    public static String getTopPagePath(ReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, null, changeQuickRedirect, 6780643)) {
            return (String) PatchProxy.accessDispatch(new Object[]{reactContext}, null, changeQuickRedirect, 6780643);
        }
        // A null context, or no engine found for it, yields "" rather than null.
        if (reactContext == null) {
            com.facebook.common.logging.FLog.i("MRNUtils", "getTopPagePath reactApplicationContext is null");
            return "";
        }
        MRNEngine mrnInstance = ReactInstanceFinder.findInstance(reactContext);
        if (mrnInstance == null) {
            com.facebook.common.logging.FLog.i("MRNUtils", "getTopPagePath mrnInstance is null");
            return "";
        }
        return mrnInstance.pagePath;
    }

    // 获取当前Activity
    public static Activity getCurrentActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16300237)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16300237);
        }
        // Reads framework internals by reflection: the current ActivityThread's private
        // mActivities map, then each record's paused flag and activity field. The first record
        // that is not paused wins, so with several candidates the map's iteration order decides.
        // If none qualifies, or a field or method is missing or inaccessible, the result is null.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            java.lang.reflect.Field activitiesField = activityThreadClass
                    .getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                java.lang.reflect.Field pausedField = activityRecordClass.getDeclaredField(
                        "paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    java.lang.reflect.Field f = activityRecordClass.getDeclaredField("activity");
                    f.setAccessible(true);
                    return (Activity) f.get(activityRecord);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when no container is registered for reactTag; any exception thrown while closing
     * is printed and swallowed.
     */
    public static void closePage(int reactTag) {
        if (PatchProxy.isSupport(new Object[]{reactTag}, null, changeQuickRedirect, 10901898)) {
            PatchProxy.accessDispatch(new Object[]{reactTag}, null, changeQuickRedirect, 10901898);
            return;
        }
        try {
            SceneContainer sceneContainer = ContainerRegistry.getContainer(reactTag);
            if (null != sceneContainer) {
                ((Activity) sceneContainer.getContentView().getContext()).finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
