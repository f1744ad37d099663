package com.meituan.android.mrn.monitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

// MRN's request monitor: a colour-tagged request gets a record of its stage times, an untagged
// one none, and the records beyond the configured cache size are dropped, least recently used first.
@RunWith(RobolectricTestRunner.class)
public class RequestMonitorImplTest {

    private static JSONObject request(String url, long sentAt) throws Exception {
        return new JSONObject().put("url", url).put("MRNSendTimestamp", String.valueOf(sentAt)).put("MRNColorTag", "movie");
    }

    @Test
    public void recordsTaggedRequestsUpToTheCacheSize() throws Exception {
        RequestMonitorImpl monitor = new RequestMonitorImpl();
        assertEquals(10, monitor.maxEntries);

        JSONObject main = new JSONObject().put("url", "https://api.example/show").put("MRNSendTimestamp", "1000")
                .put("MRNColorTagMAPI", new JSONArray().put("movie"));
        String id = monitor.onRequestStart(main, true, 1250);
        assertEquals("https://api.example/show_1000", id);
        assertEquals(id, main.getString("RequestUniqueId"));
        Map<String, Object> extras = monitor.getExtras(id);
        assertEquals(1000L, extras.get("mrn_request_start_time"));
        assertEquals(250L, extras.get("mrn_request_receive_time"));

        assertEquals("", monitor.onRequestStart(new JSONObject().put("url", "u").put("MRNSendTimestamp", "1"), false, 2));

        String second = monitor.onRequestStart(request("https://api.example/b", 2000), false, 2001);
        for (int i = 1; i <= 8; i++) {
            monitor.onRequestStart(request("https://api.example/c", 3000 + i), false, 3001 + i);
        }
        // ten records: the main request, used again, becomes the most recent
        assertNotNull(monitor.getExtras(id));
        monitor.onRequestStart(request("https://api.example/d", 4000), false, 4001);
        assertNull(monitor.getExtras(second));
        assertNotNull(monitor.getExtras(id));
    }
}
