/*
 * Keeps one pending wakeup alarm that broadcasts LocationInfoReceiver.ACTION_TIMEOUT to this app.
 * updateAlarm cancels the alarm held in the static pendingIntent. It then schedules a new one only
 * when the config preferences have enable_report set, firing interval milliseconds of elapsed
 * realtime later. LocationInfoReceiver calls updateAlarm on each delivery, turning the one-shot
 * alarm into a repeating cycle that stops once enable_report is false. The method is synchronized
 * on the class, so concurrent calls do not interleave their cancel and set steps.
 */
package com.meituan.android.common.locate.reporter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoutineAlarmManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ALARMPENDINGID = 11100;
    /**
     * 7200000 ms is two hours; the getLong fallback below repeats this value as a literal rather
     * than using the constant.
     */
    public static final int DEFAULT_INTERVAL_TIME = 7200000;
    /**
     * Last PendingIntent created here, null until the first schedule; it is not cleared after
     * cancel, so later calls cancel it again.
     */
    public static PendingIntent pendingIntent;

    public static synchronized void updateAlarm(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "4f21b473dbfabef830c4e444e8959771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "4f21b473dbfabef830c4e444e8959771");
            return;
        }
        if (context == null) {
            LogUtils.d("RoutineAlarmManager updateAlarm context null");
            return;
        }
        SharedPreferences configSharePreference = ConfigCenter.getConfigSharePreference(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // Cancelling before checking the flag is what lets a disabled enable_report stop the
        // cycle: the old alarm goes and no new one is set.
        if (pendingIntent != null) {
            try {
                alarmManager.cancel(pendingIntent);
            } catch (Throwable th) {
                LogUtils.log(RoutineAlarmManager.class, th);
            }
        }
        if (configSharePreference == null) {
            LogUtils.d("RoutineAlarmManager updateAlarm sharedPreferences null");
        } else if (!configSharePreference.getBoolean("enable_report", false)) {
            LogUtils.d("RoutineAlarmManager updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + configSharePreference.getBoolean("enable_report", false));
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(LocationInfoReceiver.ACTION_TIMEOUT);
            intent.setPackage(context.getPackageName());
            try {
                // Request code 0 and an equal Intent on every call, so Android matches the earlier
                // PendingIntent; FLAG_IMMUTABLE keeps its Intent from being changed by receivers.
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                // Example: elapsedRealtime 1000000 with no interval key gives nextStart 1000000 +
                // 7200000 = 8200000.
                long nextStart = elapsedRealtime + configSharePreference.getLong("interval", 7200000L);
                LogUtils.d("RoutineAlarmManager current_time " + elapsedRealtime + " next_start " + nextStart);
                // ELAPSED_REALTIME_WAKEUP counts time including deep sleep and wakes the device;
                // set may be delivered inexactly on newer Android releases.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextStart, pendingIntent);
            } catch (Exception e) {
                LogUtils.d("RoutineAlarmManager exception: " + e.getMessage());
            }
        }
    }
}
