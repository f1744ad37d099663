/*
 * Schedules a daily repeating broadcast to ReleaseRemindReceiver at 10:00 local time, starting
 * from the next such time that has not yet passed.
 */
package com.sankuai.movie.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Locale;

public final class ReleaseReminderScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void scheduleReleaseReminder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1956447)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1956447);
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, ReleaseRemindReceiver.class);
        // Only the hour and minute are set, so seconds and milliseconds keep their current values.
        // Example: at 14:30:25 the time becomes 10:00:25 today, which has passed, so it moves to
        // tomorrow; at 08:00 it stays today.
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        instance.set(Calendar.HOUR_OF_DAY, 10);
        instance.set(Calendar.MINUTE, 0);
        if (instance.getTimeInMillis() < System.currentTimeMillis()) {
            instance.add(Calendar.DAY_OF_MONTH, 1);
        }
        try {
            // RTC does not wake the device. Calling this again with the same intent and request
            // code replaces the earlier alarm, and scheduling errors are only printed.
            alarmManager.setRepeating(AlarmManager.RTC, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 0, intent, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
