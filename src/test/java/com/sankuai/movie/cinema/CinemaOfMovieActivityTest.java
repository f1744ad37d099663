/*
 * Drives one movie's cinema list against a local ApiServer. It maps three API prefixes to that
 * server, selects city 2 and opens the activity from a movie link. It then polls until the list
 * fragment's date bar fills, checks the days and the first day's selection, and polls until a show
 * time appears. Tapping that show must open the seat page with the show's seqNo, and the search
 * menu item must hand the movie id and day to SearchCinemaActivity. A second test checks the share
 * text's release date on its own.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.activity.SelectSeatActivity;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.cinema.fragment.MovieCinemaListFragment;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// A movie's cinema list in the chosen city: its show days, the cinemas that show it and their shows, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class CinemaOfMovieActivityTest {

    @Test
    public void theMoviesDaysAndCinemasInTheCityAreShownAndAShowOpensItsSeats() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Both hosts' mmcs paths and the show path point at the local server.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs")
                    .map("https://api.movieapp.example/show", server.url() + "/show")
                    .map("https://api.movie.example/mmcs", server.url() + "/mmcs").save();
            // The city is selected before the activity is built, and the asserted lists are those
            // of city 2.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            // The link carries the movie id and a percent-encoded name, and setClass sends it
            // straight to this activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/cinema/movie?movieId=1006&movieName=%E6%98%9F%E6%B8%AF%E6%95%91%E6%8F%B4"))
                    .setClass(RuntimeEnvironment.getApplication(), CinemaOfMovieActivity.class);
            CinemaOfMovieActivity activity = Robolectric.buildActivity(CinemaOfMovieActivity.class, intent).setup().get();
            // The list fragment is found by its tag; its dateBar holds one child view per show
            // day.
            MovieCinemaListFragment fragment = (MovieCinemaListFragment) activity.getSupportFragmentManager().findFragmentByTag("CinemaListFragment");

            // Each turn idles the main looper and sleeps 50 ms, for at most 600 turns, until the
            // date bar has a child.
            for (int i = 0; i < 600 && fragment.dateBar.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // shows.json: movie 1006 plays in city 2 at cinema 10202 on the 15th and at 10201 on the 16th.
            LinearLayout dates = fragment.dateBar;
            assertEquals(2, dates.getChildCount());
            // Each day view carries its date string as its tag, while its text is the label
            // DateUtils2.formatDayLabel builds from that date.
            assertEquals("2026-12-15", dates.getChildAt(0).getTag());
            assertEquals(DateUtils2.formatDayLabel("2026-12-16"), ((TextView) dates.getChildAt(1)).getText().toString());
            // With no date in the link, the first day is chosen.
            assertTrue(dates.getChildAt(0).isSelected());
            assertEquals("2026-12-15", fragment.getScheduleDate());

            // The list then holds the city's cinemas that show the movie that day, each with its shows.
            TextView show = null;
            // Polls the same way until ViewTexts.findShown finds a shown view with the text
            // "19:30" anywhere under the decor view.
            for (int i = 0; i < 600 && show == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                show = ViewTexts.findShown(activity.getWindow().getDecorView(), "19:30");
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.findShown(activity.getWindow().getDecorView(), "时代银幕(静安店)") != null);
            // One cinema name must be shown and the other must be absent for the chosen day.
            assertNull(ViewTexts.findShown(activity.getWindow().getDecorView(), "星光影城(徐汇店)"));
            // A tapped show opens the seat page on that show.
            final List<Intent> started = new ArrayList<>();
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            ((View) show.getParent()).performClick();
            Intent seat = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            assertEquals("202612151020201", seat.getData().getQueryParameter("seqNo"));
            // The seat intent is resolved through the package manager, so it passes if it resolves
            // to SelectSeatActivity.
            assertEquals(SelectSeatActivity.class.getName(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(seat, 0).activityInfo.name);

            // The search icon hands the search page the movie and the day under the names it reads.
            started.clear();
            shadowOf(activity).clickMenuItem(R.id.action_search);
            Intent search = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            assertEquals(SearchCinemaActivity.class.getName(), search.getComponent().getClassName());
            // A default of -1 makes a missing extra fail the check instead of passing as 0.
            assertEquals(1006L, search.getLongExtra("movie_id", -1L));
            assertEquals("2026-12-15", search.getStringExtra("movie_date"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theShareTextGivesAForeignReleaseDateWithNoAreaAsIs() {
        com.meituan.android.movie.tradebase.model.Movie movie = new com.meituan.android.movie.tradebase.model.Movie();
        // frt holds two comma-separated dates with no area name, and the share text is expected to
        // end with the first date unchanged.
        movie.frt = "2015-10-02,2015-10-20";
        String content = CinemaOfMovieActivity.buildShareInfo(movie).getContent();
        // The content itself is the failure message, so a mismatch prints the whole share text.
        assertTrue(content, content.endsWith("2015-10-02"));
    }
}
