/*
 * Watches activity lifecycle events so that TicketRemindHelper refreshes ticket orders when the
 * app comes back to the foreground. startedActivities holds the activities between their start and
 * stop. A start that finds the set empty triggers refreshOrders, provided a MovieMainActivity has
 * been created and not destroyed and the starting activity is neither Welcome nor
 * OrderDetailActivity. Every stop drops the helper, first dismissing its dialog if one is showing
 * and the stopped activity is not excluded. Destroy also drops the helper, so each foreground
 * return builds a fresh one.
 */
package com.sankuai.movie.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.order.ticket.TicketRemindHelper;
import com.sankuai.movie.trade.OrderDetailActivity;
import com.sankuai.movie.welcome.Welcome;

import java.util.HashSet;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TicketRemindHelper ticketManager;
    /**
     * True from a MovieMainActivity's creation until any MovieMainActivity is destroyed; with two
     * instances, destroying either one clears it.
     */
    public boolean mainCreated;
    public HashSet<Activity> startedActivities;

    public ActivityLifecycleTracker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3184918)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3184918);
            return;
        }
        this.mainCreated = false;
        this.startedActivities = new HashSet<>();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9427250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9427250);
            return;
        }
        if (activity instanceof MovieMainActivity) {
            this.mainCreated = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9621752)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9621752);
            return;
        }
        // Android starts the next activity before it stops the previous one, so during in-app
        // navigation the set still holds the old activity and no refresh happens. Example: moving
        // from A to B starts B while A is still in the set, so nothing happens. Returning from the
        // home screen starts an activity with the set empty, which refreshes.
        if (this.startedActivities.isEmpty() && this.mainCreated && !isExcludedActivity(activity)) {
            if (this.ticketManager == null) {
                // The helper is built with the activity that triggered the refresh.
                this.ticketManager = new TicketRemindHelper(activity);
            }
            this.ticketManager.refreshOrders();
        }
        // The activity is added after the check, so it does not block its own refresh.
        this.startedActivities.add(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    private boolean isExcludedActivity(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13192276)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13192276)).booleanValue();
        }
        return (activity instanceof Welcome) || (activity instanceof OrderDetailActivity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9828890)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9828890);
            return;
        }
        this.startedActivities.remove(activity);
        // When the stopped activity is excluded, a showing dialog is left open, but the helper
        // reference is still dropped below.
        if (this.ticketManager != null && this.ticketManager.isDialogShowing() && !isExcludedActivity(activity)) {
            this.ticketManager.dismissDialog();
        }
        this.ticketManager = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12321260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12321260);
            return;
        }
        if (activity instanceof MovieMainActivity) {
            this.mainCreated = false;
        }
        this.ticketManager = null;
    }
}
