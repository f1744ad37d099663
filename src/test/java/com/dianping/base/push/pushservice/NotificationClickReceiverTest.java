/*
 * Sends a click broadcast aimed at the receiver, runs the main looper, then checks the activity
 * started from the embedded realIntent and the click stat queued in PushStatReporter's pending
 * list. The starts recorder is created for each test instance, and the @After step removes the
 * pending stats key from the push preferences so each test starts with an empty queue.
 */
package com.dianping.base.push.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    private final StartedActivities starts = StartedActivities.record();

    @After
    public void clearPendingStats() {
        PushPreferences.getInstance(RuntimeEnvironment.getApplication()).remove(PushStatReporter.KEY);
    }

    @Test
    public void aClickOpensThePushedPageAndQueuesItsClickStat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is needed because the page is started from a receiver, with no
        // activity to start it from.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie?id=1"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The jsonMsg groupid and pushchannel reappear in the stat body, the pushchannel as its
        // type field: here 3.
        Intent click = new Intent(app, NotificationClickReceiver.class)
                .putExtra("realIntent", page)
                .putExtra("jsonMsg", "{\"groupid\":\"g1\",\"pushmsgid\":\"m9\",\"pushchannel\":3}");
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = starts.next(app);
        assertEquals(page.getData(), started.getData());
        JSONArray pending = PushStatReporter.getInstance(app).getPending();
        assertEquals(1, pending.length());
        JSONObject stat = new JSONObject(pending.getString(0));
        assertEquals(201, stat.getInt("stattype"));
        assertEquals("g1", stat.getJSONObject("body").getString("groupid"));
        assertEquals(3, stat.getJSONObject("body").getInt("type"));
    }

    @Test
    public void aClickWithoutAPageOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With no realIntent extra, the stat queue also stays empty, so the click stat is queued
        // only when a page is opened.
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class).putExtra("jsonMsg", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(starts.next(app));
        assertEquals(0, PushStatReporter.getInstance(app).getPending().length());
    }
}
