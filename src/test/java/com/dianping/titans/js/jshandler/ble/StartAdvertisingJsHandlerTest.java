/*
 * Drives the advertising handler with a recording host and a fixed service id and payload. It then
 * idles the main looper so that answers posted there are delivered before the last script is
 * parsed. Between calls, Robolectric shadows set the Bluetooth LE feature, the adapter switch, the
 * location switch and the location permissions, and each state is checked against the error code
 * the page receives.
 */
package com.dianping.titans.js.jshandler.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's BLE advertising: a page's call is refused as "api not support" on a device
// without Bluetooth LE, and with 547 while Bluetooth is off; with Bluetooth on, with 546 while the
// location service is off and with 550 without the location permission.
@RunWith(RobolectricTestRunner.class)
public class StartAdvertisingJsHandlerTest {

    /**
     * Every call appends to the caller's list, so the newest script is this call's answer while
     * earlier answers stay in place.
     */
    private static JSONObject call(final List<String> scripts) throws Exception {
        StartAdvertisingJsHandler handler = new StartAdvertisingJsHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/ble"; }
        });
        JSONObject args = new JSONObject().put("serviceId", "0000feaa-0000-1000-8000-00805f9b34fb").put("data", "hi");
        handler.setJsBean(new JsBean("startAdvertising", args, "cb1"));
        handler.exec();
        // Answers posted to the main looper are delivered only once it is idled; without this
        // step, a posted answer would not yet be in the list.
        shadowOf(Looper.getMainLooper()).idle();
        String js = scripts.get(scripts.size() - 1);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void isRefusedWithoutBluetoothLeAndWhileBluetoothIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> scripts = new ArrayList<>();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        // With the feature off, the refusal carries errorCode 7.
        assertEquals(7, call(scripts).getInt("errorCode"));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The feature is on, but the adapter is left in its default state, which the test expects
        // to be off.
        JSONObject off = call(scripts);
        assertEquals("fail", off.getString("status"));
        assertEquals(547, off.getInt("errorCode"));
        // The first script, from the refused not-supported call, was also addressed to cb1.
        assertTrue(scripts.get(0).contains("\"cb1\""));
    }

    @Test
    public void withBluetoothOnIsRefusedWhileLocationIsOffOrNotPermitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> scripts = new ArrayList<>();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The location switch is turned off while permissions are left as they are, which gives
        // 546.
        shadowOf(location).setLocationEnabled(false);
        assertEquals(546, call(scripts).getInt("errorCode"));

        shadowOf(location).setLocationEnabled(true);
        // Both fine and coarse location are denied, so neither permission can satisfy the check,
        // which gives 550.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(550, call(scripts).getInt("errorCode"));
    }
}
