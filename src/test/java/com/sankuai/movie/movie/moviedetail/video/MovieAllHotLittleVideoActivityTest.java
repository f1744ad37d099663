/*
 * Checks that the hot short-video screen uses its movieName extra as the action bar title. It also
 * checks that the screen shows a HotLittleVideoListFragment whose arguments carry the movieId
 * extra.
 */
package com.sankuai.movie.movie.moviedetail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAllHotLittleVideoActivityTest {

    @Test
    public void listsTheHotVideosOfTheGivenMovieUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAllHotLittleVideoActivity.class)
                .putExtra("movieId", 42L)
                .putExtra("movieName", "Some Movie");
        // setup() brings the activity to resumed, so the action bar title and the added fragment
        // are both in place for the checks.
        MovieAllHotLittleVideoActivity activity = Robolectric.buildActivity(MovieAllHotLittleVideoActivity.class, intent).setup().get();

        assertEquals("Some Movie", activity.getSupportActionBar().getTitle().toString());
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(list instanceof HotLittleVideoListFragment);
        // The id passed as the movieId extra must reappear under the same key in the fragment's
        // arguments.
        assertEquals(42L, list.getArguments().getLong("movieId"));
    }
}
