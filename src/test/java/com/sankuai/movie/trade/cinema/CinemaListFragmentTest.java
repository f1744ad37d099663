package com.sankuai.movie.trade.cinema;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.trade.view.SingleLevelFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The main screen's cinema tab for a chosen city, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class CinemaListFragmentTest {

    @Test
    public void theListShowsTheCinemasOfTheChosenCity() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            // City 2 chosen as the city list chooses it.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist?index=cinema"));
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();

            // cinemas.json puts this cinema in city 2, and the other one in city 1.
            boolean shown = false;
            for (int i = 0; i < 600 && !shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = ViewTexts.showsText(main.getWindow().getDecorView(), "时代银幕(静安店)");
                Thread.sleep(50);
            }
            assertTrue(shown);
            assertFalse(ViewTexts.showsText(main.getWindow().getDecorView(), "星光影城(东城店)"));

            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The bar's brand entry opens its panel (a SingleLevelFilterView) in place of filter_dialog_content.
            main.findViewById(R.id.movie_filter_brand).performClick();
            assertTrue(main.findViewById(R.id.filter_dialog_content) instanceof SingleLevelFilterView);
        } finally {
            server.stop();
        }
    }
}
