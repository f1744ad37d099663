/*
 * Builds the review list screen from its own createIntent factory and checks that it reads the
 * movie id and adds its fragment.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieReviewListActivityTest {

    @Test
    public void readsTheMovieAndAddsTheReviewList() {
        // createIntent takes the context, the movie id and two more values that this test only
        // passes through.
        MovieReviewListActivity activity = Robolectric.buildActivity(MovieReviewListActivity.class,
                MovieReviewListActivity.createIntent(RuntimeEnvironment.getApplication(), 42L, true, "poster.jpg")).setup().get();

        assertEquals(42L, activity.movieId);
        // The fragment is found by its tag, not by a container id.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("movie_review_list_fragment"));
    }
}
