/*
 * Builds the daily sign activity without an intent and checks three things: the type of its like
 * view, that the stills pager gets a nonzero height after layout, and that the close button in the
 * action bar's custom view finishes the activity.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest {

    @Test
    public void theSignWallOpensWithItsLikeButtonAndClosesFromItsBar() {
        DailySignActivity activity = Robolectric.buildActivity(DailySignActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.daily_sign_approve) instanceof DailySignApproveView);
        // The bar placeholder stands 0 high (wrapping, it took the page, so the stills' pager stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.vp_still).getHeight() > 0);
        activity.getSupportActionBar().getCustomView().findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
