/*
 * A plain Loader stands as the location source, and a factory hands it to the geofence loader. A
 * listener records every status in order, deliver() pushes a fix in and runs the loopers, and
 * Round gives the one fence as a simple distance check.
 */
package com.meituan.android.common.locate.geofence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.geofence.model.GeoShape;
import com.meituan.android.common.locate.util.FakeMainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A geofence loader over a location loader: the first fix gives FIRST_LOCATE and where it stands,
// a GPS fix is taken to GCJ-02 before it is matched against the fences (the fence here lies around
// the GCJ-02 place of the first fix, some 600 m from its WGS-84 place), entering sends the
// fence's intent, and a later fix outside gives LEAVE_FENCE.
@RunWith(RobolectricTestRunner.class)
public class GeoFenceLoaderTest {

    @Test
    public void fixesEnteringAndLeavingTheFenceAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        final Loader<Location> source = new Loader<>(app);
        GeoFenceLoaderBuilder.GeoFenceOption option = new GeoFenceLoaderBuilder.GeoFenceOption();
        option.eventType = 1;
        // The enter action is a broadcast. The shadow application records each broadcast sent,
        // which is how the test sees that entering the fence fired it.
        option.pendingIntent = PendingIntent.getBroadcast(app, 0, new Intent("test.geofence.enter"),
                PendingIntent.FLAG_IMMUTABLE);
        // Worked distance: the GPS fix at 39.9087, 116.3975 lies about 550 m from this centre, far
        // beyond the 200 m radius. It can only match after its conversion.
        option.addGeoFence(new Round(39.91010, 116.40370, 200));
        // Both factory overloads return the same source, so whichever one the loader calls, the
        // fixes from deliver() reach it.
        GeoFenceLoader loader = new GeoFenceLoader(app, new LocationLoaderFactory() {
            @Override
            public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy) {
                return source;
            }

            @Override
            public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig loadConfig) {
                return source;
            }
        }, option);
        final List<Integer> statuses = new ArrayList<>();
        // Every status the loader delivers is appended here, so the assertions can check both the
        // order and the latest one.
        loader.registerListener(0, new Loader.OnLoadCompleteListener<Integer>() {
            @Override
            public void onLoadComplete(Loader<Integer> l, Integer status) {
                statuses.add(status);
            }
        });
        loader.startLoading();

        deliver(source, fix(LocationManager.GPS_PROVIDER, 39.9087, 116.3975));
        // A single fix yields two statuses, in this order: first locate, then stay in.
        assertEquals(Arrays.asList(GeoFenceLoader.STATUS_FIRST_LOCATE, GeoFenceLoader.STATUS_STAY_IN), statuses);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("test.geofence.enter", sent.get(sent.size() - 1).getAction());

        // Same coordinates, network provider. This fix is matched as it stands, about 550 m out,
        // so the loader reports leaving.
        deliver(source, fix(LocationManager.NETWORK_PROVIDER, 39.9087, 116.3975));
        assertEquals(GeoFenceLoader.STATUS_LEAVE_FENCE, (int) statuses.get(statuses.size() - 1));
        loader.stopLoading();
    }

    /**
     * Idling the FakeMainThread looper and then the main looper runs the work this fix queued on
     * them, so statuses and broadcasts are complete before the caller asserts.
     */
    private static void deliver(Loader<Location> source, Location location) {
        source.deliverResult(location);
        shadowOf(FakeMainThread.getInstance().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // A round fence: the points within a radius (metres) of its centre.
    private static final class Round extends GeoShape {
        private final double latitude;
        private final double longitude;
        private final float radius;

        Round(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        /**
         * distanceBetween writes the distance in metres into distance[0]. A point exactly at the
         * radius counts as inside.
         */
        @Override
        public boolean isInFence(Location location, boolean nearBoundary) {
            float[] distance = new float[1];
            Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
            return distance[0] <= radius;
        }
    }
}
