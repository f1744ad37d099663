/*
 * Checks how FirstLaunchStrategy sets RxForkHttpService's request concurrency at first launch:
 * from the long link's first TCP round trip, and during launch control, where URLs are ranked by
 * white list before the limit is released step by step. setUp saves the fork service with its
 * three services, the device and babel configs and the network quality state, installs device
 * bounds of 100 and 300 with limits 12 and 8, and clears the fork instance; tearDown stops any
 * concurrency control still on and restores everything.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dianping.nvnetwork.c.RxHttpExecutor;
import com.dianping.nvnetwork.fork.RxForkHttpService;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.dianping.nvnetwork.shark.SharkTunnelWrapperService;
import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.dianping.nvnetwork.shark.netquality.NetStatusManager;
import com.dianping.nvnetwork.shark.netquality.OutputNetStatusData;
import com.google.gson.Gson;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchStrategyTest {
    private RxForkHttpService savedFork;
    private Object[] savedForkServices;
    private TunnelConfig.StrategyLvcDeviceConfig savedDevice;
    private TunnelConfig.BabelControlConfig savedBabel;
    private OutputNetStatusData savedOutput;
    private NetQuality savedQuality;
    private long savedQualityTime;
    private Set<Object> savedListeners;

    @Before
    public void setUp() {
        savedFork = RxForkHttpService.instance;
        savedForkServices = new Object[]{RxForkHttpService.defaultHttpService,
                RxForkHttpService.tcpTunnelService, RxForkHttpService.cipService};
        savedDevice = TunnelConfig.deviceStrategy;
        savedBabel = TunnelConfig.babelConfig;
        NetQualityState state = NetQualityState.getInstance();
        savedOutput = NetStatusManager.getInstance().outputData;
        savedQuality = state.longConnQuality;
        savedQualityTime = state.longConnUpdateTime;
        // The listener set is copied so tearDown can drop the listeners the tests' strategies
        // added to the shared state, through retainAll.
        savedListeners = new HashSet<>(state.listeners);

        TunnelConfig.StrategyLvcDeviceConfig device = new TunnelConfig.StrategyLvcDeviceConfig();
        device.goodConnDuration = 100;
        device.weakConnDuration = 300;
        device.goodLimitCount = 12;
        device.normalLimitCount = 8;
        TunnelConfig.deviceStrategy = device;
        TunnelConfig.babelConfig = new TunnelConfig.BabelControlConfig();
        RxForkHttpService.instance = null;
    }

    @After
    public void tearDown() {
        RxForkHttpService fork = RxForkHttpService.instance;
        if (fork != null) {
            // Stops any concurrency control a test left on before the saved instance is put back.
            fork.cancelConcurrencyControl();
        }
        RxForkHttpService.instance = savedFork;
        RxForkHttpService.defaultHttpService = (RxDefaultHttpService) savedForkServices[0];
        RxForkHttpService.tcpTunnelService = (SharkTunnelWrapperService) savedForkServices[1];
        RxForkHttpService.cipService = (RxHttpExecutor) savedForkServices[2];
        TunnelConfig.deviceStrategy = savedDevice;
        TunnelConfig.babelConfig = savedBabel;
        NetQualityState state = NetQualityState.getInstance();
        NetStatusManager.getInstance().outputData = savedOutput;
        state.longConnQuality = savedQuality;
        state.longConnUpdateTime = savedQualityTime;
        state.listeners.retainAll(savedListeners);
    }

    // At first launch the long link's first TCP round trip picks the request concurrency: under
    // the good bound the good limit, up to the weak bound the normal one; later samples change
    // nothing.
    @Test
    public void firstTcpRttOfTheLongLinkSetsTheConcurrencyLimit() {
        // The strategy is built only for what its constructor sets up; the test keeps no reference
        // and drives it through the quality state.
        new FirstLaunchStrategy(RuntimeEnvironment.getApplication());

        // 250 lies above the good bound of 100 and within the weak bound of 300, so the normal
        // limit of 8 applies.
        tcpRtt(250);
        assertEquals(8, RxForkHttpService.getInstance(RuntimeEnvironment.getApplication()).maxConcurrentRequests);

        // 50 would fall under the good bound and pick 12, but only the first sample counts, so the
        // limit stays 8.
        tcpRtt(50);
        assertEquals(8, RxForkHttpService.instance.maxConcurrentRequests);
    }

    // While the first launch holds requests back, URLs on the very-high list go first (on both lists: high); on
    // leaving it, the limit grows by the auto-release ratio each interval until it passes the cap, and control ends.
    @Test
    public void theLaunchControlRanksWhiteListsAndReleasesItsLimitStepByStep() throws Exception {
        TunnelConfig.TunnelCommonConfig commonBefore = TunnelConfig.commonConfig;
        TunnelConfig.AutoReleaseConfig releaseBefore = TunnelConfig.autoReleaseConfig;
        ConcurrencyPriorityURLManager controlBefore = ConcurrencyPriorityURLManager.instance;
        try {
            TunnelConfig.commonConfig = new Gson().fromJson("{\"net_controller_config\":{\"very_high_priority_white_list\":"
                    + "[\"api.movie.example/seat\",\"api.movie.example/pay\"],\"high_priority_white_list\":[\"api.movie.example/pay\"]}}",
                    TunnelConfig.TunnelCommonConfig.class);
            TunnelConfig.autoReleaseConfig = new Gson().fromJson("{\"max_request_concurrent_cnt\":6,"
                    + "\"auto_release_concurrent_interval\":10,\"auto_release_concurrent_ratio\":1.5}", TunnelConfig.AutoReleaseConfig.class);
            // deviceStrategy is the object setUp installed, so this weak limit goes away when
            // tearDown restores the saved config.
            TunnelConfig.deviceStrategy.weakLimitCount = 4;
            ConcurrencyPriorityURLManager.instance = null;
            FirstLaunchStrategy strategy = new FirstLaunchStrategy(RuntimeEnvironment.getApplication());
            ConcurrencyPriorityURLManager control = ConcurrencyPriorityURLManager.getInstance(RuntimeEnvironment.getApplication());

            // Moves from state 0 to state 1, entering launch control; the expected limit equals
            // the weak limit of 4 set above.
            strategy.onStateChanged(0, 1, null);
            RxForkHttpService fork = RxForkHttpService.getInstance(RuntimeEnvironment.getApplication());
            assertEquals(4, fork.maxConcurrentRequests);
            // The seat path is only on the very-high list, so it is VeryHigh; the pay path is on
            // both lists and resolves to High; a path on neither list is Medium.
            assertEquals(RequestCall.VeryHigh, control.resolvePriority(new NetRequest("https://api.movie.example/seat/v8/show/seats.json")));
            assertEquals(RequestCall.High, control.resolvePriority(new NetRequest("https://api.movie.example/pay/order")));
            assertEquals(RequestCall.Medium, control.resolvePriority(new NetRequest("https://api.movie.example/mmdb/movie/v5/list/hot.json")));

            // Leaving launch control ends the URL control at once, while the limit release goes on
            // until concurrencyControlEnabled clears.
            strategy.onStateChanged(1, 0, null);
            assertFalse(control.isControlling());
            // Polls every 10 ms for up to 30 seconds for the release to finish.
            for (long end = System.currentTimeMillis() + 30000; fork.concurrencyControlEnabled.get() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            assertFalse(fork.concurrencyControlEnabled.get());
            // With ratio 1.5 the limit goes from 4 to 6, which does not pass the cap of 6, then
            // from 6 to 9, which does, so control ends at 9.
            assertEquals(9, fork.maxConcurrentRequests);
        } finally {
            TunnelConfig.commonConfig = commonBefore;
            TunnelConfig.autoReleaseConfig = releaseBefore;
            ConcurrencyPriorityURLManager.instance = controlBefore;
        }
    }

    /**
     * Publishes a network status whose TCP round trip is rtt, then reports good long-link quality
     * so the quality state's listeners read it.
     */
    private static void tcpRtt(double rtt) {
        OutputNetStatusData data = new OutputNetStatusData(0, NetQuality.GOOD);
        data.tcpRtt = rtt;
        NetStatusManager.getInstance().outputData = data;
        NetQualityState.getInstance().updateLongConnQuality(NetQuality.GOOD);
    }
}
