package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieReleaseDateListActivityTest {

    @Test
    public void handsTheMovieIdToTheReleaseDateList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieReleaseDateListActivity.class)
                .putExtra("movie_id", 42L);
        MovieReleaseDateListActivity activity = Robolectric.buildActivity(MovieReleaseDateListActivity.class, intent).setup().get();

        MovieRelaseDateListFragment list = (MovieRelaseDateListFragment) activity.getSupportFragmentManager().findFragmentByTag("release_date");
        assertEquals(42L, list.movieId);
        assertEquals(activity.getString(R.string.movie_showtime), activity.getSupportActionBar().getTitle().toString());
    }
}
