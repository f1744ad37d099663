/*
 * Checks that the release reminder receiver queues its work, a handler message with what 0, only
 * within the daytime window and only once per day.
 */
package com.sankuai.movie.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReleaseRemindReceiverTest {

    @Test
    public void asksForTomorrowsReleasesOnlyOnceADayInDaytime() {
        TimeZone zone = TimeZone.getDefault();
        // A zone in which the present moment is mid-afternoon, inside the 10:00 to 22:00 window.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Shifts the default zone so that the local hour is 14. For example, at UTC hour 20,
        // (14-20+24)%24 = 18, which is above 12, so the offset becomes 18-24 = -6 hours and 20-6
        // gives 14. Offsets stay within -11 to +12 hours.
        TimeZone.setDefault(new java.util.SimpleTimeZone(((14 - utcHour + 24) % 24) * 3600000 - (((14 - utcHour + 24) % 24) > 12 ? 24 * 3600000 : 0), "afternoon"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            ReleaseRemindReceiver receiver = new ReleaseRemindReceiver();
            receiver.onReceive(app, new Intent());
            assertTrue(receiver.handler.hasMessages(0));

            // Recording a remind time of now marks today as done, so a fresh receiver queues
            // nothing.
            NotifySettings.getInstance(app).setMovieRemindTime(System.currentTimeMillis());
            ReleaseRemindReceiver again = new ReleaseRemindReceiver();
            again.onReceive(app, new Intent());
            assertFalse(again.handler.hasMessages(0));
        } finally {
            // The default zone is JVM-wide, so restoring it keeps other tests' clocks unchanged.
            TimeZone.setDefault(zone);
        }
    }
}
