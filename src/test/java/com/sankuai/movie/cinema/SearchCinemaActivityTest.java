package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchCinemaActivityTest {

    @Test
    public void passesTheMovieExtrasToTheSearchFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCinemaActivity.class)
                .putExtra("movie_id", 42L).putExtra("movie_date", "2026-12-15");
        SearchCinemaActivity activity = Robolectric.buildActivity(SearchCinemaActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, fragment.getArguments().getLong("movie_id"));
        assertEquals("2026-12-15", fragment.getArguments().getString("movie_date"));
        assertEquals(42L, activity.getPageParams().get("releated_movie_id"));
    }
}
