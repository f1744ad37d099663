/*
 * Opens the movie library page from a plain intent with no extras. It checks that content_layout
 * holds a MovieLibaryFragment and that the action bar shows the library title string.
 */
package com.sankuai.movie.movie.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieLibaryActivityTest {

    @Test
    public void opensTheMovieLibraryUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLibaryActivity.class);
        MovieLibaryActivity activity = Robolectric.buildActivity(MovieLibaryActivity.class, intent).setup().get();

        // Runs any fragment transactions still queued, so the lookup below cannot miss a fragment
        // that was only scheduled.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieLibaryFragment);
        assertEquals(activity.getString(R.string.movie_libary), activity.getSupportActionBar().getTitle().toString());
    }
}
