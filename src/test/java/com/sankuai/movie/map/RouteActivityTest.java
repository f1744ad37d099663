/*
 * Checks that RouteActivity, given a drive route result and the index of one of its paths, stays
 * open. It shows the road description and distance strings it was handed, unchanged.
 */
package com.sankuai.movie.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    @Test
    public void showsTheChosenPathsRoadAndDistance() {
        // One empty DrivePath is enough to give path_index 0 an entry to point at.
        DriveRouteResult result = new DriveRouteResult();
        result.getPaths().add(new DrivePath());
        // The extras as the route list puts them for its first path.
        Bundle bundle = new Bundle();
        bundle.putParcelable("route_result", result);
        bundle.putInt("path_index", 0);
        bundle.putString("road_description", "Main St");
        bundle.putString("path_distance", "3.2km");
        bundle.putInt("mode", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class).putExtras(bundle);
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();

        // The activity must not finish on these extras. The text checks then show that the handed
        // strings are displayed as given, because the empty path has no road or distance of its
        // own.
        assertFalse(activity.isFinishing());
        assertEquals("Main St", activity.roadView.getText().toString());
        assertEquals("3.2km", activity.lengthView.getText().toString());
    }
}
