/*
 * Creates MovieAwardTypeActivity only through onCreate, flushes the fragment manager's pending
 * transactions, and checks that a MovieAwardTypeFragment then sits in content_layout.
 */
package com.sankuai.movie.movie.award;

import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieAwardTypeActivityTest {

    @Test
    public void showsTheFestivalRegions() {
        MovieAwardTypeActivity activity = Robolectric.buildActivity(MovieAwardTypeActivity.class).create().get();

        // create() alone runs no later lifecycle steps, so a fragment commit made in onCreate may
        // still be pending until executed here.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieAwardTypeFragment);
    }
}
