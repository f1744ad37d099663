/*
 * Starts the media main test activity with no intent and checks that it hosts a
 * MainMediaPageFragment whose arguments name column 3.
 */
package com.sankuai.movie.movie.medialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.main.MainMediaPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaMainTestActivityTest {

    @Test
    public void showsTheMediaPageOfColumnThree() {
        MediaMainTestActivity activity = Robolectric.buildActivity(MediaMainTestActivity.class).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MainMediaPageFragment);
        // getInt gives 0 for a missing columnId, so 3 shows the activity sets it.
        assertEquals(3, page.getArguments().getInt("columnId"));
    }
}
