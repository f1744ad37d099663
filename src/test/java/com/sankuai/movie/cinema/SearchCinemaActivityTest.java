/*
 * Drives the cinema search screen under Robolectric in two ways. One test starts it with movie
 * extras and checks that they reach the hosted fragment and the page parameters. The other points
 * the mmdb API at a local ApiServer, types a keyword, fires the search action and polls the main
 * looper until the matching cinema is drawn. In that test the host mapping is saved and city 2 is
 * chosen before the activity is built.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;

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

        // The fragment placed in content_layout carries the intent's extras as its own arguments,
        // so the id read back there must be the same 42 that was passed in.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, fragment.getArguments().getLong("movie_id"));
        assertEquals("2026-12-15", fragment.getArguments().getString("movie_date"));
        // The same 42 must also appear in the activity's page parameters, under the key
        // releated_movie_id as spelled here.
        assertEquals(42L, activity.getPageParams().get("releated_movie_id"));
    }

    @Test
    public void aSearchListsTheCinemasWhoseNameHoldsTheKeyword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Rewrites requests for the mmdb base path to the local server's mmdb path and saves
            // the mapping, so the search is answered by the local server.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // City 2 is selected before the activity exists, because the expected result depends
            // on which city's cinemas are searched.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            SearchCinemaActivity activity = Robolectric.buildActivity(SearchCinemaActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SearchCinemaActivity.class)).setup().get();
            EditText input = activity.findViewById(R.id.et_search);
            input.setText("时代银幕");
            // The editor's search action is what starts the query; setting the text alone is not
            // relied on.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            // cinemas.json: of city 2's cinemas only 时代银幕(静安店) has 时代银幕 in its name.
            TextView name = null;
            // Polls up to 400 times, idling the main looper and sleeping 50 ms each round, so the
            // wait ends once the name is shown or after about 20 seconds.
            for (int i = 0; i < 400 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                name = ViewTexts.findShown(activity.getWindow().getDecorView(), "时代银幕(静安店)");
                Thread.sleep(50);
            }
            assertTrue(name != null);
            // The 朝阳店 cinema also holds the keyword, so its absence shows that results are limited
            // to the selected city.
            assertNull(ViewTexts.findShown(activity.getWindow().getDecorView(), "时代银幕(朝阳店)"));
        } finally {
            server.stop();
        }
    }
}
