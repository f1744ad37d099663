/*
 * Robolectric test that builds MovieActorRelatedShareActivity from its own createIntent factory.
 * It checks that the movie id and share type come back out of the extras after onCreate, along
 * with the page name the activity reports.
 */
package com.drarevel.android.presentation.sharecard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieActorRelatedShareActivityTest {

    @Test
    public void readsTheExtrasThatCreateIntentPuts() {
        MovieActorRelatedShareActivity activity = Robolectric.buildActivity(MovieActorRelatedShareActivity.class,
                MovieActorRelatedShareActivity.createIntent(RuntimeEnvironment.getApplication(), 321L, "text", "provider", true, 13))
                .create().get();

        assertEquals(321L, activity.movieId);
        assertEquals(13, activity.shareType);
        assertEquals("c_jbms5qx2", activity.getPageName());
    }
}
