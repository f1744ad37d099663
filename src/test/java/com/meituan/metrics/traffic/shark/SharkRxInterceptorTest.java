/*
 * Builds an NV network service with the traffic interceptor attached and sends one GET to a local
 * ApiServer. It checks that the shared observer registry delivered a single "shark" record for it.
 * The listener is registered after the server starts, and finally removes it and stops the server.
 */
package com.meituan.metrics.traffic.shark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// A request through an NV network service that the traffic interceptor wraps reaches the traffic
// listeners once, under the "shark" channel, with its response body counted.
@RunWith(RobolectricTestRunner.class)
public class SharkRxInterceptorTest {

    @Test
    public void sharkResponseIsRecordedOnce() throws Exception {
        // Collects the delivered records; recordSize is ignored.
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
            NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(RuntimeEnvironment.getApplication());
            // The interceptor has to wrap the builder before build(), or the service it produces
            // carries no traffic hook.
            new SharkRxInterceptor().onWrapper(builder);
            String url = server.url() + "/mmdb/movie/v5/list/hot.json";
            // execSync blocks until the response arrives, so the records list can be checked
            // immediately afterwards.
            Response response = builder.build().execSync(new Request.Builder().url(url).get());

            assertEquals(200, response.statusCode());
            // One record only: a single request must not be counted twice along the interceptor's
            // path.
            assertEquals(1, records.size());
            TrafficRecord record = records.get(0);
            assertEquals(url, record.getUrl());
            assertEquals("shark", record.channel);
            // More received bytes than the body alone, so the count covers more than the result
            // bytes.
            assertTrue(record.rxBytes > response.result().length);
            assertTrue(record.txBytes > 0);
        } finally {
            // Runs even when an assert fails, so no listener or server carries over into other
            // tests.
            TrafficObserverRegistry.getInstance().unregister(listener);
            server.stop();
        }
    }
}
