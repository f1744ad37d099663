/*
 * Serializes the permission requests of one activity so that at most one is in flight. enqueue
 * appends to pending and, if the activity is the guard's current top activity, requestNext moves
 * the head into current and hands it to the callback's startRequest. onRequestResult forwards the
 * finished entry through requestPermission2, clears current and tries the next one. The activity
 * is held weakly, so requests are dropped once it has been collected.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class PermissionRequestQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Activity> activityRef;
    public PermissionRequestCallback callback;
    /**
     * Non-null from startRequest until onRequestResult clears it; while it is set, requestNext
     * does nothing.
     */
    public DataSource current;
    public LinkedList<DataSource> pending;

    public PermissionRequestQueue(PermissionRequestCallback callback2, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{callback2, activity}, this, changeQuickRedirect, 8877251)) {
            PatchProxy.accessDispatch(new Object[]{callback2, activity}, this, changeQuickRedirect, 8877251);
            return;
        }
        this.pending = new LinkedList<>();
        this.current = null;
        this.callback = callback2;
        this.activityRef = new WeakReference<>(activity);
    }

    public final synchronized void enqueue(DataSource request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 1004567)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 1004567);
        } else if (((Activity) this.activityRef.get()) != null) {
            this.pending.add(request);
            dispatchIfTopActivity();
        }
    }

    private synchronized void dispatchIfTopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5580222)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5580222);
            return;
        }
        Activity act = this.activityRef.get();
        // While the activity is not on top, requests stay in pending until a later dispatch finds
        // it on top.
        if (PermissionGuard.InstanceHolder.instance.topActivityIsCurrent(act)) {
            requestNext();
        }
    }

    public final synchronized void requestNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5968789)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5968789);
        } else if (this.current == null) {
            DataSource r = this.pending.poll();
            Activity act = this.activityRef.get();
            // If the activity has been collected, the polled request is lost and current stays
            // null.
            if (r != null && act != null) {
                this.current = r;
                this.callback.startRequest(this, act, r);
            }
        }
    }

    public final void onRequestResult(int requestCode, int resultCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode)}, this, changeQuickRedirect, 14965662)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode)}, this, changeQuickRedirect, 14965662);
            return;
        }
        if (this.current != null) {
            this.callback.requestPermission2(this.current.permission, this.current.group, this.current.callback, requestCode, resultCode);
            this.current = null;
        }
        // The dispatch runs even when no request was current, so a result call with nothing
        // current can start the next pending request.
        dispatchIfTopActivity();
    }
}
