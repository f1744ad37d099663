/*
 * Robolectric test that opens the cinema-position screen from a view link. It checks that the
 * link's query parameters reach the screen: the decoded name and address appear in their text
 * views, and the latitude and longitude appear on the first marker of the activity's map.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CinemaPositionForUrlActivityTest {

    @Test
    public void pinsTheCinemaThatTheLinkDescribes() {
        // The query values are percent-encoded and the assertions expect them decoded, so
        // Star%20Cinema must show as "Star Cinema".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/cinema/position?cinemaName=Star%20Cinema&lat=31.2&lng=121.4&address=1%20Main%20St"))
                .setClass(RuntimeEnvironment.getApplication(), CinemaPositionForUrlActivity.class);
        CinemaPositionForUrlActivity activity = Robolectric.buildActivity(CinemaPositionForUrlActivity.class, intent).setup().get();

        assertEquals("Star Cinema", ((TextView) activity.findViewById(R.id.poi_cinema_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.poi_cinema_detail_addr)).getText().toString());
        // Index 0 expects the link's cinema to be the first marker the map reports; the 1e-9
        // tolerance only absorbs double rounding.
        Marker marker = activity.map.getMapScreenMarkers().get(0);
        assertEquals(31.2, marker.getPosition().latitude, 1e-9);
        assertEquals(121.4, marker.getPosition().longitude, 1e-9);
    }
}
