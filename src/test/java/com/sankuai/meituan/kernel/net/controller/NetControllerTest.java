/*
 * Checks the page info that the net controller adds to shark requests when the
 * net_controller_config.page_info_enable switch is on. setUp saves the three shared singletons and
 * tearDown restores them, and NetController.instance is cleared first so getInstance builds a
 * controller that has seen no page and no request.
 */
package com.sankuai.meituan.kernel.net.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.strategy.StrategyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetControllerTest {
    private TunnelConfig.TunnelCommonConfig savedConfig;
    private NetController savedController;
    private StrategyManager savedStrategies;

    @Before
    public void setUp() {
        savedConfig = TunnelConfig.commonConfig;
        savedController = NetController.instance;
        savedStrategies = StrategyManager.instance;
        NetController.instance = null;
    }

    @After
    public void tearDown() {
        TunnelConfig.commonConfig = savedConfig;
        NetController.instance = savedController;
        StrategyManager.instance = savedStrategies;
    }

    // The net controller's page info switch (net_controller_config.page_info_enable): a shark
    // request carries the time since its page opened and whether it is the page's first request
    // to that host and path; a page enter starts the page over.
    @Test
    public void sharkRequestsCarryPageInfoOnlyWhenItsSwitchIsOn() {
        NetController controller = NetController.getInstance();
        NetRequest off = new NetRequest("https://api.example/a?x=1");
        // With the switch off, wrapRequest returns null and leaves the request's extras without
        // page info.
        assertNull(controller.wrapRequest(off, "shark"));
        assertFalse(off.getExtras().containsKey("isPageFirstRequest"));

        // Replacing the shared commonConfig turns the switch on for the same controller instance,
        // without rebuilding it.
        TunnelConfig.commonConfig = new Gson().fromJson(
                "{\"net_controller_config\":{\"page_info_enable\":true}}", TunnelConfig.TunnelCommonConfig.class);
        NetRequest first = new NetRequest("https://api.example/a?x=1");
        // Differs from the first request only in scheme and query, yet counts as a repeat: the
        // page's first-request check goes by host and path.
        NetRequest again = new NetRequest("http://api.example/a?x=2");
        NetRequest other = new NetRequest("https://api.example/b");
        controller.wrapRequest(first, "shark");
        controller.wrapRequest(again, "shark");
        controller.wrapRequest(other, "shark");
        controller.wrapRequest(new NetRequest("https://api.example/c"), "okhttp");

        assertEquals(Boolean.TRUE, first.getExtras().get("isPageFirstRequest"));
        assertEquals(Boolean.FALSE, again.getExtras().get("isPageFirstRequest"));
        assertEquals(Boolean.TRUE, other.getExtras().get("isPageFirstRequest"));
        assertTrue((Long) first.getExtras().get("timeFromPageOpen") >= 0);
        // Page info alone adds no reqInControl extra.
        assertFalse(first.getExtras().containsKey("reqInControl"));

        // onPageEnter starts the page over, so host and path /a count as first again; a null
        // argument is accepted here.
        controller.onPageEnter(null);
        NetRequest afterEnter = new NetRequest("https://api.example/a");
        controller.wrapRequest(afterEnter, "shark");
        assertEquals(Boolean.TRUE, afterEnter.getExtras().get("isPageFirstRequest"));
    }
}
