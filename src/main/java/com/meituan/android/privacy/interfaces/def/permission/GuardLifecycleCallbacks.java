/*
 * Tracks the activity lifecycle for the permission guard once register has added this object to
 * the Application. A resumed activity becomes the guard's task-top activity and is released in
 * DefaultPermissionGuard. A paused one is removed as top, and a destroyed one is removed from
 * DefaultPermissionGuard. Each creation makes sure Sys has its FakeActivity. Started, stopped and
 * save-state events are ignored.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuardLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by getInstance with double-checked locking on the class object.
     */
    public static GuardLifecycleCallbacks instance;
    /**
     * Prevents adding this object to the Application more than once; it becomes true only after
     * registerActivityLifecycleCallbacks has been called.
     */
    public boolean registered;

    public GuardLifecycleCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7308161)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7308161);
        } else {
            this.registered = false;
        }
    }

    public static GuardLifecycleCallbacks getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 489700)) {
            return (GuardLifecycleCallbacks) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 489700);
        }
        if (instance == null) {
            synchronized (GuardLifecycleCallbacks.class) {
                if (instance == null) {
                    instance = new GuardLifecycleCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on this object, so two concurrent calls cannot both register. The context is
     * handed to the guard through getContext, and an Activity context is recorded as task top at
     * once, since callbacks added now do not report an activity that is already resumed. If the
     * application context is not an Application, registered stays false and a later call repeats
     * these steps.
     */
    public final synchronized void register(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4248617)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4248617);
        } else if (!this.registered && context.getApplicationContext() != null) {
            PermissionGuard.InstanceHolder.instance.getContext(context);
            if (context instanceof Activity) {
                PermissionGuard.InstanceHolder.instance.putTaskTopActivity((Activity) context);
            }
            if (context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
                this.registered = true;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Removal from DefaultPermissionGuard happens only on destroy; a pause only clears the
     * top-activity slot.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5616013)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5616013);
        } else {
            DefaultPermissionGuard.getInstance().removeActivity(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 5558186)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, 5558186);
        } else {
            // Runs on every creation, but ensureFakeActivity returns at once when Sys already
            // holds a FakeActivity.
            PermissionGuard.InstanceHolder.instance.getSys().ensureFakeActivity();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16428343)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16428343);
        } else {
            PermissionGuard.InstanceHolder.instance.removeTaskTopActivity(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 9989315)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9989315);
            return;
        }
        // The task-top record is updated before DefaultPermissionGuard.releaseActivity is called
        // for the same activity.
        PermissionGuard.InstanceHolder.instance.putTaskTopActivity(activity);
        DefaultPermissionGuard.getInstance().releaseActivity(activity);
    }
}
