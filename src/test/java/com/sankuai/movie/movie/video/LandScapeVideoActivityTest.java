/*
 * Checks that finishing the landscape video page returns RESULT_OK together with the auto_play
 * flag the page was started with.
 */
package com.sankuai.movie.movie.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandScapeVideoActivityTest {

    @Test
    public void closingHandsTheAutoPlayFlagBackToTheCaller() {
        // The page is started with a null video and auto-play off, so the returned flag must be
        // false.
        Intent intent = LandScapeVideoActivity.newIntent(RuntimeEnvironment.getApplication(), null, false);
        LandScapeVideoActivity activity = Robolectric.buildActivity(LandScapeVideoActivity.class, intent).setup().get();

        activity.finish();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of true makes this fail when the extra is absent, so passing proves that
        // false was actually handed back.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("auto_play", true));
    }
}
