package com.sankuai.movie.rankings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HotTrailerRankActivityTest {

    @Test
    public void theBackButtonOfTheRankHeaderClosesTheScreen() {
        HotTrailerRankActivity activity = Robolectric.buildActivity(HotTrailerRankActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.recycler_view));

        activity.findViewById(R.id.back).performClick();

        assertTrue(activity.isFinishing());
    }
}
