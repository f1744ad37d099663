/*
 * Wraps system permission calls for the guard. checkPermissions answers from the guard's shared
 * hasSysPermissions cache and falls back to ActivityCompat.checkSelfPermission, adding newly
 * granted permissions to that cache. The requestPermissions overloads forward to an Activity, a
 * platform Fragment or an androidx Fragment. shouldShowRationale asks ActivityCompat through a
 * FakeActivity that ensureFakeActivity builds from the stored or guard context;
 * GuardLifecycleCallbacks calls ensureFakeActivity on every activity creation.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Sys extends PermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only on API levels 23, 24 and 25, the runtime-permission levels below 26.
     */
    public static final boolean isLegacyRuntimeDevice = Build.VERSION.SDK_INT < 26 && Build.VERSION.SDK_INT >= 23;
    /**
     * Written by ensureFakeActivity and reset to null by a failed rationale query, then read by
     * shouldShowRationale; volatile makes each write visible to the other threads that call these
     * methods.
     */
    public volatile FakeActivity fakeActivity;

    public Sys(Context ctx, PermissionGuard guard) {
        // super stores ctx and guard before the patch check, so both fields are set whichever
        // branch runs.
        super(ctx, guard);
        if (PatchProxy.isSupport(new Object[]{ctx, guard}, this, changeQuickRedirect, 4625303)) {
            PatchProxy.accessDispatch(new Object[]{ctx, guard}, this, changeQuickRedirect, 4625303);
        }
    }

    /**
     * A null or empty array throws IllegalArgumentException, and below API 23 the answer is true.
     * Otherwise every permission must be cached or granted. For {A, B} with A cached and B denied,
     * A is skipped, B is checked, and the result is false with nothing added. This method only
     * adds grants to the cache and never removes them.
     */
    public final boolean checkPermissions(String... permissions) {
        if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, 15969807)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, 15969807)).booleanValue();
        }
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("permissions cannot be empty");
        } else if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            for (String permission : permissions) {
                if (!PermissionGuard.InstanceHolder.instance.hasSysPermissions.contains(permission)) {
                    if (ActivityCompat.checkSelfPermission(this.context, permission) != 0) {
                        return false;
                    }
                    PermissionGuard.InstanceHolder.instance.hasSysPermissions.add(permission);
                }
            }
            return true;
        }
    }

    public final void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 11172270)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 11172270);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public final void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{fragment, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 10159200)) {
            PatchProxy.accessDispatch(new Object[]{fragment, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 10159200);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public final void requestPermissions(androidx.fragment.app.Fragment fragment, String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{fragment, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 7912661)) {
            PatchProxy.accessDispatch(new Object[]{fragment, permissions, Integer.valueOf(requestCode)}, this, changeQuickRedirect, 7912661);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public final boolean shouldShowRationale(String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, 15753590)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, 15753590)).booleanValue();
        } else if (this.fakeActivity == null) {
            return false;
        } else {
            try {
                return ActivityCompat.shouldShowRequestPermissionRationale(this.fakeActivity, permission);
            } catch (Throwable th) {
                th.printStackTrace();
                this.fakeActivity = null;
                return false;
            }
        }
    }

    /**
     * Does nothing if a FakeActivity already exists. It prefers the context given at construction
     * and otherwise asks the guard through getContext(null). When both are null no FakeActivity is
     * created and shouldShowRationale keeps returning false.
     */
    public final void ensureFakeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7764407)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7764407);
        } else if (this.fakeActivity == null) {
            Context activity = this.context;
            if (activity == null) {
                activity = this.guard.getContext(null);
            }
            if (activity != null) {
                this.fakeActivity = new FakeActivity(activity);
            }
        }
    }
}
