/*
 * Starts a page's location updates through the API loaded as "movie_msi_location", first with both
 * location permissions denied, then granted with GPS enabled and a simulated fix delivered.
 * freshLocator saves and clears static state of the location SDK and the permission guard so that
 * both are built anew for the test. restore puts each saved value back and also empties the
 * location memory cache and the "locate_cache" preferences, so a fix from this test can't reach
 * another.
 */
package com.meituan.msi.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.location.LocationChangeEvent;
import com.meituan.msi.api.location.LocationUpdateApiParam;
import com.sankuai.meituan.msi.LocationMsi;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.old.OldMTLocationManager;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;

// A page's startLocationUpdate, as MSI finds the app's answer: MSI's location loader (the service
// loader's creator) makes no loader without the location permission and the call fails; with it the
// device's fix comes through the location SDK's master locator as an onLocationChange event.
@RunWith(RobolectricTestRunner.class)
public class MSILocationLoaderTest {
    /**
     * Each field holds the value freshLocator replaced, for restore to put back.
     */
    private OldMTLocationManager oldManagerBefore;
    private boolean oldInitedBefore;
    private Context contextBefore;
    private Object guardContextBefore;
    private Object guardSysBefore;
    private MtLocationInfo.MtLocationInfoListener watchBefore;
    /**
     * A copy of the guard's granted set, because the set itself is cleared and refilled in place.
     */
    private final HashSet<String> grantedBefore = new HashSet<>();

    @Before
    public void freshLocator() {
        // The fresh master locator takes the location SDK's context: an earlier test's application
        // (one that located through MTLocationManager) would give it that application's location manager.
        contextBefore = ContextProvider.sContext;
        ContextProvider.sContext = null;
        oldManagerBefore = OldMTLocationManager.manager;
        oldInitedBefore = OldMTLocationManager.inited.get();
        OldMTLocationManager.manager = null;
        // The manager and its inited flag are reset together; restore puts back both.
        OldMTLocationManager.inited.set(false);
        watchBefore = OldMTLocationManager.locationInfoListener;
        // The old listener is dropped so a watch from an earlier test can't receive this fix.
        OldMTLocationManager.locationInfoListener = null;
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        guardContextBefore = ReflectionHelpers.getField(guard, "context");
        // The guard reads from the same application whose permissions the test denies and grants
        // through its shadow.
        ReflectionHelpers.setField(guard, "context", RuntimeEnvironment.getApplication());
        Object sys = ReflectionHelpers.getField(guard, "sys");
        guardSysBefore = ReflectionHelpers.getField(sys, "instance");
        // The instance held by the guard's "sys" object is set to null after its value is saved.
        ReflectionHelpers.setField(sys, "instance", null);
        grantedBefore.addAll(guard.hasSysPermissions);
        // Clearing the granted set keeps a grant recorded by an earlier test from answering for
        // this one.
        guard.hasSysPermissions.clear();
    }

    @After
    public void restore() {
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        ReflectionHelpers.setField(guard, "context", guardContextBefore);
        ReflectionHelpers.setField(ReflectionHelpers.getField(guard, "sys"), "instance", guardSysBefore);
        guard.hasSysPermissions.clear();
        guard.hasSysPermissions.addAll(grantedBefore);
        OldMTLocationManager.manager = oldManagerBefore;
        OldMTLocationManager.locationInfoListener = watchBefore;
        OldMTLocationManager.inited.set(oldInitedBefore);
        ContextProvider.sContext = contextBefore;
        // Clearing the memory cache and the stored preferences keeps this test's fix from being
        // served to later tests.
        LocationCacheProxy.getInstance().clearMemCache();
        RuntimeEnvironment.getApplication().getSharedPreferences("locate_cache", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aPagesLocationUpdatesComeFromTheDeviceOnlyWithThePermission() {
        // At least one API must be registered under the key, because the first entry is taken.
        LocationMsi api = (LocationMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_location").get(0);
        LocationUpdateApiParam param = new LocationUpdateApiParam();
        param.type = "wgs84";

        // Both fine and coarse are denied, so no location permission is available for the first
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MsiPage refused = new MsiPage();
        api.startLocationUpdate(param, refused);
        // Without permission no loader is made, and the call fails with this message.
        assertEquals("locationLoader is null", refused.data);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled because the simulated fix comes from it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MsiPage page = new MsiPage();
        api.startLocationUpdate(param, page);
        assertEquals(0, page.code);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // The fix is handed to the shadow location manager, and idling the main looper runs the
        // callbacks that carry it to the page.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Updates are stopped before the asserts; the event is already recorded on the page.
        api.stopLocationUpdate(null, new MsiPage());

        assertEquals("onLocationChange", page.event);
        // A 1e-9 tolerance shows the coordinates pass through unchanged.
        assertEquals(39.9087, ((LocationChangeEvent) page.eventData).latitude, 1e-9);
        assertEquals(116.3975, ((LocationChangeEvent) page.eventData).longitude, 1e-9);
    }
}
