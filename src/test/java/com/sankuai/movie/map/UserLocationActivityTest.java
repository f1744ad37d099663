/*
 * Checks that UserLocationActivity centres its map on the lat/lng double extras. Its send-position
 * menu item then finishes the activity with RESULT_OK and the same coordinates as lat/lng double
 * extras.
 */
package com.sankuai.movie.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserLocationActivityTest {

    @Test
    public void sendingThePositionReturnsTheGivenPoint() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLocationActivity.class)
                .putExtra("lat", 39.9).putExtra("lng", 116.4);
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class, intent).setup().get();

        assertEquals(39.9, activity.map.getCameraPosition().target.latitude, 1e-9);
        // clickMenuItem passes back what the activity's item handling returns, so true also shows
        // that action_send_position was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_send_position));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Nothing moves the point before sending, so the result must be the starting one: 39.9 and
        // 116.4.
        assertEquals(39.9, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.4, result.getDoubleExtra("lng", 0), 1e-9);
    }
}
