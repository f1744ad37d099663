/*
 * Checks that SelectPointActivity centres its map on the lat/lng double extras. A map click then
 * places a selected marker with its info window shown. Clicking that window finishes the activity
 * with RESULT_OK and the picked point in lat/lng double extras.
 */
package com.sankuai.movie.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectPointActivityTest {

    @Test
    public void startsAtTheGivenPointAndReturnsThePointPicked() {
        // As RouteListActivity opens it for the start point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPointActivity.class)
                .putExtra("lat", 39.9).putExtra("lng", 116.4);
        SelectPointActivity activity = Robolectric.buildActivity(SelectPointActivity.class, intent).setup().get();

        assertEquals(39.9, activity.map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(116.4, activity.map.getCameraPosition().target.longitude, 1e-9);

        // The map callbacks are called directly instead of sending touches. The clicked point
        // differs from the start point, so the result proves that the pick is what gets returned.
        activity.onMapClick(new LatLng(31.2, 121.5));
        assertTrue(activity.selectedMarker.isInfoWindowShown());
        activity.onInfoWindowClick(activity.selectedMarker);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // getDoubleExtra falls back to 0 when an extra is absent, so a missing coordinate fails
        // these checks.
        assertEquals(31.2, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.5, result.getDoubleExtra("lng", 0), 1e-9);
    }
}
