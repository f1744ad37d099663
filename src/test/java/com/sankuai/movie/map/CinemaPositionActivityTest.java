/*
 * Checks that CinemaPositionActivity takes the cinema's point as a "lat,lng" string, together with
 * its name and address, from extras. It shows the name and address in its info views, places
 * exactly one marker titled with the name at that point, and centres the camera on it.
 */
package com.sankuai.movie.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemaPositionActivityTest {

    @Test
    public void pinsAndNamesTheCinemaAtTheGivenPoint() {
        // The cinemaPoint string puts latitude first: "31.2,121.4" must come out as latitude 31.2
        // and longitude 121.4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaPositionActivity.class)
                .putExtra("cinemaPoint", "31.2,121.4")
                .putExtra("name", "Star Cinema")
                .putExtra("cinema_addr", "1 Main St");
        CinemaPositionActivity activity = Robolectric.buildActivity(CinemaPositionActivity.class, intent).setup().get();

        assertEquals("Star Cinema", ((TextView) activity.findViewById(R.id.poi_cinema_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.poi_cinema_detail_addr)).getText().toString());
        // Exactly one marker on screen means the activity adds nothing besides the cinema's pin.
        List<Marker> markers = activity.map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("Star Cinema", markers.get(0).getTitle());
        // Coordinates are compared with a 1e-9 tolerance because they come from parsing the string
        // into doubles.
        assertEquals(31.2, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.4, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(31.2, activity.map.getCameraPosition().target.latitude, 1e-9);
    }
}
