/*
 * Feeds data messages to the push service's processMessage and checks two outcomes: the broadcast
 * intents the app receives and the records queued by PushStatReporter. The reporter is a static
 * singleton, and the service also keeps state in the "dppushservice" preferences. For that reason
 * the @After hook clears those preferences and nulls the reporter's instance, so one test's queued
 * records and stored state do not carry into the next.
 */
package com.dianping.oppopush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushStatReporter;
import com.heytap.msp.push.mode.DataMessage;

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
        RuntimeEnvironment.getApplication().getSharedPreferences("dppushservice", Context.MODE_PRIVATE).edit().clear().commit();
        // The instance field is private, so reflection is used to reset it; the next getInstance
        // call then does not reuse this test's reporter.
        Field instance = PushStatReporter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aDataMessageIsPassedToTheAppOnceAndReportedOnTheOppoChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OPPOPushService service = Robolectric.setupService(OPPOPushService.class);
        String msg = "{\"pushmsgid\":\"m7\",\"groupid\":\"g7\",\"passthrough\":1}";

        // The same message id arrives twice, yet only one broadcast is expected, so the repeat
        // must be dropped before reaching the app.
        service.processMessage(service, new DataMessage(msg));
        service.processMessage(service, new DataMessage(msg));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE", sent.get(0).getAction());
        // The channel number 8 is stamped into the passed-on message and is also expected as the
        // type in the stat record's body.
        assertEquals(8, new JSONObject(sent.get(0).getStringExtra("message")).getInt("pushchannel"));
        // One delivered message leaves two stat records in order: type 101 first, then 102.
        JSONArray pending = PushStatReporter.getInstance(app).getPending();
        assertEquals(2, pending.length());
        JSONObject first = new JSONObject(pending.getString(0));
        assertEquals(101, first.getInt("stattype"));
        assertEquals(8, first.getJSONObject("body").getInt("type"));
        assertEquals(102, new JSONObject(pending.getString(1)).getInt("stattype"));
    }

    // An expired message is reported as expired (103) and a message that is no JSON as failed
    // (100); neither reaches the app.
    @Test
    public void anExpiredOrMalformedMessageIsReportedAndNotPassedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OPPOPushService service = Robolectric.setupService(OPPOPushService.class);

        service.processMessage(service, new DataMessage("{\"pushmsgid\":\"m8\",\"expired\":1,\"passthrough\":1}"));
        // "seat m9" cannot be parsed as JSON, which takes the failure path.
        service.processMessage(service, new DataMessage("seat m9"));

        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
        JSONArray pending = PushStatReporter.getInstance(app).getPending();
        assertEquals(2, pending.length());
        assertEquals(103, new JSONObject(pending.getString(0)).getInt("stattype"));
        assertEquals(100, new JSONObject(pending.getString(1)).getInt("stattype"));
    }
}
