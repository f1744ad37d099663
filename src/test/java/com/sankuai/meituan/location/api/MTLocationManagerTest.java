/*
 * Drives the app's location loader and the SDK singletons under Robolectric, feeding fixes and
 * Wi-Fi scans through shadow system services and idling the main looper so that queued callbacks
 * run. Before each test, freshManagers saves the static managers, both context holders and the
 * permission guard's remembered application and grants, then clears them so the test builds them
 * from the test application. restore writes every saved value back and empties the SDK's location
 * cache in memory and in preferences. The load helper keeps its loader in a field so restore can
 * stop it, and fingerprintJson turns the SDK's fingerprint string back into JSON.
 */
package com.sankuai.meituan.location.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.old.OldMTLocationManager;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.locate.MYLocationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

// The app's location loader gets its position through the location SDK (MTLocationManager, the
// master locator) from the device, here the shadow location manager; without the location
// permission the privacy layer makes no loader and the app's loader answers no position. The
// SDK's location fingerprint (gzip, Base64) carries the device's Wi-Fi scan and the SDK's last fixes.
@RunWith(RobolectricTestRunner.class)
public class MTLocationManagerTest {
    /**
     * The fields ending in Before hold static state that freshManagers saves and restore writes
     * back, so a singleton or context replaced in one test does not leak into later tests in the
     * same run.
     */
    private MTLocationManager managerBefore;
    private boolean initedBefore;
    private OldMTLocationManager oldManagerBefore;
    private boolean oldInitedBefore;
    private MtLocationInfo.MtLocationInfoListener watchBefore;
    /**
     * Set only by load, so it stays null in tests that never start a loader, and restore then
     * skips stopping it.
     */
    private Loader<Location> loader;
    private Object lastFixBefore;
    private Context contextBefore;
    private Context locateContextBefore;
    private String fingerprintBefore;
    private Object guardContextBefore;
    private Object guardSysBefore;
    /**
     * JUnit makes a new instance per test, so this set starts empty and holds only the grants
     * copied out of the guard in freshManagers.
     */
    private final HashSet<String> grantedBefore = new HashSet<>();

    // Each test starts the SDK on its own application, as the app does on start.
    @Before
    public void freshManagers() {
        contextBefore = ContextProvider.sContext;
        // Cleared so that no context left by an earlier test stands in for this test's
        // application.
        ContextProvider.sContext = null;
        // Two classes are named ContextProvider here; the imported one is the core holder, so the
        // locate provider's holder is named in full and its field is read and written by
        // reflection.
        locateContextBefore = ReflectionHelpers.getStaticField(
                com.meituan.android.common.locate.provider.ContextProvider.class, "sContext");
        ReflectionHelpers.setStaticField(com.meituan.android.common.locate.provider.ContextProvider.class, "sContext", null);
        // Saved because computing a fingerprint in a test may replace this static value.
        fingerprintBefore = PerceptionFingerPrintUtils.fingerPrint;
        managerBefore = MTLocationManager.instance;
        initedBefore = MTLocationManager.inited.get();
        oldManagerBefore = OldMTLocationManager.manager;
        oldInitedBefore = OldMTLocationManager.inited.get();
        watchBefore = OldMTLocationManager.locationInfoListener;
        // Nulling the instances and clearing the inited flags means no test sees the manager, old
        // manager or listener of an earlier test.
        MTLocationManager.instance = null;
        MTLocationManager.inited.set(false);
        OldMTLocationManager.manager = null;
        OldMTLocationManager.inited.set(false);
        OldMTLocationManager.locationInfoListener = null;
        // The helper singleton's last position is saved both to restore it and because
        // theAppsHelperFailsItsCallbackWithoutAFix compares against it.
        lastFixBefore = ReflectionHelpers.getField(MYLocationHelper.getInstance(), "location");
        // The permission guard keeps the first application it saw and the system permissions that
        // it once found granted: each test's own grants and denials count.
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        // The guard's context and its sys holder's instance are nulled so that they are taken
        // again during the test rather than kept from an earlier one.
        guardContextBefore = ReflectionHelpers.getField(guard, "context");
        ReflectionHelpers.setField(guard, "context", null);
        Object sys = ReflectionHelpers.getField(guard, "sys");
        guardSysBefore = ReflectionHelpers.getField(sys, "instance");
        ReflectionHelpers.setField(sys, "instance", null);
        // The grants are copied before clearing, since the clear empties the same set that restore
        // refills.
        grantedBefore.addAll(guard.hasSysPermissions);
        guard.hasSysPermissions.clear();
    }

