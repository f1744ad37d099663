/*
 * Robolectric tests for MovieReleaseDateListActivity. The first checks that the movie_id extra
 * reaches the fragment tagged release_date and that the action bar takes the movie_showtime title.
 * The second redirects the API host to a local ApiServer and waits for the fragment to render
 * movie 1015's release days, including its overseas entry.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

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

        // The fragment is found by its tag, so both tests depend on the activity adding it as
        // release_date.
        MovieRelaseDateListFragment list = (MovieRelaseDateListFragment) activity.getSupportFragmentManager().findFragmentByTag("release_date");
        assertEquals(42L, list.movieId);
        assertEquals(activity.getString(R.string.movie_showtime), activity.getSupportActionBar().getTitle().toString());
    }

    // movies.json: movie 1015 opens on 2026-12-24 and, in its overseas data, in Japan on 2027-01-15.
    @Test
    public void listsTheMoviesReleaseDays() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests to the mmdb base go to the local server. The finally block undoes this
            // mapping and stops the server, even when an assertion fails.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieReleaseDateListActivity.class)
                    .putExtra("movie_id", 1015L);
            MovieReleaseDateListActivity activity = Robolectric.buildActivity(MovieReleaseDateListActivity.class, intent).setup().get();
            MovieRelaseDateListFragment list = (MovieRelaseDateListFragment) activity.getSupportFragmentManager().findFragmentByTag("release_date");
            // The loop idles the main looper so posted callbacks run, then sleeps so background
            // work can finish. It stops at the overseas Japan date or after 600 rounds of 50 ms,
            // about 30 seconds.
            for (int i = 0; i < 600 && ViewTexts.find(list.contentView, "2027-01-15上映") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The loop also ends on timeout, so these assertions are what fail when the data never
            // arrives.
            assertEquals(View.VISIBLE, list.contentView.getVisibility());
            assertNotNull(ViewTexts.find(list.contentView, "2026-12-24上映"));
            assertNotNull(ViewTexts.find(list.contentView, "日本"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
