/*
 * Starts the real system locator on the test application and drives the GPS deliver strategy with
 * two loaders, reading each outcome from the single GPS request on Robolectric's location manager
 * shadow. Three static singletons (the strategy, the locator and the SDK's context) are saved and
 * cleared before the test and put back after it, so `getInstance` builds fresh objects bound to
 * this run. The locator is stopped before that restore.
 */
package com.meituan.android.common.locate.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.location.LocationRequest;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.locator.SystemLocator;
import com.meituan.android.common.locate.provider.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

// The loaders' GPS requests merge into one: the running GPS locator is asked again at the smallest
// interval asked for (at equal intervals, the smaller distance), and when that loader's request is
// removed it goes back to the one left.
@RunWith(RobolectricTestRunner.class)
public class GpsDeliverStrategyTest {
    private GpsDeliverStrategy strategyBefore;
    private SystemLocator locatorBefore;
    private Context contextBefore;
    private SystemLocator locator;

    @Before
    public void fresh() {
        strategyBefore = GpsDeliverStrategy.instance;
        GpsDeliverStrategy.instance = null;
        locatorBefore = ReflectionHelpers.getStaticField(SystemLocator.class, "instance");
        ReflectionHelpers.setStaticField(SystemLocator.class, "instance", null);
        contextBefore = ReflectionHelpers.getStaticField(ContextProvider.class, "sContext");
        // The locate SDK keeps the first context it saw: this test's application counts.
        ReflectionHelpers.setStaticField(ContextProvider.class, "sContext", null);
    }

    @After
    public void restore() {
        // Stop first so the GPS updates this locator requested end with the test.
        if (locator != null) {
            locator.stop();
        }
        GpsDeliverStrategy.instance = strategyBefore;
        ReflectionHelpers.setStaticField(SystemLocator.class, "instance", locatorBefore);
        ReflectionHelpers.setStaticField(ContextProvider.class, "sContext", contextBefore);
    }

    @Test
    public void runningGpsFollowsTheSmallestRequestedInterval() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager shadow = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locator = SystemLocator.getInstance();
        locator.start();
        assertTrue(locator.isGpsRunning());
        GpsDeliverStrategy strategy = GpsDeliverStrategy.getInstance();
        // Two plain loaders serve only as the two requesters the strategy tells apart.
        Loader<Object> map = new Loader<>(app);
        Loader<Object> navigation = new Loader<>(app);

        // Map alone at 5000 ms and 30 m, so the request is exactly that.
        strategy.updateInterval(map, 5000L, 30f);
        assertRequest(shadow, 5000L, 30f);

        // Navigation's 2000 ms beats 5000 ms, giving 2000/50. Map then matches 2000 ms with 10 m,
        // and at equal intervals the smaller distance wins, giving 2000/10.
        strategy.updateInterval(navigation, 2000L, 50f);
        assertRequest(shadow, 2000L, 50f);
        strategy.updateInterval(map, 2000L, 10f);
        assertRequest(shadow, 2000L, 10f);

        // Only navigation's 2000/50 is left. GPS keeps running because one request remains.
        strategy.removeInterval(map);
        assertRequest(shadow, 2000L, 50f);
        assertTrue(locator.isGpsRunning());
    }

    /**
     * Exactly one GPS request is expected, so each new merge replaces the earlier request rather
     * than adding one. The distance is compared with a delta of 0, so it must match exactly.
     */
    private static void assertRequest(ShadowLocationManager shadow, long interval, float distance) {
        List<LocationRequest> requests = shadow.getLocationRequests(LocationManager.GPS_PROVIDER);
        assertEquals(1, requests.size());
        assertEquals(interval, requests.get(0).getIntervalMillis());
        assertEquals(distance, requests.get(0).getMinUpdateDistanceMeters(), 0f);
    }
}
