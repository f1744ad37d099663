/*
 * Resolves the Activity behind a Context by unwrapping ContextWrapper layers through
 * getBaseContext until one of them is an Activity. findActivity returns null when the chain ends
 * without one, and requireActivity turns that null into a RuntimeException. Each method first
 * offers the call to PatchProxy, which can answer in place of the body.
 */
package com.drarevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity相关的工具类
 */

public final class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity findActivity(Context context) {
        // The PatchProxy check runs again on every pass, each time with the current, already
        // unwrapped context.
        while (true) {
            Object[] os = {context};
            ChangeQuickRedirect changeQuickRedirect = ActivityUtils.changeQuickRedirect;
            if (PatchProxy.isSupport(os, null, changeQuickRedirect, 10248597)) {
                return (Activity) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 10248597);
            }
            if (null == context || !(context instanceof ContextWrapper)) {
                return null;
            }

            // Activity is itself a ContextWrapper, so it passes the check above and is caught
            // here. For example, a wrapper around an Activity is unwrapped once and then returned
            // on the second pass.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * require activity
     */
    public static Activity requireActivity(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = ActivityUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 1679372)) {
            return (Activity) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 1679372);
        }

        Activity activity = findActivity(context);
        if (null == activity) {
            throw new RuntimeException("无法从 context 中获取到 activity.");
        }
        return activity;
    }
}
