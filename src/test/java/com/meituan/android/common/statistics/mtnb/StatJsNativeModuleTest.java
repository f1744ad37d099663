/*
 * Wraps a statistics call as JSON text in a bridge message's "data" field and runs it through the
 * module against a stub bridge that only collects replies. The written event is then read back
 * from a test-only channel, which is removed in `finally`.
 */
package com.meituan.android.common.statistics.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommand;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The web bridge's "stat" module, taken as the bridge takes a module's command (getCommand, setJsBridge, init,
// execute): a page's "log" call writes its event and answers through the bridge with status 0 and the call's
// result; a call whose data is no statistics call answers status 1.
@RunWith(RobolectricTestRunner.class)
public class StatJsNativeModuleTest {

    /**
     * Channel used only here, so the records read back come from this test alone.
     */
    private static final String CHANNEL = "stat-js-test";

    @Test
    public void aPagesLogCallIsWrittenAndAnswered() throws Exception {
        // Replies arrive in order through `jsResponseCallback`. The other bridge methods are stubs
        // returning null or doing nothing.
        final List<String> replies = new ArrayList<>();
        JsNativeBridge bridge = new JsNativeBridge() {
            public String handleMessageFromJs(String message) { return null; }
            public void jsResponseCallback(String message) { replies.add(message); }
            public void loadUrl(String url) { }
            public Activity getActivity() { return null; }
            public WebView getWebView() { return null; }
        };
        StatJsNativeModule module = new StatJsNativeModule();
        String call = new JSONObject().put("mn", "pageView").put("container", "h5").put("cn", CHANNEL)
                .put("cid", "c_show").toString();
        try {
            // `execute` returns "", and the answer goes through the callback instead. It carries
            // the callbackId "7", status 0, and under "data" the parse result with code 200.
            assertEquals("", run(module, bridge, "7", new JSONObject().put("data", call).toString()));
            JSONObject reply = new JSONObject(replies.get(0));
            assertEquals("7", reply.getString("callbackId"));
            assertEquals(0, reply.getJSONObject("data").getInt("status"));
            assertEquals(200, reply.getJSONObject("data").getJSONObject("data").getInt("code"));
            assertEquals("PAGE_VIEW", Statistics.getChannel(CHANNEL).getRecords().get(0).kind);

            // Data that is not JSON gives the second reply, with status 1.
            run(module, bridge, "8", "{\"data\":\"not json\"}");
            assertEquals(1, new JSONObject(replies.get(1)).getJSONObject("data").getInt("status"));
            assertTrue(module.isSupport(message("stat", "log", "9", "{}")));
        } finally {
            // Removes the test's channel from the private static map, read by reflection while
            // holding the `Statistics` class monitor.
            Field channels = Statistics.class.getDeclaredField("channels");
            channels.setAccessible(true);
            synchronized (Statistics.class) {
                ((Map<?, ?>) channels.get(null)).remove(CHANNEL);
            }
        }
    }

    /**
     * Each call gets its own command, with the bridge set before `init` and `execute`.
     */
    private static String run(StatJsNativeModule module, JsNativeBridge bridge, String callbackId, String data) {
        JsMessage message = message("stat", "log", callbackId, data);
        JsNativeCommand command = module.getCommand(message);
        command.setJsBridge(bridge);
        command.init();
        return command.execute(message);
    }

    /**
     * Builds a message from the module, method, callback id and data that a bridge call carries.
     */
    private static JsMessage message(String module, String method, String callbackId, String data) {
        JsMessage message = new JsMessage();
        message.setModuleName(module);
        message.setMethodName(method);
        message.setCallbackId(callbackId);
        message.setData(data);
        return message;
    }
}
