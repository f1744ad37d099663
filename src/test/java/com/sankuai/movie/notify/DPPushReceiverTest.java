package com.sankuai.movie.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.sankuai.movie.ActivityLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DPPushReceiverTest {

    @Test
    public void aPassThroughMessageInTheBackgroundBecomesANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is in the background: no activity is resumed. The tracker's counters are static
        // and still count an activity that an earlier test in this JVM left resumed.
        ActivityLifecycleTracker.pausedCount = ActivityLifecycleTracker.resumedCount;
        String message = "{\"appname\":\"" + app.getPackageName() + "\",\"title\":\"新片上映\",\"content\":\"你想看的电影今天上映了\","
                + "\"url\":\"examplemovie://www.movie.example/movie?id=1\",\"groupid\":\"g1\"}";
        // The entity's Bitmap and PendingIntent fields make Gson reflect into java.lang.ref and
        // java.util.concurrent.atomic, which the test JVM must open (surefire argLine).
        // As the push SDK delivers a pass-through message to the manifest's receiver.
        Intent intent = new Intent("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE").putExtra("message", message);
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, intent);

        NotificationManager manager = (NotificationManager) app.getSystemService("notification");
        for (int i = 0; i < 600 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新片上映", shadowOf(shown).getContentTitle().toString());
        assertEquals("你想看的电影今天上映了", shadowOf(shown).getContentText().toString());
    }
}
