/*
 * Checks that RouteListActivity reads the destination from separate lat/lng string extras and the
 * start from a "lat,lng" localPoint string. It labels the start as the user's position and the end
 * with the cinema's name. When the route search returns no route, it shows the error panel in
 * place of the scroll list.
 */
package com.sankuai.movie.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteListActivityTest {

    @Test
    public void searchesFromTheGivenPointAndShowsTheErrorPanelWhenNoRouteComes() {
        // The start point is one comma-joined string with latitude first. So 31.1 is the start's
        // latitude, and 121.4 is the destination's longitude.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteListActivity.class)
                .putExtra("name", "Star Cinema")
                .putExtra("cityName", "Shanghai")
                .putExtra("lat", "31.2")
                .putExtra("lng", "121.4")
                .putExtra("localPoint", "31.1,121.3");
        RouteListActivity activity = Robolectric.buildActivity(RouteListActivity.class, intent).setup().get();
        // Draining the main looper lets the route search's posted answer run before the panels are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Star Cinema", activity.toView.getText().toString());
        assertEquals(activity.getString(R.string.route_my_position), activity.fromView.getText().toString());
        assertEquals(31.1, activity.fromPoint.getLatitude(), 1e-9);
        assertEquals(121.4, activity.toPoint.getLongitude(), 1e-9);
        // The route search answers without a route: the list gives way to the error panel.
        assertEquals(View.VISIBLE, activity.errorPopView.getVisibility());
        assertEquals(View.GONE, activity.scrollView.getVisibility());
    }
}
