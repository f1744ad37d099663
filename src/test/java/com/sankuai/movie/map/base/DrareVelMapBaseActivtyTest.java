/*
 * Checks that the base map activity, started with no intent, handles the toolbar home item by
 * finishing.
 */
package com.sankuai.movie.map.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrareVelMapBaseActivtyTest {

    @Test
    public void theToolbarHomeItemGoesBack() {
        DrareVelMapBaseActivty activity = Robolectric.buildActivity(DrareVelMapBaseActivty.class).setup().get();

        // A true result means the activity handled the home item rather than ignoring it.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
