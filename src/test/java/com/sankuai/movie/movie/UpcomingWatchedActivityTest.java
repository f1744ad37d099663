/*
 * Checks that UpcomingWatchedActivity reads movieId from its extras and, with movieStyle 2, shows
 * the tip text asserted below.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpcomingWatchedActivityTest {

    @Test
    public void tellsThatTheSeriesIsNotOutYet() {
        Bundle extras = new Bundle();
        extras.putLong("movieId", 42L);
        // Only movieStyle 2 is covered; the tip shown for other style values is not checked here.
        extras.putInt("movieStyle", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpcomingWatchedActivity.class).putExtras(extras);
        UpcomingWatchedActivity activity = Robolectric.buildActivity(UpcomingWatchedActivity.class, intent).setup().get();

        assertEquals(42L, activity.movieId.longValue());
        assertEquals("本剧尚未上映", activity.tipsTv.getText().toString());
    }
}
