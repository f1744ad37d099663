/*
 * Starts a local ApiServer and registers a listener on the shared traffic observer registry. It
 * then reads a response fully through a TrafficHurlConnection and checks the single record the
 * listener got. The listener is unregistered and the server stopped in finally, so a failed assert
 * leaves no listener behind for later tests.
 */
package com.meituan.metrics.traffic.hurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

// A wrapped HttpURLConnection's request and response reach the traffic listeners once the body
// is read and closed, counted under its channel.
@RunWith(RobolectricTestRunner.class)
public class TrafficHurlConnectionTest {

    @Test
    public void readResponseIsRecordedUnderItsChannel() throws Exception {
        // Collects each record the registry delivers. The recordSize argument isn't used.
        final List<TrafficRecord> records = new ArrayList<>();
        TrafficRecordListener listener = new TrafficRecordListener() {
            @Override
            public void onRecordAdded(TrafficRecord record, int recordSize) {
                records.add(record);
            }
        };
        ApiServer server = ApiServer.start();
        TrafficObserverRegistry.getInstance().register(listener);
        try {
            String url = server.url() + "/mmdb/movie/v5/list/hot.json";
            // Wraps a plain connection from URL.openConnection(); the cast holds because the URL
            // is http.
            TrafficHurlConnection connection = new TrafficHurlConnection((HttpURLConnection) new URL(url).openConnection());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.openInputStream();
            byte[] buffer = new byte[4096];
            // Reads until read() returns -1 at end of stream, keeping the body so its size can be
            // compared with the record.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The stream is closed and the connection disconnected before any assert, because the
            // record is checked only after both steps.
            in.close();
            connection.disconnect();

            // Exactly one record: reading, closing and disconnecting the one request must not
            // report it twice.
            assertEquals(1, records.size());
            TrafficRecord record = records.get(0);
            assertEquals(url, record.getUrl());
            assertEquals("httpURLConnection", record.channel);
            // Strictly greater than the body, so the received count includes more than the body
            // bytes read here.
            assertTrue(record.rxBytes > body.size());
            // A GET with no body must still count some sent bytes.
            assertTrue(record.txBytes > 0);
        } finally {
            TrafficObserverRegistry.getInstance().unregister(listener);
            server.stop();
        }
    }
}
