/*
 * Checks that MovieCinemaBaseActivity's resources report a font scale of 1.0 even though the
 * system font scale is set to 1.3 before the activity is built.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieCinemaBaseActivityTest {

    @Test
    public void keepsTextAtItsOwnSizeWhatEverTheSystemFontScale() {
        // Setting the scale first makes the activity start under 1.3, so a reported 1.0 has to
        // come from the activity.
        RuntimeEnvironment.setFontScale(1.3f);

        MovieCinemaBaseActivity activity = Robolectric.buildActivity(MovieCinemaBaseActivity.class).setup().get();

        assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0f);
    }
}
