/*
 * Switches the shadow wifi on and then off, asks the handler each time, and reads wifiStatus from
 * the JSON in the host's newest script. The wifi state is saved first and restored in finally, so
 * other tests find it unchanged.
 */
package com.dianping.titans.js.jshandler.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's wifi switch query: the page's callback gets whether the device's wifi is on.
@RunWith(RobolectricTestRunner.class)
public class GetWifiSwitchStatusJsHandlerTest {

    /**
     * Runs one query with no arguments and callback id cb1, and returns the newest script's text
     * from its first '{' to its last '}'.
     */
    private static String ask(final List<String> scripts) throws Exception {
        GetWifiSwitchStatusJsHandler handler = new GetWifiSwitchStatusJsHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/wifi"; }
        });
        handler.setJsBean(new JsBean("getWifiSwitchStatus", null, "cb1"));
        handler.exec();
        String js = scripts.get(scripts.size() - 1);
        return js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1);
    }

    @Test
    public void answersWhetherTheWifiIsSwitchedOn() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Saved before any change so the finally block can restore the device's prior switch
        // state.
        boolean saved = wifi.isWifiEnabled();
        List<String> scripts = new ArrayList<>();
        try {
            wifi.setWifiEnabled(true);
            JSONObject on = new JSONObject(ask(scripts));
            assertEquals("success", on.getString("status"));
            assertTrue(on.getBoolean("wifiStatus"));
            wifi.setWifiEnabled(false);
            assertEquals(false, new JSONObject(ask(scripts)).getBoolean("wifiStatus"));
            // The first answer, given while wifi was on, was also addressed to cb1.
            assertTrue(scripts.get(0).contains("\"cb1\""));
        } finally {
            wifi.setWifiEnabled(saved);
        }
    }
}
