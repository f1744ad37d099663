/*
 * Tests MSIWifiImplement against Robolectric's WifiManager, which holds one scan result: the WPA2
 * network "Cafe". startWifi must come before listing or stopping; a session that was never started
 * is answered "not invoke startWifi". connectWifi checks the password and that the SSID is in the
 * scan, then answers -2 and later reports the result as an onWifiConnected event once a
 * network-state broadcast names the network. setUp saves the static state it touches, namely
 * Msi.appContext, AuroraApplication's "application" field and the privacy cache's
 * "sys_privacy_bssid" entry. tearDown stops and releases the implement and then puts that state
 * back.
 */
package com.meituan.msi.api.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.meituan.android.aurora.AuroraApplication;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.EventDispatcher;
import com.sankuai.movie.privacy.PrivacyApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSIWifiImplementTest {
    private Context appContext;
    private Object auroraApp;
    private Object bssidCache;
    private MSIWifiImplement wifi;
    /**
     * Every event the implement dispatches ends up here, in order.
     */
    private final List<BroadcastEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        appContext = Msi.appContext;
        // A static field read with a null receiver, saved so tearDown can put back the value it
        // had before the test.
        auroraApp = auroraField().get(null);
        // The entry may be absent; tearDown then removes it rather than storing null.
        bssidCache = PrivacyApiHelper.instance.dataCache.get("sys_privacy_bssid");
        Application app = RuntimeEnvironment.getApplication();
        Msi.appContext = app;
        WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts enabled so listing succeeds; one test turns it off itself.
        manager.setWifiEnabled(true);
        ScanResult cafe = new ScanResult();
        cafe.SSID = "Cafe";
        cafe.BSSID = "aa:bb:cc:dd:ee:ff";
        // The WPA2-PSK capability is what makes the listed network come back with secure set to
        // true.
        cafe.capabilities = "[WPA2-PSK-CCMP][ESS]";
        cafe.level = -50;
        shadowOf(manager).setScanResults(Collections.singletonList(cafe));
        // Only dispatch is recorded; dispatchInner calls are ignored.
        wifi = new MSIWifiImplement(new EventDispatcher() {
            public void dispatchInner(String name, String data) { }
            public void dispatch(EventType type, String scope, String name, BroadcastEvent event) { events.add(event); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Ends any session the test left running before release, so no receiver outlives the test.
        wifi.stopWifi(null);
        wifi.release();
        Msi.appContext = appContext;
        auroraField().set(null, auroraApp);
        // A null saved value means there was no entry, so anything the test cached under that key
        // is removed.
        if (bssidCache == null) {
            PrivacyApiHelper.instance.dataCache.remove("sys_privacy_bssid");
        } else {
            PrivacyApiHelper.instance.dataCache.put("sys_privacy_bssid", (PrivacyApiHelper.PrivacyData) bssidCache);
        }
    }

    /**
     * getDeclaredField with setAccessible reaches the field whatever its access modifier.
     */
    private static Field auroraField() throws Exception {
        Field field = AuroraApplication.class.getDeclaredField("application");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void aSessionListsTheScanAndJoinsANetworkThatTheSystemThenReportsConnected() {
        MsiPage page = new MsiPage();
        wifi.getWifiList(page);
        // Listing before startWifi is refused.
        assertEquals("not invoke startWifi", page.data);

        wifi.startWifi("biz", page);
        assertEquals(0, page.code);
        MsiPage list = new MsiPage();
        wifi.getWifiList(list);
        assertEquals(0, list.code);
        assertEquals("onGetWifiList", list.event);
        WifiInfoDetail cafe = ((WifiListEvent) list.eventData).wifiList.get(0);
        assertEquals("Cafe", cafe.SSID);
        assertTrue(cafe.secure);

        // a WPA passphrase needs 8 characters
        MsiPage shortPassword = new MsiPage();
        WifiParam param = new WifiParam();
        param.SSID = "Cafe";
        param.password = "1234567";
        wifi.connectWifi(param, shortPassword);
        assertEquals("password error", shortPassword.data);
        MsiPage unknown = new MsiPage();
        // With a long enough password, a name missing from the scan is refused as an invalid SSID.
        param.SSID = "Library";
        param.password = "secret123";
        wifi.connectWifi(param, unknown);
        assertEquals("invalid SSID", unknown.data);

        MsiPage join = new MsiPage();
        param.SSID = "Cafe";
        wifi.connectWifi(param, join);
        assertEquals(-2, join.code); // the outcome comes as an event
        // The pending network's name is kept so the later broadcast can be matched against it.
        assertEquals("Cafe", wifi.connectingSsid);

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        // A network-state broadcast with a CONNECTED wifi NetworkInfo and a WifiInfo whose SSID is
        // "Cafe".
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiManager.EXTRA_WIFI_INFO, info);
        RuntimeEnvironment.getApplication().sendBroadcast(connected);
        // Lets the broadcast reach the implement's receiver before the events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("onWifiConnected", events.get(0).getName());
        assertEquals("Cafe", ((WifiInfoEvent) events.get(0).getData()).wifi.SSID);
        // A matched connection clears the pending name and marks the implement connected.
        assertNull(wifi.connectingSsid);
        assertTrue(wifi.connected);

        MsiPage stop = new MsiPage();
        wifi.stopWifi(stop);
        assertEquals(0, stop.code);
        assertFalse(wifi.isWifiStarted());
        // The same broadcast after stopWifi adds no event, so the count stays at 1.
        RuntimeEnvironment.getApplication().sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        MsiPage again = new MsiPage();
        // A second stop is refused like any call on a session that isn't started.
        wifi.stopWifi(again);
        assertEquals("not invoke startWifi", again.data);
    }

    // A page that sends an empty BSSID still gets the secured network's password checked.
    @Test
    public void anEmptyBssidStillFindsTheSecuredNetwork() {
        // The list is fetched first, as a page would do before joining.
        wifi.startWifi("biz", new MsiPage());
        wifi.getWifiList(new MsiPage());
        WifiParam param = new WifiParam();
        param.SSID = "Cafe";
        param.BSSID = "";
        param.password = "1234567";
        MsiPage join = new MsiPage();
        wifi.connectWifi(param, join);
        // "password error" rather than "invalid SSID" shows the empty BSSID didn't stop the lookup
        // from finding "Cafe".
        assertEquals("password error", join.data);
    }

    // A started session is refused its list while Wi-Fi is off, and its connected network while
    // no network is joined.
    @Test
    public void aSessionIsRefusedWhileWifiIsOffOrNoNetworkIsJoined() {
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.startWifi("biz", new MsiPage());
        // Wi-Fi is switched off after the start, so the list call is refused even though the
        // session is running.
        manager.setWifiEnabled(false);
        MsiPage off = new MsiPage();
        wifi.getWifiList(off);
        assertEquals("wifi is disable", off.data);

        manager.setWifiEnabled(true);
        // A blank WifiInfo leaves no network joined.
        shadowOf(manager).setConnectionInfo(ShadowWifiInfo.newInstance());
        MsiPage none = new MsiPage();
        wifi.getConnectedWifi(none);
        assertEquals("no wifi is connected", none.data);
    }
}
