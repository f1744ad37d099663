/*
 * Schedules a one-shot wake-up alarm that broadcasts a "doWork" action to LocationInfoReceiver.
 * The alarm's timing comes from the config preferences. Each updateAlarm call first cancels the
 * alarm held in the static pendingIntent. It then re-arms the alarm only when "enable_report" is
 * true, so a call replaces any alarm set earlier instead of adding another.
 */
package com.meituan.android.common.locate.reporter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LogUtils;

public class BackgroudAlarmManager {

    private static final int ALARMPENDINGID = 110;
    private static PendingIntent pendingIntent = null;

    public static void updateAlarm(Context context) {
        if (context == null) {
            LogUtils.d("BackgroudAlarmManager updateAlarm context null");
            return;
        }
        SharedPreferences sharedPreferences = ConfigCenter.getConfigSharePreference(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling before the preference checks means a call made after reporting is switched
        // off still removes the previously armed alarm.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (sharedPreferences == null) {
            LogUtils.d("BackgroudAlarmManager updateAlarm sharedPreferences null");
            return;
        }
        if (!sharedPreferences.getBoolean("enable_report", false)) {
            LogUtils.d("BackgroudAlarmManager updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + sharedPreferences.getBoolean("enable_report", false));
            return;
        }
        long currentTime = getElapsedRealtime();
        Intent intent = new Intent(context.getApplicationContext(), LocationInfoReceiver.class);
        intent.setAction("com.meituan.location.receiver.action.doWork");
        try {
            // The fixed request code 110 with FLAG_UPDATE_CURRENT resolves each call to the same
            // PendingIntent, so arming again overwrites the earlier alarm.
            pendingIntent = PendingIntent.getBroadcast(context, ALARMPENDINGID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Example: with an interval of 60000 and a current elapsed time of 1000000, the alarm
            // fires at 1060000. A missing interval reads as 0, so the alarm is due at once.
            long nextTime = sharedPreferences.getLong("interval", 0) + currentTime;
            LogUtils.d("BackgroudAlarmManager current_time " + currentTime + " next_start " + nextTime);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        } catch (Exception ex) {
            LogUtils.d("BackgroudAlarmManager exception: " + ex.getMessage());
        }
    }

    static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
