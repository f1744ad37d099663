/*
 * Exercises three traffic traces: a per-channel counter (BusinessTrafficFilterTrace), a
 * per-address sum (UriTrafficTrace) and a per-business detail reader (BusinessDetailTrafficTrace).
 * Only the okhttp3 counter is registered on the shared observer registry, so records reach it
 * through TrafficHub. The uri trace and the restarted counter are fed by calling onRecordAdded
 * directly. Results are read with fetchTraceForReport. Stored counters outlive a trace object, and
 * tearDown undoes the registration, the trace names and the static log tag.
 */
package com.meituan.metrics.traffic.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficTracesTest {
    private BusinessTrafficFilterTrace okhttp3;
    private UriTrafficTrace uri;
    private String savedLogTag;

    @Before
    public void setUp() {
        // The traces need the app context from Metrics, so the test fails here at once if the
        // environment gave none.
        assertNotNull(Metrics.getInstance().getContext());
        // logTag is static, so its value is saved here and restored after each test.
        savedLogTag = UriTrafficTrace.logTag;
        okhttp3 = new BusinessTrafficFilterTrace("okhttp3", true);
        okhttp3.setEnabled(true);
        uri = new UriTrafficTrace();
        uri.setEnabled(true);
        // Registering the trace makes it receive every record that TrafficHub adds.
        TrafficObserverRegistry.getInstance().register(okhttp3);
    }

    @After
    public void tearDown() {
        TrafficObserverRegistry.getInstance().unregister(okhttp3);
        okhttp3.setName(TimeUtil.currentSysDate());
        uri.setName(TimeUtil.currentSysDate());
        UriTrafficTrace.logTag = savedLogTag;
    }

    // A channel's trace counts the records whose sender names that channel as their source, and
    // gives the day's stored counters for a report.
    @Test
    public void channelTraceCountsOnlyItsChannelsRecords() throws Exception {
        // record() sets only the detail's source. The okhttp2 record, with 999 bytes each way,
        // must not be counted.
        TrafficHub.getInstance().addRecord(record("https://api.example/a", "okhttp3", 300, 20));
        TrafficHub.getInstance().addRecord(record("https://api.example/b", "okhttp2", 999, 999));
        TrafficHub.getInstance().addRecord(record("https://api.example/c", "okhttp3", 100, 30));

        long now = System.currentTimeMillis();
        JSONArray traffic = (JSONArray) okhttp3.fetchTraceForReport(ReportProvider.ReportRequest.START, now, now);

        assertEquals(1, traffic.length());
        JSONObject counters = traffic.getJSONObject(0);
        // total adds received and sent bytes from both okhttp3 records: 300 + 20 + 100 + 30 = 450.
        // upTotal counts only the sent bytes: 20 + 30 = 50.
        assertEquals(450L, counters.getLong("total"));
        assertEquals(50L, counters.getLong("upTotal"));
        assertEquals(2, counters.getInt("count"));
    }

    // A trace made anew, as after a restart of the process, goes on from the day's stored
    // counters instead of overwriting them.
    @Test
    public void restartedTraceKeepsTheDaysStoredCounters() throws Exception {
        okhttp3.onRecordAdded(channelRecord("https://api.example/a", "okhttp3", 300, 20), 0);
        // finish() is called before the new trace is created, because the test relies on the
        // counters it leaves being readable by a trace with the same name.
        okhttp3.finish();
        BusinessTrafficFilterTrace restarted = new BusinessTrafficFilterTrace("okhttp3", true);
        restarted.setEnabled(true);
        restarted.onRecordAdded(channelRecord("https://api.example/b", "okhttp3", 100, 30), 0);

        long now = System.currentTimeMillis();
        JSONArray traffic = (JSONArray) restarted.fetchTraceForReport(ReportProvider.ReportRequest.START, now, now);

        assertEquals(1, traffic.length());
        // 450 = the first trace's 320 (300 + 20) plus the restarted trace's 130 (100 + 30). If the
        // new trace had overwritten the stored counters, the total would be 130.
        assertEquals(450L, traffic.getJSONObject(0).getLong("total"));
        assertEquals(2, traffic.getJSONObject(0).getInt("count"));
    }

    // The uri trace sums intercepted traffic by address (query dropped); a business's detail trace
    // reads it back and keeps the addresses of its channel.
    @Test
    public void detailTraceKeepsTheUrisOfItsChannel() throws Exception {
        // Both list addresses lose their query and sum together: (100 + 10) + (200 + 10) = 320
        // over 2 records. The okhttp2 image address belongs to a different channel.
        uri.onRecordAdded(channelRecord("https://api.example/list?page=1", "okhttp3", 100, 10), 1000);
        uri.onRecordAdded(channelRecord("https://api.example/list?page=2", "okhttp3", 200, 10), 1000);
        uri.onRecordAdded(channelRecord("https://img.example/p.png", "okhttp2", 500, 5), 1000);
        // Called before the detail trace reads the sums back, because the detail trace sees only
        // what the uri trace has finished.
        uri.finish();

        long now = System.currentTimeMillis();
        // A fresh detail trace for okhttp3, which has received no records itself. Everything it
        // returns comes from what the uri trace left.
        JSONArray detail = (JSONArray) new BusinessDetailTrafficTrace("okhttp3Detail", "okhttp3")
                .fetchTraceForReport(ReportProvider.ReportRequest.START, now, now);

        assertEquals(1, detail.length());
        JSONObject item = detail.getJSONObject(0);
        assertEquals("https://api.example/list", item.getString("uri"));
        assertEquals(320L, item.getLong("total"));
        assertEquals(2, item.getInt("count"));
    }

    /**
     * Sets the record's source only through the attached RecordInfo detail and leaves its channel
     * unset.
     */
    private static TrafficRecord record(String url, String source, long rx, long tx) {
        TrafficRecord record = new TrafficRecord(url);
        record.rxBytes = rx;
        record.txBytes = tx;
        TrafficRecord.RecordInfo info = new TrafficRecord.RecordInfo();
        info.source = source;
        record.setDetail(info);
        return record;
    }

    /**
     * Uses one value as both source and channel, for traces that match on either one.
     */
    private static TrafficRecord channelRecord(String url, String channel, long rx, long tx) {
        TrafficRecord record = record(url, channel, rx, tx);
        record.channel = channel;
        return record;
    }
}
