/*
 * Lets separate parts of one Activity share the same data objects, looked up by class. getData
 * turns a Context into its Activity, then getDataForActivity finds that Activity's map in the
 * static instanceCache, or creates it, and returns the object stored for the requested class,
 * building it through its no-argument constructor on first request. Entries stay in the shared
 * cache until clearActivity removes that Activity's key. Most methods first offer the call to
 * PatchProxy and return its result when it reports support.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.content.Context;

import com.drarevel.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity之间数据共享
 * */

public final class ActivityDataBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer key is the string from activityKey; the inner map holds at most one instance per data
     * class for that Activity.
     */
    public static final Map<String, Map<Class, Object>> instanceCache = new HashMap();

    public static <T> T getData(Context context, Class<T> clazz) {
        Object[] params = new Object[]{context, clazz};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 8080042)) {
            return (T) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 8080042);
        }
        // If findActivity yields null, getDataForActivity throws IllegalContextException rather
        // than returning null.
        return ActivityDataBus.getDataForActivity(ActivityUtils.findActivity(context), clazz);
    }

    // One instance per data class is kept for each Activity and created on first access.
    private static <T> T getDataForActivity(Activity activity, Class<T> clazz) {
        Object[] params = new Object[]{activity, clazz};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 8448408)) {
            return (T) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 8448408);
        }
        if (activity == null) {
            throw new IllegalContextException();
        }
        String key = ActivityDataBus.activityKey(activity);
        Map<Class, Object> instances;
        // The first request for an Activity creates and stores its empty inner map, so later
        // requests reuse the same map.
        if (instanceCache.containsKey(key)) {
            instances = instanceCache.get(key);
        } else {
            instances = new HashMap<Class, Object>();
            instanceCache.put(key, instances);
        }
        Object instance;
        if (instances.containsKey(clazz)) {
            instance = instances.get(clazz);
        } else {
            try {
                // Needs a no-argument constructor the caller can reach; the instance is cached
                // only after it is built, so a failure leaves nothing stored.
                instance = clazz.newInstance();
                instances.put(clazz, instance);
            }
            catch (Exception e) {
                // Any construction failure is wrapped, keeping the cause, so callers only see an
                // unchecked exception.
                throw new RuntimeException("\u65e0\u6cd5\u5b9e\u4f8b\u5316\u6570\u636e\u7c7b.", e);
            }
        }
        return clazz.cast(instance);
    }

    private static String activityKey(Activity activity) {
        Object[] params = new Object[]{activity};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 14868292)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 14868292);
        }
        // Class name followed by the decimal hashCode, e.g. MainActivity with hashCode 12345 gives
        // "…MainActivity12345", so two live instances of one Activity class get separate entries
        // unless their hash codes match.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(activity.getClass().getName());
        stringBuilder.append(activity.hashCode());
        return stringBuilder.toString();
    }

    /**
     * Base of the data classes that one activity's parts share through getData.
     */
    public static class ActivityShareData {
        /**
         * Does nothing by default; nothing in this class calls it.
         */
        public void reset() {
        }
    }

    public static void clearActivity(Activity activity) {
        Object[] params = new Object[]{activity};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 13722754)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, 13722754);
            return;
        }
        // Drops every data object held for this Activity; a later getData for it starts again with
        // new instances.
        instanceCache.remove(ActivityDataBus.activityKey(activity));
    }

    public static class IllegalContextException
    extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        public IllegalContextException() {
            super("ActivityDataBus Activity context null!");
            Object[] params = new Object[0];
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, 748812)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, 748812);
                return;
            }
        }
    }

}
