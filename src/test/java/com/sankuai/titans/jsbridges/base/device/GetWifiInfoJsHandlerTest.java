/*
 * Checks the getWifiInfo bridge handler against Robolectric's shadow WifiManager. In the first
 * test a connection with a set SSID, RSSI and supplicant state is installed, and the handler's
 * JsResponse is expected to carry the name and the strength with code 0. In the second test
 * nothing is installed, and the handler is expected to answer code 7. The handler reaches the
 * system through PageHost, which gives the Robolectric application as its context.
 */
package com.sankuai.titans.jsbridges.base.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sankuai.titans.protocol.jsbridge.JsResponse;
import com.sankuai.titans.protocol.webcompat.jshost.AbsJsHost;
import com.sankuai.titans.protocol.webcompat.jshost.IBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class GetWifiInfoJsHandlerTest {

    /** The page's side of the bridge: only its context is asked. */
    static final class PageHost extends AbsJsHost {
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.application; }
        @Override public void loadJs(String js) { }
        @Override public String getUrl() { return "about:blank"; }
        @Override public IBridgeManager getBridgeManager() { return null; }
        @Override public void onDestroy() { }
    }

    @Test
    public void answersTheConnectedWifi() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.application.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setRssi(-55);
        // COMPLETED is the supplicant state of a finished association, so the shadowed info
        // describes a live connection.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        GetWifiInfoJsHandler handler = new GetWifiInfoJsHandler();
        handler.setJsHost(new PageHost());
        // The handler is expected to accept a null parameter object, and execute is then called
        // with null as well.
        assertTrue(handler.checkParams(null));

        JsResponse answer = (JsResponse) handler.execute(null);
        assertEquals(0, answer.getCode());
        // Only containment is checked, so quotes or other wrapping that the platform or the
        // handler adds around the SSID still pass.
        assertTrue(answer.getData().getString("ssid").contains("home"));
        // The RSSI of -55 is expected back as the strength, unchanged.
        assertEquals(-55, answer.getData().getInt("strength"));
    }

    @Test
    public void answersAnErrorWithoutAWifiConnection() throws Exception {
        // Robolectric gives each test a fresh application, so the connection set up in the other
        // test is not seen here.
        GetWifiInfoJsHandler handler = new GetWifiInfoJsHandler();
        handler.setJsHost(new PageHost());

        JsResponse answer = (JsResponse) handler.execute(null);
        assertEquals(7, answer.getCode());
    }
}
