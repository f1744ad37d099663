/*
 * Tests the cinema page opened by deep link. The first case checks that the link's id is rewritten
 * into the intent as cinemaId. The second case points the mmcs API at a local ApiServer and waits
 * for the show presenter to receive the cinema's show list. It then checks the movies, the
 * selected movie and the day list with its leading placeholder, and stops the server in finally.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePoiCinemaActivityTest {

    @Test
    public void theCinemaLinksIdBecomesTheCinemaToShow() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/cinema?id=77"))
                .setClass(RuntimeEnvironment.getApplication(), MoviePoiCinemaActivity.class);
        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, intent).setup().get();

        // getIntent() is read after setup, by which time the query key id has become cinemaId on
        // the activity's own intent: id=77 reads back as "77".
        assertEquals("77", activity.getIntent().getData().getQueryParameter("cinemaId"));
    }

    @Test
    public void thePageListsTheShowsTheServerHasForTheCinema() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the mmcs path prefix is redirected to the local server.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/cinema?id=10202"))
                    .setClass(RuntimeEnvironment.getApplication(), MoviePoiCinemaActivity.class);
            MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, intent).setup().get();

            // Polls at most 600 times, 50 ms apart, until cinemaShowList is set; the main looper
            // is drained each round so that a posted result can be delivered.
            for (int i = 0; i < 600 && activity.showPresenter.cinemaShowList == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // shows.json: cinema 10202 plays movie 1006 at 19:30 in hall 1, then movie 1003.
            MovieCinemaShowList list = activity.showPresenter.cinemaShowList;
            assertEquals("时代银幕(静安店)", list.cinemaName);
            assertEquals(2, list.movies.size());
            Movie first = list.movies.get(0);
            assertEquals(1006L, first.getId());
            // No movie asked for: the server places the first, and the page selects it.
            assertSame(first, activity.showPresenter.selectedMovie);
            // Today (GMT+8) leads the days as an empty placeholder when the server has no show for it, so the day is found by its date.
            Show day = null;
            // Every show of the first movie is scanned, and the last one dated for that day is
            // kept; day stays null if none matches.
            for (Show shown : first.getShows()) {
                if ("2026-12-15".equals(shown.showDate)) {
                    day = shown;
                }
            }
            // The movie's only day is not today: the placeholder leads, without shows, and links to that day.
            assertEquals(2, first.getShows().size());
            // hasPlist being false marks the leading entry as the empty placeholder, and
            // getNextShow links it to the real day.
            assertFalse(first.getShows().get(0).hasPlist());
            assertSame(day, first.getShows().get(0).getNextShow());
            // The day's first session carries the time, hall name and sequence number from the
            // served data.
            PList show = day.plist.get(0);
            assertEquals("19:30", show.time);
            assertEquals("1号厅", show.hallName);
            assertEquals("202612151020201", show.seqNo);
        } finally {
            server.stop();
        }
    }
}
