/*
 * Hands AppMessage-wrapped JSON strings to a started service and checks the broadcasts sent,
 * notifications shown and stats queued in PushStatReporter. Each stat is read back by index from
 * the pending list, so the order of the messages in a test fixes which index holds which stat. The
 * @After step clears the dppushservice preferences and resets the reporter's static instance by
 * reflection, so the next test gets a fresh reporter and an empty queue.
 */
package com.dianping.base.push.pushservice.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.coloros.mcssdk.e.AppMessage;
import com.dianping.base.push.pushservice.PushStatReporter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OPPOPushServiceTest {

    @After
    public void clearPushState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("dppushservice", Context.MODE_PRIVATE).edit().clear().commit();
        // The field is not accessible from here, hence setAccessible; setting it to null lets the
        // next getInstance build a new reporter.
        Field instance = PushStatReporter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Parses the pending stat at the given index; each pending entry is a JSON string.
     */
    private static JSONObject stat(Application app, int index) throws Exception {
        JSONArray pending = PushStatReporter.getInstance(app).getPending();
        return new JSONObject(pending.getString(index));
    }

    @Test
    public void aPassThroughMessageGoesToTheAppAndTheSameMessageAgainIsADuplicate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OPPOPushService service = Robolectric.setupService(OPPOPushService.class);
        String msg = "{\"pushmsgid\":\"m1\",\"groupid\":\"g1\",\"passthrough\":1,\"content\":\"hi\"}";

        // The same message string goes in twice; the second call sends no broadcast and queues a
        // stat with a different stattype at index 1.
        service.a(service, new AppMessage(msg));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE", sent.get(0).getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("m1", new JSONObject(sent.get(0).getStringExtra("message")).getString("pushmsgid"));
        assertEquals(101, stat(app, 0).getInt("stattype"));
        assertEquals("g1", stat(app, 0).getJSONObject("body").getString("groupid"));
        assertEquals(6, stat(app, 0).getJSONObject("body").getInt("type"));

        service.a(service, new AppMessage(msg));
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals(102, stat(app, 1).getInt("stattype"));
    }

    @Test
    public void aNotificationMessageIsShownAndExpiredOrBrokenOnesAreOnlyReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OPPOPushService service = Robolectric.setupService(OPPOPushService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with title, content and url and no passthrough flag becomes one notification.
        service.a(service, new AppMessage("{\"pushmsgid\":\"m2\",\"title\":\"t\",\"content\":\"c\",\"url\":\"acmemovie://www.acme.example/movie?id=1\"}"));
        assertEquals(1, shadowOf(manager).size());
        assertEquals(101, stat(app, 0).getInt("stattype"));

        // The expired field is an epoch time in milliseconds, one second in the past.
        service.a(service, new AppMessage("{\"pushmsgid\":\"m3\",\"expired\":" + (System.currentTimeMillis() - 1000) + "}"));
        assertEquals(103, stat(app, 1).getInt("stattype"));

        // Unparseable input still queues a stat, at index 2, with no pushmsgid in its body; across
        // the whole test the notification count stays 1 and no broadcast is sent.
        service.a(service, new AppMessage("not json"));
        JSONObject broken = stat(app, 2);
        assertEquals(100, broken.getInt("stattype"));
        assertFalse(broken.getJSONObject("body").has("pushmsgid"));
        assertEquals(1, shadowOf(manager).size());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }
}
