/*
 * Checks that the other-apps page takes its action bar title from text_title_app and puts an
 * OtherAppFragment in the content layout.
 */
package com.sankuai.movie.mine.options.otherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    @Test
    public void showsTheOtherAppsListUnderItsTitle() {
        OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();

        assertEquals(activity.getString(R.string.text_title_app), activity.getSupportActionBar().getTitle());
        // instanceof is false for null, so this also proves a fragment is present.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof OtherAppFragment);
    }
}
