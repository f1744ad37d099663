/*
 * Watches activity lifecycle events and runs a supplied Runnable whenever a paused activity's
 * class is treated as controlled. An activity counts as controlled when its fully qualified class
 * name is in the home page list from TunnelConfig, or equals one fixed main activity class name.
 * This class writes the static currentActivityName only while it is empty, so it keeps the name of
 * the first activity created after that point. Other threads can read it through
 * getCurrentActivityName.
 */
package com.sankuai.meituan.kernel.net.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import java.util.List;

public final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so a read on any thread sees the latest write. This class assigns it only in
     * onActivityCreated, and only while it is null or empty.
     */
    public static volatile String currentActivityName;
    /**
     * The action run when a controlled activity pauses. It may be null, in which case runCallback
     * does nothing.
     */
    public Runnable callback;

    public ForegroundActivityTracker(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the call is dispatched to it
        // and the runnable is not stored here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9338648)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9338648);
            return;
        }
        this.callback = runnable;
    }

    private void runCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1443938)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1443938);
            return;
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public static String getCurrentActivityName() {
        return currentActivityName;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 265585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 265585);
            return;
        }
        // Later activities never overwrite a name already set. For example, if activity A is
        // created before activity B, the field keeps A's class name.
        if (TextUtils.isEmpty(currentActivityName)) {
            currentActivityName = activity.getClass().getName();
        }
        isControlledActivity(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13547312)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13547312);
        } else if (isControlledActivity(activity)) {
            runCallback();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    private boolean isControlledActivity(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16746766)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16746766)).booleanValue();
        }
        // Matching uses the runtime class's fully qualified name, so a subclass of a listed
        // activity does not match unless its own name is listed.
        return isControlledActivityName(activity.getClass().getName());
    }

    // True for home page activities listed in the config, or the main activity.
    public static boolean isControlledActivityName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13098747)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13098747)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            boolean z = true;
            try {
                List lvcHomePageList = TunnelConfig.getLvcHomePageList();
                // A null list simply falls through to the main activity check. A name in the list
                // gives true. A name not in the list gives true only if it equals the fixed main
                // activity name, and false otherwise.
                if (lvcHomePageList == null || !lvcHomePageList.contains(str)) {
                    if (!"com.meituan.android.pt.homepage.activity.MainActivity".equals(str)) {
                        z = false;
                    }
                    return z;
                }
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
    }
}