    @After
    public void restore() {
        if (loader != null) {
            loader.stopLoading();
            // Idling after stopLoading lets any work the stop posts run while the test's statics
            // are still in place.
            shadowOf(Looper.getMainLooper()).idle();
        }
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        ReflectionHelpers.setField(guard, "context", guardContextBefore);
        ReflectionHelpers.setField(ReflectionHelpers.getField(guard, "sys"), "instance", guardSysBefore);
        // Clearing before addAll drops any grant the guard recorded during the test, so only the
        // saved set comes back.
        guard.hasSysPermissions.clear();
        guard.hasSysPermissions.addAll(grantedBefore);
        ContextProvider.sContext = contextBefore;
        ReflectionHelpers.setStaticField(com.meituan.android.common.locate.provider.ContextProvider.class, "sContext",
                locateContextBefore);
        PerceptionFingerPrintUtils.fingerPrint = fingerprintBefore;
        MTLocationManager.instance = managerBefore;
        MTLocationManager.inited.set(initedBefore);
        OldMTLocationManager.manager = oldManagerBefore;
        OldMTLocationManager.inited.set(oldInitedBefore);
        OldMTLocationManager.locationInfoListener = watchBefore;
        ReflectionHelpers.setField(MYLocationHelper.getInstance(), "location", lastFixBefore);
        // A delivered fix can land in the SDK cache, so both the memory cache and the locate_cache
        // preferences are emptied; commit writes synchronously before the next test starts.
        LocationCacheProxy.getInstance().clearMemCache();
        RuntimeEnvironment.getApplication().getSharedPreferences("locate_cache", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void appLoaderGetsTheDevicePositionThroughTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<Location> results = load(app);
        // Right after start there is no result: with permission the loader waits for a fix instead
        // of delivering null at once, unlike the denied case.
        assertTrue(results.isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // The shadow manager hands the fix to its listeners; idling the main looper runs the
        // posted work so the loader's completion reaches the results list.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry shows the single fix is delivered once, with its coordinates
        // unchanged.
        assertEquals(1, results.size());
        assertEquals(39.9087, results.get(0).getLatitude(), 1e-9);
        assertEquals(116.3975, results.get(0).getLongitude(), 1e-9);
        // The fix is the SDK's cached location now.
        MTLocation cached = MTLocationManager.instance().getMTLocation("movie_locate");
        assertNotNull(cached);
        assertEquals(116.3975, cached.getLongitude(), 1e-9);
    }

    // A single load that gets no fix ends with no position once its timeout (30 s) has passed.
    @Test
    public void aLoadWithNoFixEndsAtItsTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<Location> results = load(app);
        // 29 s stays short of the 30 s timeout and yields nothing; 2 more seconds take the clock
        // to 31 s, past it, and one null result arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void withoutPermissionTheLoaderAnswersNoPosition() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // With both location permissions denied, the single null result arrives during load's own
        // idle, with no time advanced.
        List<Location> results = load(app);

        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    // A single request without a listener, made on a worker thread for the main looper, ends quietly
    // when the SDK makes no loader (no location permission).
    @Test
    public void aRequestWithoutListenerEndsQuietlyWithoutPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final MTLocationManager sdk = MTLocationManager.instance();
        // init is called with the application before the request, so the request is made on an
        // initialised manager.
        sdk.init(app);

        // The listener argument is null and delivery is aimed at the main looper, while the call
        // itself runs off the main thread.
        Thread worker = new Thread(() -> sdk.requestSingleMTLocationUpdate(
                new MTLocationRequest("movie_locate"), null, Looper.getMainLooper()));
        worker.start();
        // join makes sure the worker's call has finished, and anything it posted is queued, before
        // the main looper is idled.
        worker.join();

        // There is no assertion: the test passes when idling runs everything queued without
        // throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // With no fix (no location permission: the SDK makes no loader) the app's location helper fails
    // its callback and keeps the position it had.
    @Test
    public void theAppsHelperFailsItsCallbackWithoutAFix() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MYLocationHelper helper = MYLocationHelper.getInstance();
        // Kept to check by identity afterwards that a failed request leaves the helper's stored
        // position object in place.
        MYLocationHelper.MYLocation before = helper.getLocation();
        final List<String> answers = new ArrayList<>();
        helper.requestLocation((Lifecycle) null, MYLocationHelper.LocationMode.REFRESH, true,
                new MYLocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(MYLocationHelper.MYLocation location) {
                        answers.add("located");
                    }

                    @Override
                    public void onFailed(String reason) {
                        answers.add(reason);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback, onFailed with the reason locate failed, and no onLocated.
        assertEquals(Collections.singletonList("locate failed"), answers);
        assertSame(before, helper.getLocation());
    }

    @Test
    public void fingerprintCarriesTheWifiScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Wi-Fi state access is granted along with fine location so the scan results can be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // One scan result is set, with a signal level of -60 and a frequency of 2412; the
        // assertions check that its BSSID and level come back in the fingerprint.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("cinema", "00:11:22:33:44:55", "", -60, 2412)));

        String fingerprint = MTLocationManager.instance().locationFingerprint("movie_locate", false);

        // The first wifi_towers entry is the only scan result set above.
        JSONObject tower = fingerprintJson(fingerprint).getJSONArray("wifi_towers").getJSONObject(0);
        assertEquals("00:11:22:33:44:55", tower.getString("mac_address"));
        assertEquals(-60, tower.getInt("signal_strength"));
    }

    // While the SDK locates, its fingerprint carries the fixes that it got last.
    @Test
    public void fingerprintCarriesTheLastFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // load starts the SDK locating; its results list is not needed here, only the fix the SDK
        // records.
        load(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // The first last_points entry carries the coordinates of the simulated fix.
        JSONObject point = fingerprintJson(MTLocationManager.instance().locationFingerprint("movie_locate", false))
                .getJSONArray("last_points").getJSONObject(0);
        assertEquals(31.2304, point.getDouble("lat"), 1e-9);
        assertEquals(121.4737, point.getDouble("lng"), 1e-9);
    }

    /**
     * Reverses the fingerprint encoding: Base64 without line wrapping, then gzip, then UTF-8 JSON;
     * a malformed string throws, which fails the test.
     */
    private static JSONObject fingerprintJson(String fingerprint) throws Exception {
        byte[] gzipped = Base64.decode(fingerprint, Base64.NO_WRAP);
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; the buffer is never empty, so
            // a read never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                json.write(buffer, 0, n);
            }
        }
        return new JSONObject(json.toString("UTF-8"));
    }

    /**
     * Creates a loader with the refresh strategy, registers a listener that appends every
     * delivered Location, null included, then starts it and idles once.
     */
    private List<Location> load(Context context) {
        final List<Location> results = new ArrayList<>();
        loader = LocationHelper.getLocationLoaderFactory()
                .createLocationLoader(context, LocationLoaderFactory.LoadStrategy.refresh);
        // The id 1 is the loader id passed back with its results; only one loader is registered
        // per test.
        loader.registerListener(1, new Loader.OnLoadCompleteListener<Location>() {
            @Override
            public void onLoadComplete(Loader<Location> l, Location data) {
                results.add(data);
            }
        });
        loader.startLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // The list stays live: completions that arrive during later idling are appended to it,
        // which is how the tests see results after simulating a fix or advancing time.
        return results;
    }
}
