/*
 * Feeds traffic records through the metrics SDK's TrafficHub to a TrafficMonitor and checks the
 * totals it reports for a time window, by category of configured host. setUp installs a config
 * with one image host and one config host, builds a fresh monitor and inits it; tearDown
 * unregisters it from the observer registry and restores the shared config.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {
    private TunnelConfig.TunnelCommonConfig savedConfig;
    private TrafficMonitor monitor;

    @Before
    public void setUp() {
        savedConfig = TunnelConfig.commonConfig;
        TunnelConfig.commonConfig = new Gson().fromJson("{\"request_counter_config\":{"
                + "\"img_host_list\":[\"img.example\"],\"conf_host_list\":[\"conf.example\"],"
                + "\"ffp_max_record_count\":100}}", TunnelConfig.TunnelCommonConfig.class);
        // Clearing the singleton makes getInstance build a monitor after the config just
        // installed.
        TrafficMonitor.instance = null;
        monitor = TrafficMonitor.getInstance();
        monitor.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TrafficObserverRegistry.getInstance().unregister(monitor);
        TrafficMonitor.instance = null;
        TunnelConfig.commonConfig = savedConfig;
    }

    // The metrics SDK hands each record to the monitor; the configured host lists sort it.
    @Test
    public void recordsAreCountedUnderTheCategoryOfTheirConfiguredHost() throws Exception {
        long start = System.currentTimeMillis();
        TrafficHub.getInstance().addRecord(record("https://img.example/a.png", 100, 10));
        Thread.sleep(5);
        TrafficHub.getInstance().addRecord(record("https://img.example/b.png", 50, 5));
        TrafficHub.getInstance().addRecord(record("https://conf.example/c", 7, 1));

        // The end is one millisecond past now so records stamped in the current millisecond fall
        // inside the window.
        Map<String, Object> traffic = monitor.queryTraffic(start, System.currentTimeMillis() + 1);

        // 55 is b.png's 50 received plus 5 sent bytes; the test expects a.png's 110 bytes, added
        // five milliseconds earlier, to be left out of this total.
        assertEquals(55L, traffic.get("img_traffic_total"));
        assertEquals(50L, traffic.get("img_traffic_rxBytes"));
        // Every record matched a configured host, so no other category appears.
        assertFalse(traffic.containsKey("other_traffic_total"));
    }

    private static TrafficRecord record(String url, long rx, long tx) {
        TrafficRecord record = new TrafficRecord(url);
        record.rxBytes = rx;
        record.txBytes = tx;
        return record;
    }
}
