/*
 * Drives the main screen's cinema tab against a local API server. Each test maps the mmcs base to
 * the server, chooses city 2 and opens MovieMainActivity on the filmlist link with index=cinema.
 * Data arrives asynchronously, so the tests poll until the text or filter data they need has
 * appeared. They then find the CinemaListFragment in the fragment tree, open one filter panel and
 * check that its entries are laid out. The server is stopped in finally, even when an assertion
 * fails.
 */
package com.sankuai.movie.trade.cinema;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.trade.view.DistrictSubwayFilterView;
import com.sankuai.movie.trade.view.SingleLevelFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The main screen's cinema tab for a chosen city, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class CinemaListFragmentTest {

    @Test
    public void theListShowsTheCinemasOfTheChosenCity() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built, so the tab's first requests
            // already go to the local server.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            // City 2 chosen as the city list chooses it.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist?index=cinema"));
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();

            // cinemas.json puts this cinema in city 2, and the other one in city 1.
            boolean shown = false;
            // Each round lets queued main-thread work run and then sleeps so that responses can
            // arrive. 600 rounds of 50 ms cap the wait at about 30 seconds.
            for (int i = 0; i < 600 && !shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = ViewTexts.showsText(main.getWindow().getDecorView(), "时代银幕(静安店)");
                Thread.sleep(50);
            }
            assertTrue(shown);
            // The city 1 cinema must be absent, which shows that the list is filtered by the
            // chosen city and does not show every cinema the server has.
            assertFalse(ViewTexts.showsText(main.getWindow().getDecorView(), "星光影城(东城店)"));

            CinemaListFragment tab = null;
            // A breadth-first walk: child fragments are appended to the list while it is being
            // iterated, so nested fragments are visited too. The last CinemaListFragment found is
            // the one kept.
            List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
            for (int i = 0; i < fragments.size(); i++) {
                tab = fragments.get(i) instanceof CinemaListFragment ? (CinemaListFragment) fragments.get(i) : tab;
                fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
            }
            // Waits until the tab holds its filterInfo before the brand entry is clicked, with the
            // same 30-second cap.
            for (int i = 0; i < 600 && tab.filterInfo == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The bar's brand entry opens its panel (a SingleLevelFilterView) in place of filter_dialog_content,
            // which lists the city's brands (select/items.json).
            main.findViewById(R.id.movie_filter_brand).performClick();
            View panel = main.findViewById(R.id.filter_dialog_content);
            assertTrue(panel instanceof SingleLevelFilterView);
            // Idles again so the panel's rows are laid out before their heights are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (String brand : new String[]{"全部", "星光影城", "时代银幕", "河畔电影院"}) {
                // A height above zero checks that each brand is actually laid out, not just
                // present in the view tree. The brand name doubles as the failure message.
                assertTrue(brand, ViewTexts.findShown(panel, brand).getHeight() > 0);
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAreaPanelListsTheCitysDistrictsWhenThereIsNoSubway() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://www.example/filmlist?index=cinema"));
            MovieMainActivity main = Robolectric.buildActivity(MovieMainActivity.class, link).setup().get();

            CinemaListFragment tab = null;
            // Finding the tab and waiting for its filterInfo happen in one loop here, because the
            // fragment may not exist yet in the first rounds. The fragment tree is walked again on
            // every round.
            for (int i = 0; i < 600 && (tab == null || tab.filterInfo == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
                for (int j = 0; j < fragments.size(); j++) {
                    tab = fragments.get(j) instanceof CinemaListFragment ? (CinemaListFragment) fragments.get(j) : tab;
                    fragments.addAll(fragments.get(j).getChildFragmentManager().getFragments());
                }
                Thread.sleep(50);
            }
            // select/items.json gives city 2 districts and no subway lines: the area panel lists the districts.
            main.findViewById(R.id.movie_filter_area).performClick();
            View panel = main.findViewById(R.id.filter_dialog_content);
            assertTrue(panel instanceof DistrictSubwayFilterView);
            shadowOf(Looper.getMainLooper()).idle();
            for (String district : new String[]{"徐汇区", "静安区"}) {
                assertTrue(district, ViewTexts.findShown(panel, district).getHeight() > 0);
            }
        } finally {
            server.stop();
        }
    }
}
