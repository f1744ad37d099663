package com.sankuai.movie.movie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The main screen's on-show list, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class OnshowMovieFragmentTest {

    @Test
    public void theListShowsTheMoviesOnShowInTheCity() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Saved as the host mapping screen saves an environment's mapping.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(1);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist?index=onshow"));
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();

            // movies.json lists it first among the movies on show in city 1.
            boolean shown = false;
            for (int i = 0; i < 600 && !shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = ViewTexts.showsText(main.getWindow().getDecorView(), "纸飞机");
                Thread.sleep(50);
            }
            assertTrue(shown);
            // the box board's day boxes (movies.json) summed in the box office banner
            for (int i = 0; i < 600 && ViewTexts.find(main.getWindow().getDecorView(), "3351.6") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.find(main.getWindow().getDecorView(), "3351.6") != null);
        } finally {
            server.stop();
        }
    }
}
