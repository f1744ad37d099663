/*
 * Opens the main activity from a filmlist deep link with index=income. It then checks that the
 * coming tab's UpcomingFragment lists the expected movies for city 1, in order, from the local
 * ApiServer. The list is read by walking the activity's fragments and their children, and the wait
 * loop reads it again until it matches or 600 rounds of idle plus a 50 ms sleep have passed.
 */
package com.sankuai.movie.upcomming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The main screen's coming tab, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class UpcomingFragmentTest {

    @Test
    public void theComingTabListsTheMoviesComingInTheCity() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // City 1 is selected before the activity starts, so the coming-movie request is made
            // for that city.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(1);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist?index=income"));
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();

            // movies.json's coming movies of city 1, in their order.
            List<String> expected = Arrays.asList("远山来信", "冰河镇", "午夜列车长", "追风的孩子");
            List<String> listed = new ArrayList<>();
            // The loop waits for equality rather than for a non-empty list, so a partial or
            // still-changing list keeps it waiting; the last read is the one asserted.
            for (int i = 0; i < 600 && !listed.equals(expected); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                listed = listedMovies(main);
                Thread.sleep(50);
            }
            assertEquals(expected, listed);
        } finally {
            server.stop();
        }
    }

    /**
     * Collects the names of Movie items from each UpcomingFragment found one level below an added
     * top-level fragment and whose adapter is set. The LinkedHashSet keeps first-seen order and
     * keeps a name only once, for example when two fragments hold the same list. Items that are
     * not Movie objects are skipped, and the result is empty until some adapter holds data.
     */
    private static List<String> listedMovies(MovieMainActivity main) {
        Set<String> names = new LinkedHashSet<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!tab.isAdded()) {
                continue;
            }
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof UpcomingFragment && ((UpcomingFragment) child).adapter != null) {
                    for (Object item : ((UpcomingFragment) child).adapter.getData()) {
                        if (item instanceof Movie) {
                            names.add(((Movie) item).getNm());
                        }
                    }
                }
            }
        }
        return new ArrayList<>(names);
    }
}
