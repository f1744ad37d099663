package com.meituan.android.common.locate.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.meituan.android.common.locate.util.FakeMainThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

// The locate SDK's routine receiver, as the manifest registers it for the routine alarm's action:
// each delivery arms the next alarm (the config's interval ahead) while the server config enables
// reporting; with reporting off no alarm is armed. (The alarm's PendingIntent gave no flag, which
// Android 12 and later refuse, so no alarm was ever armed.)
@RunWith(RobolectricTestRunner.class)
public class LocationInfoReceiverTest {
    private final Context configContextBefore = ReflectionHelpers.getStaticField(ConfigCenter.class, "sContext");

    @After
    public void restore() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.getConfigSharePreference(app).edit().remove("enable_report").remove("interval").commit();
        RoutineAlarmManager.pendingIntent = null;
        ReflectionHelpers.setStaticField(ConfigCenter.class, "sContext", configContextBefore);
    }

    @Test
    public void routineBroadcastArmsTheNextAlarmWhileReportingIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences config = ConfigCenter.getConfigSharePreference(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        deliver(app);
        assertNull(routineAlarm(alarms));

        config.edit().putBoolean("enable_report", true).putLong("interval", 60000L).commit();
        deliver(app);
        ShadowAlarmManager.ScheduledAlarm alarm = routineAlarm(alarms);
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
    }

    private static ShadowAlarmManager.ScheduledAlarm routineAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && alarm.operation == RoutineAlarmManager.pendingIntent) {
                return alarm;
            }
        }
        return null;
    }

    private static void deliver(Application app) {
        app.sendBroadcast(new Intent(LocationInfoReceiver.ACTION_TIMEOUT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(FakeMainThread.getInstance().getLooper()).idle();
    }
}
