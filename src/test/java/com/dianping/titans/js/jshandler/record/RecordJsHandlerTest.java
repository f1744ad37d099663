/*
 * Runs the start and stop handlers with a real Robolectric activity as host, and reads their
 * answers and the stop event from the scripts they load. setUp swaps the KNB runtime's context for
 * the test application. tearDown restores that context, clears the record manager's listener and
 * denies the microphone permission, so none of this outlives a test. Recordings land in the files
 * dir's "knb" folder, and each test that makes one deletes it by the name the event reports.
 */
package com.dianping.titans.js.jshandler.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.meituan.android.knb.KNBRuntime;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The web bridge's recorder: a page's start records the microphone into a .pcm file of the
// container's storage, its stop ends it and the page gets the KNB:recorderStop event; a pause of
// the page ends it with interrupt code 1; without the microphone permission the start gets 543.
@RunWith(RobolectricTestRunner.class)
public class RecordJsHandlerTest {

    /**
     * Holds every script the host loads, in order; callback answers and the stop event share this
     * list.
     */
    private final List<String> scripts = new ArrayList<>();
    private Activity activity;
    private Context previousContext;

    @Before
    public void setUp() {
        // Saved so tearDown can put back whatever context the runtime had before.
        previousContext = KNBRuntime.getRuntime().getContext();
        KNBRuntime.getRuntime().setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The record manager is a shared instance, so a listener set during this test is cleared
        // here rather than left for the next.
        RecordManager.getInstance().setListener(null);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        KNBRuntime.getRuntime().setContext(previousContext);
    }

    /**
     * Gives the handler a host on the test activity, an empty argument object and the given
     * callback id, then runs it. The handler is returned so a test can call its lifecycle methods.
     */
    private <T extends BaseJsHandler> T run(T handler, String method, String callbackId) throws Exception {
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return activity; }
            public Context getContext() { return activity; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/record"; }
        });
        handler.setJsBean(new JsBean(method, new JSONObject(), callbackId));
        handler.exec();
        return handler;
    }

    /**
     * Parses the newest script from its first '{' to its last '}'. This fits callback answers
     * only; the event script has other text around its data.
     */
    private JSONObject last() throws Exception {
        String js = scripts.get(scripts.size() - 1);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void startThenStopSendsTheRecordingToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        run(new StartRecordJsHandler(), "startRecord", "start1");
        // Start answers once, before any event is sent.
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0).contains("\"start1\""));
        assertEquals("success", last().getString("status"));

        run(new StopRecordJsHandler(), "stopRecord", "stop1");
        // Stop adds two scripts: the recorderStop event first, then the stop callback's answer.
        assertEquals(3, scripts.size());
        assertTrue(scripts.get(1).contains("KNB:recorderStop"));
        // The event's data sits between "e.data=", which is 7 characters long (hence the +7), and
        // ";document", so that slice is the event's JSON.
        JSONObject event = new JSONObject(scripts.get(1).substring(scripts.get(1).indexOf("e.data=") + 7, scripts.get(1).indexOf(";document")));
        assertEquals(0, event.getInt("interruptCode"));
        String name = event.getString("fileName");
        assertTrue(name.endsWith(".pcm"));
        // delete returns true only if the file existed, so this proves the recording was written
        // under files/knb with the reported name.
        assertTrue(new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "knb"), name).delete());
        assertTrue(scripts.get(2).contains("\"stop1\""));
        assertEquals("success", last().getString("status"));

        // nothing records now: a second stop fails
        run(new StopRecordJsHandler(), "stopRecord", "stop2");
        assertEquals("fail", last().getString("status"));
    }

    @Test
    public void aPauseEndsTheRecordingWithInterruptCodeOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartRecordJsHandler start = run(new StartRecordJsHandler(), "startRecord", "start1");
        // onPause is called directly on the start handler; the event it sends is the second
        // script, after start's answer.
        start.onPause();
        String js = scripts.get(1);
        JSONObject event = new JSONObject(js.substring(js.indexOf("e.data=") + 7, js.indexOf(";document")));
        assertEquals(1, event.getInt("interruptCode"));
        new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "knb"), event.getString("fileName")).delete();
    }

    @Test
    public void withoutTheMicrophonePermissionTheStartIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        run(new StartRecordJsHandler(), "startRecord", "start1");
        // Without the permission, the start's answer carries errorCode 543.
        assertEquals(543, last().getInt("errorCode"));
    }
}
