/*
 * Keeps, per activity, the last result a child page handed back, so a page can later read what the
 * page it opened returned. saveResult turns a returned Intent into a PageResult and files it under
 * the activity, and getResult reads it back. Until saveResult has run for an activity, getResult
 * gives null for it. Both methods share one weak-keyed map and lock on that map, so they can run
 * on different threads. Each method first lets PatchProxy dispatch a registered replacement under
 * its numeric key; when that happens, the body below is skipped.
 */
package com.meituan.msi.api.result;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityResultStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak keys let an entry disappear once its activity is garbage collected. WeakHashMap is not
     * synchronized, so every read and write here locks on the map itself.
     */
    public Map<Activity, PageResult> activityResults;

    private ActivityResultStore() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11523349)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11523349);
            return;
        }
        activityResults = new WeakHashMap<>();
    }

    /**
     * The JVM builds INSTANCE on the first touch of this holder class, and class initialization
     * guarantees that exactly one store exists without extra locking.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static ActivityResultStore getInstance() {
            return INSTANCE;
        }

        public static final ActivityResultStore INSTANCE = new ActivityResultStore();
    }

    public static ActivityResultStore getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1452805)) {
            return (ActivityResultStore) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1452805);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * If anything inside throws, the caller gets null and the map is left as it was. A null
     * activity still gets a PageResult built and returned, but nothing is stored for it.
     */
    public final PageResult saveResult(Activity activity, int resultCode, Intent data) {
        Object[] args = {activity, resultCode, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2985534)) {
            return (PageResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2985534);
        }
        try {
            PageResult pageResult = new PageResult();
            // Without the "resultData" extra, the incoming code is dropped. For example,
            // resultCode -1 (RESULT_OK) with an Intent lacking that extra is stored as code 0
            // (RESULT_CANCELED) with data "".
            if (data == null || !data.hasExtra(PageResult.SET_RESULT_KEY)) {
                pageResult.resultData = PageResult.DEFAULT_RESULT;
                pageResult.resultCode = PageResult.DEFAULT_RESULT_CODE;
            } else {
                pageResult.resultData = data.getStringExtra(PageResult.SET_RESULT_KEY);
                pageResult.resultCode = resultCode;
            }
            synchronized (activityResults) {
                if (activity != null) {
                    activityResults.put(activity, pageResult);
                }
            }
            return pageResult;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取activity 对应的Result
     *
     * @param activity Activity
     * @return Result
     */
    public final PageResult getResult(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7081579)) {
            return (PageResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7081579);
        }
        // A null activity and an activity with no saved entry both yield null. PageResultApi turns
        // that null into default values.
        synchronized (activityResults) {
            return activity == null ? null : activityResults.get(activity);
        }
    }
}
