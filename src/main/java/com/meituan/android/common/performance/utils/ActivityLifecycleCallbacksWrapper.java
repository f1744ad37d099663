/*
 * Listens to activity lifecycle callbacks to keep a stack of activity class names in
 * CurrentActivityUtil and to drive LoadTimeAnalyser timing. onActivityCreated records the new
 * activity as current, adds its name and starts timing. onActivityResumed removes the recorded
 * activity when a different one resumes, then marks GUI time. onActivityDestroyed removes the
 * destroyed activity and reports its time. Names are the part of Activity.toString before the
 * first '@', and each non-empty handler swallows any Throwable so a failure never reaches the
 * framework.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.performance.LoadTimeAnalyser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityLifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the callbacks object.
     */
    ActivityLifecycleCallbacksWrapper() {
    }

    /**
     * activityStart true adds the name to activityStack and false removes it; what happens on a
     * duplicate or a missing name depends on that collection.
     */
    private void activityStackLogic(final String activity, final boolean activityStart) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array given to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{
                activity, new Byte(activityStart ? (byte) 1 : 0)
        }, this, changeQuickRedirect, false, 10285, new Class[]{
                String.class, boolean.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    activity, new Byte(activityStart ? (byte) 1 : 0)
            }, this, changeQuickRedirect, false, 10285, new Class[]{
                    String.class, boolean.class
            }, Void.TYPE);
            return;
        }
        if (activityStart) {
            CurrentActivityUtil.getInstance().activityStack.add(activity);
        } else {
            CurrentActivityUtil.getInstance().activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{
                activity, savedInstanceState
        }, this, changeQuickRedirect, false, 10282, new Class[]{
                Activity.class, Bundle.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    activity, savedInstanceState
            }, this, changeQuickRedirect, false, 10282, new Class[]{
                    Activity.class, Bundle.class
            }, Void.TYPE);
            return;
        }
        try {
            // _currentAcitivity keeps the full toString of the most recently created activity, and
            // onActivityResumed later compares against it.
            CurrentActivityUtil.getInstance()._currentAcitivity = activity.toString();
            // For the default Object.toString form, e.g. "com.example.MainActivity@1a2b3c", the
            // name is "com.example.MainActivity"; with no '@', indexOf gives -1, substring throws,
            // and the catch skips both adding the name and starting the timer.
            final int firstIndex = CurrentActivityUtil.getInstance()._currentAcitivity.indexOf('@');
            final String currentActivity = CurrentActivityUtil.getInstance()._currentAcitivity.substring(
                    0,
                    firstIndex
            );
            activityStackLogic(currentActivity, true);
            LoadTimeAnalyser.loadTimeStart(currentActivity, true);
        } catch (final Throwable ignored) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{
                activity
        }, this, changeQuickRedirect, false, 10283, new Class[]{
                Activity.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    activity
            }, this, changeQuickRedirect, false, 10283, new Class[]{
                    Activity.class
            }, Void.TYPE);
            return;
        }
        try {
            // 界面名称形如 MainActivity@.....，取出@之前的类名
            final int lastIndex = CurrentActivityUtil.getInstance()._currentAcitivity.indexOf('@');
            // _currentAcitivity is set only in onActivityCreated, so pre is the last created
            // activity; if no activity was created yet, the null access throws into the catch.
            final String pre = CurrentActivityUtil.getInstance()._currentAcitivity.substring(
                    0,
                    lastIndex
            );
            final int firstIndex = activity.toString().indexOf('@');
            final String cur = activity.toString().substring(0, firstIndex);

            // 记录的Activity与当前恢复的不同时，将其移出栈
            if (!pre.equals(cur)) {
                // E.g. after A and then B are created and B is destroyed, resuming A gives pre B
                // and cur A, so B is removed once more.
                activityStackLogic(pre, false);
            }
            // The GUI time is recorded under pre, the last created activity, even when a different
            // activity was resumed.
            LoadTimeAnalyser.loadTimeGui(pre, true);
        } catch (final Throwable ignored) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{
                activity
        }, this, changeQuickRedirect, false, 10284, new Class[]{
                Activity.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    activity
            }, this, changeQuickRedirect, false, 10284, new Class[]{
                    Activity.class
            }, Void.TYPE);
            return;
        }
        try {
            // This uses the destroyed activity's name. Any
            // exception in this block is swallowed, so this callback never throws.
            final int lastIndex = activity.toString().indexOf('@');
            // Uses the same name rule as onActivityCreated, so the name removed here matches the
            // one added there for the same activity.
            final String pre = activity.toString().substring(
                    0,
                    lastIndex
            );
            activityStackLogic(pre, false);
            // Reporting runs only after the name has been removed from the stack, and is skipped
            // if that step throws.
            LoadTimeAnalyser.loadTimeReport(pre, true);
        } catch (final Throwable ignored) {
        }
    }
}
