/*
 * Checks that the guide screen inflates the layout named by its "layout" extra. The screen
 * finishes with RESULT_OK only when the view named by its "view" extra is tapped.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void tappingTheGuidesViewCompletesTheGuide() {
        Intent intent = new Intent().putExtra("layout", R.layout.movie_block_deal_guide)
                .putExtra("view", R.id.movie_deal_guide_image);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        // Tapping another view in the same layout must leave the guide open, so only the named
        // view completes it.
        activity.findViewById(R.id.movie_deal_guide_title).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.movie_deal_guide_image).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
