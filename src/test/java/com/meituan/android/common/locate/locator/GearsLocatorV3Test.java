/*
 * Each test goes through locate(), which grants permissions, starts the loopback server, maps the
 * location host onto it, fakes a Wi-Fi scan from the given BSSIDs, starts a fresh GearsLocatorV3
 * and waits for its first message. restore() then stops the locator and server and resets the
 * singletons and static request state the locator leaves behind. The cache test keeps using the
 * locator after stopping the server.
 */
package com.meituan.android.common.locate.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.controller.LocatePointController;
import com.meituan.android.common.locate.provider.ApplistProvider;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.provider.WifiInfoProviderV3;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.repo.request.GearsRequestBody;
import com.meituan.android.common.locate.repo.request.GearsRequestHeader;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

// The locate SDK's network locator: started, it sends the Wi-Fi networks around (the shadow Wi-Fi
// manager's scan) to the location server (the loopback stand-in, through the host mapping), gzipped,
// and hands on the place that the server computes, with its address; networks the server does not
// know give a server error (status 5).
@RunWith(RobolectricTestRunner.class)
public class GearsLocatorV3Test {
    /**
     * Read when the test instance is built, so restore() can put back whatever ConfigCenter held
     * before this test called init.
     */
    private final Context configContextBefore = ReflectionHelpers.getStaticField(ConfigCenter.class, "sContext");
    /**
     * Set by locate(). The cache test stops it early and nulls it so that restore() does not stop
     * it a second time.
     */
    private ApiServer server;
    private GearsLocatorV3 locator;

    @After
    public void restore() {
        if (locator != null) {
            locator.stop();
        }
        if (server != null) {
            server.stop();
        }
        // The BLE provider is a ConfigCenter listener as well as a singleton, so it is
        // unregistered before the instance is dropped. Otherwise ConfigCenter would still hold the
        // old one.
        BLEInfoProvider ble = BLEInfoProvider.mInstance;
        if (ble != null) {
            ConfigCenter.removeConfigChangeListener(ble);
            BLEInfoProvider.mInstance = null;
        }
        // Clearing these singletons and static request fields makes the next test's locator build
        // them again for its own app, config context and server mapping.
        WifiInfoProviderV3.mInstance = null;
        ReflectionHelpers.setStaticField(WifiInfoProvider.class, "sInstance", null);
        ReflectionHelpers.setStaticField(RadioInfoProvider.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ApplistProvider.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MtRetrofitFactory.class, "sLocateRetrofit", null);
        ReflectionHelpers.setStaticField(GearsRequestBody.class, "sContext", null);
        GearsRequestBody.autoLoc = 0;
        GearsRequestHeader.id = "";
        GearsRequestHeader.reqId = "";
        LocatePointController.getInstance().clear();
        ReflectionHelpers.setStaticField(ConfigCenter.class, "sContext", configContextBefore);
    }

    @Test
    public void locatesFromTheWifiAround() throws Exception {
        // The third BSSID, like those in the next test, is one the server does not know. Mixed
        // with two known ones, the fix still succeeds.
        MtLocation fix = locate("0a:11:22:33:44:01", "0a:11:22:33:44:02", "0a:11:22:33:99:99");
        assertEquals(0, fix.getStatusCode());
        assertEquals(39.9092, fix.getLatitude(), 0.0005);
        assertEquals(116.4038, fix.getLongitude(), 0.0005);
        // gpslat in the extras differs from the fix's own latitude (39.9078 against 39.9092), so
        // the two are checked separately.
        assertEquals(39.9078, fix.getExtras().getDouble("gpslat"), 0.0005);
        assertEquals("北京市", fix.getExtras().getString("city"));
        // from reads post for a server answer and cache for an answer from the locator's cache, as
        // the cache test checks.
        assertEquals("post", fix.getExtras().getString("from"));
    }

    @Test
    public void unknownNetworksGiveAServerError() throws Exception {
        MtLocation fix = locate("0a:11:22:33:99:98", "0a:11:22:33:99:99");
        assertEquals(5, fix.getStatusCode());
    }

    // Asked again among the same Wi-Fi networks within five minutes, the locator answers from its cache of the
    // server's places, so it needs no server.
    @Test
    public void theSameWifiAgainIsAnsweredFromTheCacheWithoutTheServer() throws Exception {
        MtLocation first = locate("0a:11:22:33:44:01", "0a:11:22:33:44:02");
        // With the server stopped, any answer now has to come from the cache.
        server.stop();
        server = null;
        // The cache entry may appear only after the first fix has reached the listener, so this
        // loop polls for up to 30 s until the cache holds a valid place for the current request
        // record.
        for (long end = System.currentTimeMillis() + 30000; locator.mCache.getValidCachedLocation(locator.getRequestRecord()) == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        List<MtLocation> got = new CopyOnWriteArrayList<>();
        // A new list is used because the listener added in locate() still holds the first fix.
        locator.addLocatorMsgListener(got::add);
        // A signal change makes the locator locate again from the same scan results.
        locator.onSignalChange();
        for (long end = System.currentTimeMillis() + 30000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, got.get(0).getStatusCode());
        assertEquals("cache", got.get(0).getExtras().getString("from"));
        assertEquals(first.getLatitude(), got.get(0).getLatitude(), 1e-9);
    }

    private MtLocation locate(String... bssids) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        ConfigCenter.init(app);
        server = ApiServer.start();
        new ServerHostMapping().map("https://mars.locate.example/locate", server.url() + "/locate").save();
        List<ScanResult> scan = new ArrayList<>();
        for (String bssid : bssids) {
            ScanResult result = new ScanResult();
            result.BSSID = bssid;
            // The SSID is built from the BSSID's last two characters, so 0a:11:22:33:44:01 gives
            // net-01. Level and frequency are the same for every network.
            result.SSID = "net-" + bssid.substring(bssid.length() - 2);
            result.level = -55;
            result.frequency = 2437;
            scan.add(result);
        }
        // The locator reads this scan through the shadow Wi-Fi manager, so it has to be set before
        // start().
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);

        locator = new GearsLocatorV3(app, new OkHttpClient(), 1, Process.myPid());
        List<MtLocation> got = new CopyOnWriteArrayList<>();
        locator.addLocatorMsgListener(got::add);
        locator.start();
        // The loop idles the main looper every 50 ms for up to 30 s, so that work posted to it
        // runs and the listener can be called.
        for (long end = System.currentTimeMillis() + 30000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one message is expected for one start and one scan.
        assertEquals(1, got.size());
        assertNotNull(got.get(0));
        return got.get(0);
    }
}
