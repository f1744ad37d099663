/*
 * Drives LocationServiceStatusManager through the system providers-changed broadcast, toggling the
 * GPS and network providers on the shadow LocationManager. freshManager saves and then nulls the
 * manager singleton and the core context holder, so getInstance in the test builds a new manager.
 * restore removes the test's listener and writes the saved values back. Each broadcast is followed
 * by a main-looper idle, so the receiver runs before the next step.
 */
package com.sankuai.meituan.location.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.sankuai.meituan.location.core.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The location-service receiver, as the SDK's status manager registers it for its first listener:
// provider broadcasts reach the listener as one on/off edge each; a broadcast that repeats the state
// is swallowed.
@RunWith(RobolectricTestRunner.class)
public class LocationServiceStatusReceiverTest {
    private Context contextBefore;
    private LocationServiceStatusManager managerBefore;
    private LocationServiceStatusManager manager;
    /**
     * The listener records each reported state in order, so the list shows both the edges and any
     * repeats.
     */
    private final List<Boolean> events = new ArrayList<>();
    private final LocationServiceStatusListener listener = new LocationServiceStatusListener() {
        @Override
        public void onLocationServiceStatusChanged(boolean isEnabled) {
            events.add(isEnabled);
        }
    };

    @Before
    public void freshManager() {
        contextBefore = ContextProvider.sContext;
        managerBefore = LocationServiceStatusManager.sInstance;
        ContextProvider.sContext = null;
        LocationServiceStatusManager.sInstance = null;
    }

    @After
    public void restore() {
        if (manager != null) {
            // Removed so the manager saved by freshManager, once restored, keeps no listener from
            // this test.
            manager.removeLocationServiceStatusListener(listener);
        }
        ContextProvider.sContext = contextBefore;
        LocationServiceStatusManager.sInstance = managerBefore;
    }

    @Test
    public void providerChangesReachTheListenerOncePerEdge() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on before the listener is added, so the starting state is enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager = LocationServiceStatusManager.getInstance();
        manager.addLocationServiceStatusListener(listener);

        // With both providers off, the first broadcast reports false and the second, with nothing
        // changed, adds nothing; turning network on then reports true, giving false, true.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        providersChanged(app);
        providersChanged(app);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        providersChanged(app);

        assertEquals(Arrays.asList(false, true), events);
    }

    private static void providersChanged(Application app) {
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
