/*
 * Checks getCacheLocation in three steps: with an empty cache, with a fix cached but no
 * permission, and with the permission granted. Each of the first two steps returns null and leaves
 * "no cached location" in the page. setMsiContext points Msi and the permission guard at this
 * test's application. restoreState empties every cache layer and puts the guard's fields back, so
 * no fix or permission state carries into other tests.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.locate.lookup.CachedLocationReaderImpl;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.location.api.GetCacheLocationParam;
import com.meituan.msi.location.api.GetCacheLocationResponse;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// A page's getCacheLocationSync, as MSI finds the app's answer by its service-loader key: the last
// fix that the app's location cache holds, given only with the location permission.
@RunWith(RobolectricTestRunner.class)
public class LocationMsiTest {
    private Context before;
    private Object guardContextBefore;
    private Object guardSysBefore;

    // The app's cache reader hands out a fix only with the location permission, which the
    // permission guard checks against the first application it saw: here, this test's.
    @Before
    public void setMsiContext() {
        before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
        // Reflection swaps the singleton guard's context for the test application and nulls the
        // instance held by its sys field. Both earlier values are kept for restoreState.
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        guardContextBefore = ReflectionHelpers.getField(guard, "context");
        ReflectionHelpers.setField(guard, "context", RuntimeEnvironment.getApplication());
        Object sys = ReflectionHelpers.getField(guard, "sys");
        guardSysBefore = ReflectionHelpers.getField(sys, "instance");
        ReflectionHelpers.setField(sys, "instance", null);
    }

    @After
    public void restoreState() {
        Msi.appContext = before;
        // Clears the memory cache, the "locate_cache" preferences and the reader's last location.
        // A fix left in any of these could answer a later test.
        LocationCacheProxy.getInstance().clearMemCache();
        RuntimeEnvironment.getApplication().getSharedPreferences("locate_cache", Context.MODE_PRIVATE).edit().clear().commit();
        CachedLocationReaderImpl.getInstance().lastLocation = null;
        PermissionGuard guard = PermissionGuard.InstanceHolder.instance;
        ReflectionHelpers.setField(guard, "context", guardContextBefore);
        ReflectionHelpers.setField(ReflectionHelpers.getField(guard, "sys"), "instance", guardSysBefore);
    }

    @Test
    public void getCacheLocationSyncAnswersTheAppsLastFix() {
        LocationMsi api = (LocationMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_location").get(0);
        MsiPage none = new MsiPage();
        // With nothing cached, the call returns null and puts the message in the page data.
        assertNull(api.getCacheLocation(new GetCacheLocationParam(), none));
        assertEquals("no cached location", none.data);

        MtLocation fix = new MtLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationCacheProxy.getInstance().updateCache(RuntimeEnvironment.getApplication(), fix);
        MsiPage denied = new MsiPage();
        // A fix is now cached, but no location permission is granted, so the answer is still null
        // with the same message.
        assertNull(api.getCacheLocation(new GetCacheLocationParam(), denied));
        assertEquals("no cached location", denied.data);

        // Grants both fine and coarse location through the Robolectric shadow of the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The same fix is stored again after the grant, before it is read.
        LocationCacheProxy.getInstance().updateCache(RuntimeEnvironment.getApplication(), fix);
        GetCacheLocationResponse answer = api.getCacheLocation(new GetCacheLocationParam(), new MsiPage());
        // The answer carries the coordinates set on the fix.
        assertEquals(31.23, answer.latitude, 1e-9);
        assertEquals(121.47, answer.longitude, 1e-9);
    }
}
