package com.meituan.metrics.sampler;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The object that stands for an activity's page in the metrics (a page's fragment or view model),
 * where the page names one; held weakly, so that neither the activity nor the object is kept alive.
 */
public final class PageObjectProvider {
    private static final PageObjectProvider INSTANCE = new PageObjectProvider();

    private final Map<Activity, WeakReference<Object>> pageObjects = new WeakHashMap<>();

    public static PageObjectProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setPageObject(Activity activity, Object pageObject) {
        if (activity == null) {
            return;
        }
        if (pageObject == null) {
            pageObjects.remove(activity);
        } else {
            pageObjects.put(activity, new WeakReference<>(pageObject));
        }
    }

    /** The page object named for the activity, null when none was named or it is gone. */
    public synchronized Object getPageObject(Activity activity) {
        WeakReference<Object> ref = activity == null ? null : pageObjects.get(activity);
        return ref == null ? null : ref.get();
    }
}
