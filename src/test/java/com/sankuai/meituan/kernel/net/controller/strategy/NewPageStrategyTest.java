/*
 * Checks that NewPageStrategy controls the seat page each time it is entered, even while the
 * release from the previous control is still raising the limit. setUp installs a very-high list
 * for the seat page URI, a page device strategy whose good, normal and weak limits are all 4, and
 * auto release to a cap of 6 at ratio 1.5 every 50; it clears the shared fork service and URL
 * control, and tearDown stops any control and restores all of them.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dianping.nvnetwork.c.RxHttpExecutor;
import com.dianping.nvnetwork.fork.RxForkHttpService;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.dianping.nvnetwork.shark.SharkTunnelWrapperService;
import com.google.gson.Gson;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewPageStrategyTest {
    private RxForkHttpService savedFork;
    private Object[] savedForkServices;
    private TunnelConfig.TunnelCommonConfig savedCommon;
    private TunnelConfig.StrategyLvcConfig savedPageLvc;
    private TunnelConfig.StrategyLvcDeviceConfig savedPageDevice;
    private TunnelConfig.BabelControlConfig savedBabel;
    private TunnelConfig.AutoReleaseConfig savedRelease;
    private ConcurrencyPriorityURLManager savedControl;

    @Before
    public void setUp() {
        savedFork = RxForkHttpService.instance;
        savedForkServices = new Object[]{RxForkHttpService.defaultHttpService,
                RxForkHttpService.tcpTunnelService, RxForkHttpService.cipService};
        savedCommon = TunnelConfig.commonConfig;
        savedPageLvc = TunnelConfig.pageShortLinkStrategy;
        savedPageDevice = TunnelConfig.pageDeviceStrategy;
        savedBabel = TunnelConfig.babelConfig;
        savedRelease = TunnelConfig.autoReleaseConfig;
        savedControl = ConcurrencyPriorityURLManager.instance;

        Gson gson = new Gson();
        TunnelConfig.commonConfig = gson.fromJson("{\"net_controller_config\":{\"other_page_very_high_priority_white_list\":"
                + "{\"movie://www.example/seat\":[{\"value\":[\"api.movie.example/seat\"]}]}}}", TunnelConfig.TunnelCommonConfig.class);
        TunnelConfig.pageShortLinkStrategy = gson.fromJson("{\"strategy_lvc_enable\":true}", TunnelConfig.StrategyLvcConfig.class);
        // With every limit at 4, the controlled limit is 4 whatever round trip the network
        // reports.
        TunnelConfig.pageDeviceStrategy = gson.fromJson("{\"goodConnDuration\":100,\"weakConnDuration\":300,\"goodLimitCount\":4,"
                + "\"normalLimitCount\":4,\"weakLimitCount\":4,\"strategyTimeout\":3600,\"page_strategy_request_timeout\":10}",
                TunnelConfig.StrategyLvcDeviceConfig.class);
        TunnelConfig.babelConfig = new TunnelConfig.BabelControlConfig();
        TunnelConfig.autoReleaseConfig = gson.fromJson("{\"max_request_concurrent_cnt\":6,"
                + "\"auto_release_concurrent_interval\":50,\"auto_release_concurrent_ratio\":1.5}", TunnelConfig.AutoReleaseConfig.class);
        ConcurrencyPriorityURLManager.instance = null;
        RxForkHttpService.instance = null;
    }

    @After
    public void tearDown() {
        RxForkHttpService fork = RxForkHttpService.instance;
        if (fork != null) {
            fork.cancelConcurrencyControl();
        }
        RxForkHttpService.instance = savedFork;
        RxForkHttpService.defaultHttpService = (RxDefaultHttpService) savedForkServices[0];
        RxForkHttpService.tcpTunnelService = (SharkTunnelWrapperService) savedForkServices[1];
        RxForkHttpService.cipService = (RxHttpExecutor) savedForkServices[2];
        TunnelConfig.commonConfig = savedCommon;
        TunnelConfig.pageShortLinkStrategy = savedPageLvc;
        TunnelConfig.pageDeviceStrategy = savedPageDevice;
        TunnelConfig.babelConfig = savedBabel;
        TunnelConfig.autoReleaseConfig = savedRelease;
        ConcurrencyPriorityURLManager.instance = savedControl;
    }

    // The seat page is controlled until its very-high requests have drained, and the limit is then
    // released step by step. Entering the page again controls it again, and the release still
    // under way leaves the new control alone.
    @Test
    public void enteringAPageAgainAfterItsControlEndedControlsItAgain() throws Exception {
        NewPageStrategy strategy = new NewPageStrategy(RuntimeEnvironment.getApplication());
        ConcurrencyPriorityURLManager control = ConcurrencyPriorityURLManager.getInstance(RuntimeEnvironment.getApplication());
        Uri seat = Uri.parse("movie://www.example/seat?showId=7");

        // Moves from state 0 to the state with bits 32 and 512 set, for the seat URI with a showId
        // query, while the list's key has no query.
        strategy.onStateChanged(0, 32 | 512, new StrategyManager.UriWrapper(seat));
        assertTrue(control.isControlling());
        NetRequest seats = new NetRequest("https://api.movie.example/seat/v8/show/seats.json");
        // Resolving the seats request ranks it by the page's list, and notifying the control with
        // it lets the page's very-high requests drain, which ends the control.
        control.resolvePriority(seats);
        control.notifyListener(seats);
        // Polls every 10 ms for up to 5 seconds for the control to end.
        for (long end = System.currentTimeMillis() + 5000; control.isControlling() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertFalse(control.isControlling());
        RxForkHttpService fork = RxForkHttpService.getInstance(RuntimeEnvironment.getApplication());
        // Waits for the release to reach the cap: 4 times 1.5 gives 6, so one step is enough, and
        // the loop ends there or after 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; fork.maxConcurrentRequests != 6 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }

        // Reports the same page entered again, with the old and new state both carrying bits 32
        // and 512.
        strategy.onStateChanged(32 | 512, 32 | 512, new StrategyManager.UriWrapper(seat));
        // 400 covers several 50 release intervals, so a leftover release step would have run and
        // raised the limit before the asserts.
        Thread.sleep(400);
        assertTrue(control.isControlling());
        // The limit is back at the page's 4, not the 6 that the earlier release reached.
        assertEquals(4, fork.maxConcurrentRequests);
    }
}
