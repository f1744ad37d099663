/*
 * Starts an Activity from any Context and reports the outcome as a boolean instead of throwing. A
 * null intent returns false at once, a non-Activity context gets FLAG_ACTIVITY_NEW_TASK added, and
 * any Throwable from the launch becomes false.
 */
package com.drarevel.android.router.medium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean startActivitySafely(Context context, Intent intent) {
        Object[] parmars = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = ActivityLauncher.changeQuickRedirect;
        // When a Robust patch is registered for this method id, the call goes to it and its
        // Boolean result replaces the body below.
        if (PatchProxy.isSupport(parmars, null, changeQuickRedirect, 7413254)) {
            return ((Boolean) PatchProxy.accessDispatch(parmars, null, changeQuickRedirect, 7413254)).booleanValue();
        } else if (intent == null) {
            return false;
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
