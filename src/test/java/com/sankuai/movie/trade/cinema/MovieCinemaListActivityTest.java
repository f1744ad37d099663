/*
 * Opens the movie_schedule link for movie 1006 on the 15th in city 2, with both mmcs bases mapped
 * to a local API server. It checks the title, the presenter's movieId, that only the cinema
 * showing the movie that day is listed, and that clicking its row starts an intent carrying
 * cinemaId, movieId and date. Responses arrive asynchronously, so the list is polled, and the
 * server is stopped in finally.
 */
package com.sankuai.movie.trade.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// A movie's cinema list ("选影院") in the chosen city on the linked day, served by the loopback stand-in of the API server; a cinema opens its page for the movie and day.
@RunWith(RobolectricTestRunner.class)
public class MovieCinemaListActivityTest {

    @Test
    public void theCityCinemasShowingTheMovieThatDayAreListedAndOneOpensItsPage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // map() calls chain, so both bases point to the same local server and are saved
            // together before the activity is built.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs")
                    .map("https://api.movie.example/mmcs", server.url() + "/mmcs").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            // As the router's movie_schedule link: the movie under "id", the day and the movie's name.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie_schedule?id=1006&date=2026-12-15&nm=%E6%98%9F%E6%B8%AF%E6%95%91%E6%8F%B4"));
            // Fails if the manifest's filters no longer route movie_schedule links to this
            // activity.
            assertEquals(MovieCinemaListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link.setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class)).setup().get();

            // The title is the link's nm parameter after the Uri percent-decodes it.
            assertEquals("星港救援", activity.getSupportActionBar().getTitle().toString());
            // The link's "id" was copied to the "movieId" that the list reads.
            assertEquals(1006L, activity.presenter.movieId);

            TextView cinema = null;
            // Up to 600 rounds of 50 ms, about 30 seconds; the loop stops as soon as a text view
            // with the cinema's name is found.
            for (int i = 0; i < 600 && cinema == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                cinema = ViewTexts.find(activity.getWindow().getDecorView(), "时代银幕(静安店)");
                Thread.sleep(50);
            }
            // shows.json: movie 1006 plays in city 2 on the 15th at cinema 10202 only.
            assertNotNull(cinema);
            // A different cinema's name must be absent, which shows that the list is not simply
            // everything the server knows.
            assertNull(ViewTexts.find(activity.getWindow().getDecorView(), "星光影城(徐汇店)"));

            final List<Intent> started = new ArrayList<>();
            // The hook records each started intent and forwards it, so the launch continues as
            // normal.
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            ((View) cinema.getParent()).performClick();
            // The click goes to the name's parent, the row. The hook's first intent is used if it
            // caught one; otherwise the shadow's record of started activities is used.
            Intent opened = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            // The opened Uri must carry the listed cinema together with the link's movie and day,
            // so the cinema page opens for that showing.
            assertEquals("10202", opened.getData().getQueryParameter("cinemaId"));
            assertEquals("1006", opened.getData().getQueryParameter("movieId"));
            assertEquals("2026-12-15", opened.getData().getQueryParameter("date"));
        } finally {
            server.stop();
        }
    }
}
