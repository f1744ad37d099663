/*
 * Checks that tapping the back view inside the gallery's custom action bar view finishes the
 * activity.
 */
package com.sankuai.movie.movie.still;

import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void theBackButtonClosesTheGallery() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        // Expects setup to have set a custom view holding a back view; performClick runs its click
        // listener synchronously, so isFinishing can be checked at once.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.back).performClick();

        assertTrue(activity.isFinishing());
    }
}
