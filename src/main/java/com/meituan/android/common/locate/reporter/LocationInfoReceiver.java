/*
 * Handles the routine alarm broadcast. onReceive logs, then posts a Runnable to FakeMainThread so
 * the work runs there instead of inside onReceive. The Runnable drops the event if the context is
 * null or the action is not ACTION_TIMEOUT, and switches to the application context. It then
 * rearms the alarm through RoutineAlarmManager.updateAlarm before calling
 * LocationInfoReporter.startReportAlarmNew and Alog.routineWork. Because updateAlarm schedules the
 * next broadcast with this same action, each delivery sets up the following one.
 */
package com.meituan.android.common.locate.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationInfoReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * RoutineAlarmManager builds its broadcast Intent with this action and the app's own package,
     * so those broadcasts pass the check in run.
     */
    public static final String ACTION_TIMEOUT = "com.meituan.android.common.locate.reporter";

    @Override
    public void onReceive(final Context onReceiveContext, final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{onReceiveContext, intent}, this, changeQuickRedirect, false, "f2939fd78f052ec69e87d479d271a8c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onReceiveContext, intent}, this, changeQuickRedirect, false, "f2939fd78f052ec69e87d479d271a8c8");
            return;
        }
        LogUtils.d(getClass().getSimpleName() + " received");
        FakeMainThread.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The check is inverted compared with onReceive: the normal body runs when
                // PatchProxy does not take over, and dispatch happens at the end otherwise.
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "010643445e9b0dc4f228f85bb88c4081", 4611686018427387904L)) {
                    Context context = null;
                    if (onReceiveContext == null) {
                        return;
                    }
                    // A null intent gives a null action, and equals on the constant returns false
                    // for null, so the task returns.
                    String action = intent == null ? null : intent.getAction();
                    if (!LocationInfoReceiver.ACTION_TIMEOUT.equals(action)) {
                        return;
                    }
                    // getApplicationContext is wrapped so a failure there cannot escape the posted
                    // task; on failure context stays null and the task returns below.
                    try {
                        context = onReceiveContext.getApplicationContext();
                    } catch (Throwable th) {
                        LogUtils.log(getClass(), th);
                    }
                    if (context == null) {
                        return;
                    }
                    // Rearming comes first, so the next alarm is already scheduled even if the
                    // later calls throw.
                    RoutineAlarmManager.updateAlarm(context);
                    LocationInfoReporter.startReportAlarmNew(context);
                    Alog.routineWork();
                    return;
                }
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "010643445e9b0dc4f228f85bb88c4081");
            }
        });
    }
}
