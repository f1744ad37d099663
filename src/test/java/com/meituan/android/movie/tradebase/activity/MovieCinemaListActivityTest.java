/*
 * Drives the single-movie cinema list page under Robolectric, mostly against a local ApiServer
 * that ServerHostMapping substitutes for the app's service hosts. Each server-backed test starts
 * the server, maps the hosts, selects city 2 in CityRepository and launches the activity with the
 * link MovieRouter builds for movie 1006. It then idles the main looper in a polling loop until
 * the expected view or field appears. Assertions reach straight into the presenter's views: the
 * recycler list, the date filter's bar and the movie info panel. The finally blocks clear and save
 * the host mapping and stop the server, and tests that sign a user in also log that user out.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.MovieInfoPanel;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.ktx.utils.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MovieCinemaListActivityTest {

    @Test
    public void listsTheCinemasOfTheMovieAndCityInTheLink() {
        // The movie comes in as movie_id with an underscore while the other parameters are camel
        // case, and the presenter is expected to read it.
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1/movie/cinemalist?movie_id=1217&cityId=10&cityName=Shanghai&date=2026-12-20&extChannelId=ch-3"))
                .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);

        MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, launch).setup().get();

        assertEquals(1217L, activity.presenter.movieId);
        assertEquals("ch-3", activity.presenter.extChannelId);
        // cityId and cityName are static fields of MovieCinemaFilterView, so the link's city is
        // held at class level rather than on the activity's own bar.
        assertEquals(10L, MovieCinemaFilterView.cityId);
        assertEquals("Shanghai", MovieCinemaFilterView.cityName);
    }

    /**
     * The h1400dp qualifier gives a tall screen so the list lays out several rows, which the
     * height comparison below depends on.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    public void theCityCinemasShowingTheMovieAreRowsAndOneOpensItsPage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Routes the mmcs host to the local server; save() persists the mapping, which is why
            // the finally block clears it and saves again.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            // City 2 is the city whose shows the fixture comments below describe, so the list is
            // loaded for it.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            // The link of the home lists' buy buttons (the manifest gives movie_schedule to trade/cinema's page).
            Intent link = MovieRouter.movieCinemaListIntent(RuntimeEnvironment.getApplication(), 1006, 0)
                    .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            View list = activity.presenter.recyclerView;
            View name = null;
            // Polls at most 600 times with a 50 ms sleep, about 30 seconds, idling the main looper
            // on each pass so callbacks posted after the network answer run; the loop ends as soon
            // as the row text is found.
            for (int i = 0; i < 600 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                name = ViewTexts.find(list, "时代银幕(静安店)");
                Thread.sleep(50);
            }
            // shows.json: movie 1006's first day in city 2 is the 15th, at cinema 10202 only (10201 on the 16th).
            assertNotNull(name);
            // The other cinema only plays the movie on a later day, so its absence shows the list
            // is for the first show day.
            assertNull(ViewTexts.find(list, "星光影城(徐汇店)"));
            View row = name;
            // Climbs from the text view to the list's direct child, which is the whole row the
            // RecyclerView laid out.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            // A laid-out name and a row shorter than half the list show the cinemas render as
            // compact rows, not as one item filling the list.
            assertTrue(name.getHeight() > 0 && row.getHeight() < list.getHeight() / 2);

            // Robolectric records the started intent instead of launching it, so
            // getNextStartedActivity returns what the row click opened.
            row.performClick();
            Uri opened = shadowOf(activity).getNextStartedActivity().getData();
            // The cinema id is sent under both cinemaId and id, and the date is the first show day
            // from the fixture rather than the current day.
            assertEquals("10202", opened.getQueryParameter("cinemaId"));
            assertEquals("10202", opened.getQueryParameter("id"));
            assertEquals("1006", opened.getQueryParameter("movieId"));
            assertEquals("2026-12-15", opened.getQueryParameter("date"));
        } finally {
            // Runs even when an assertion fails, so the saved mapping never outlives this test.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theAreaFilterNamesTheCityOfTheLink() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = MovieRouter.movieCinemaListIntent(RuntimeEnvironment.getApplication(), 1006, 0);
            // Appends cityName while keeping the router's other parameters, then points the intent
            // at the activity explicitly.
            link.setData(link.getData().buildUpon().appendQueryParameter("cityName", "上海").build())
                    .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            MovieCinemaFilterView bar = activity.presenter.dateFilterView.filterView;
            // areaInfo stays null until the area filter data has been bound; the loop waits for it
            // for up to about 30 seconds.
            for (int i = 0; i < 600 && bar.areaInfo == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle runs work still queued after areaInfo was set, so the area label has
            // been refreshed before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // No district chosen: the area filter names the whole city.
            assertTrue(bar.areaFilterText.getText().toString(), bar.areaFilterText.getText().toString().endsWith(" 上海"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void theFilterBarGetsTheDaysBrandsAndItsBrandPanelOpens() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = MovieRouter.movieCinemaListIntent(RuntimeEnvironment.getApplication(), 1006, 0);
            // The date parameter makes the list and filters load for the day the link names
            // instead of the movie's first show day.
            link.setData(link.getData().buildUpon().appendQueryParameter("date", "2026-12-16").build())
                    .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            View list = activity.presenter.recyclerView;
            // The bar's areaInfo and selectInfo fill in as the filter answers arrive; the loop
            // below waits for both and for the second cinema's row.
            MovieCinemaFilterView bar = activity.presenter.dateFilterView.filterView;
            // shows.json: on the 16th movie 1006 plays in city 2 at 10201 (星光影城) and 10203 (河畔电影院).
            for (int i = 0; i < 600 && (bar.areaInfo == null || bar.selectInfo == null || ViewTexts.find(list, "河畔电影院(苏河店)") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull(ViewTexts.find(list, "星光影城(徐汇店)"));

            // The bar takes taps once the list has scrolled back to its top (ActivityScrollChecker).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            bar.brandFilterView.performClick();
            // dialog_parent1 is the page container the panel is added into; a single child means
            // exactly one panel was opened.
            ViewGroup panel = activity.findViewById(R.id.dialog_parent1);
            // The brand panel opens in the page's dialog_parent1 with the day's brands: "全部" and the two.
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(1, panel.getChildCount());
            assertEquals(3, bar.areaInfo.brand.subItems.size());
            // Lets the panel's list lay out so the brand text has a nonzero height when checked.
            shadowOf(Looper.getMainLooper()).idle();
            View brand = ViewTexts.find(panel, "河畔电影院");
            assertTrue(brand.getHeight() > 0);
            // Climbs to the RecyclerView's direct child so the click goes to the brand row rather
            // than to its label.
            while (!(brand.getParent() instanceof RecyclerView)) {
                brand = (View) brand.getParent();
            }
            // The chosen brand's id goes with the next cinemas.json, which then lists its cinema only.
            brand.performClick();
            // The reload replaces rows asynchronously, so the loop waits until the first cinema is
            // gone and the chosen brand's cinema is present.
            for (int i = 0; i < 600 && (ViewTexts.find(list, "星光影城(徐汇店)") != null || ViewTexts.find(list, "河畔电影院(苏河店)") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNull(ViewTexts.find(list, "星光影城(徐汇店)"));
            assertNotNull(ViewTexts.find(list, "河畔电影院(苏河店)"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aSignedInUsersWishTapIsKeptAndTellsTheMoviesPlaceAmongTheirMarked() throws Exception {
        ApiServer server = ApiServer.start();
        MovieApplication app = MovieApplication.getInstance();
        try {
            // Besides mmcs, the movie data and review hosts are mapped as well, because the panel
            // loads the movie and the user's comment from them.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs")
                    .map("https://api.movieapp.example/mmdb", server.url() + "/mmdb")
                    .map("https://api.movieapp.example/review", server.url() + "/review").save();
            // users.json's user 3001, signed in as the account pages do.
            AppServices.getLoginSession().init(app);
            // The signed-in state is written in two places, the account service's user id and the
            // user center's user with its token, so both lookups see user 3001.
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            // 3001's short comment on 1006, as the short-comment page writes it: the page reads it back
            // (GET review/v1/comments.json's myComment) and gives the movie its score.
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/review/v1/comments.json").openConnection();
            // setDoOutput makes the connection send a POST; the token header ties the comment to
            // user 3001.
            post.setDoOutput(true);
            post.setRequestProperty("token", "tk-3001");
            post.getOutputStream().write("movieId=1006&score=8&content=ok".getBytes(StandardCharsets.UTF_8));
            // getResponseCode sends the request and blocks for the answer, so the comment is
            // stored before the page loads.
            assertEquals(200, post.getResponseCode());
            CityRepository.getInstance(app).selectCityById(2);
            Intent link = MovieRouter.movieCinemaListIntent(app, 1006, 0).setClass(app, MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            MovieInfoPanel panel = activity.presenter.movieInfoView;
            // Waits until the movie is loaded and the wish label shows the unwished text, meaning
            // the wish state has been bound.
            for (int i = 0; i < 600 && (panel.movie == null || !"想看".contentEquals(panel.wishIconText.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // mysc carries the user's own score, the 8 posted above; a delta of 0 demands an exact
            // match.
            assertEquals(8f, panel.movie.mysc, 0f);
            panel.wishLayout.performClick();
            // wishShowLayout becomes visible once the wish answer has been handled, which is the
            // signal to stop waiting.
            for (int i = 0; i < 600 && panel.wishShowLayout.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // mine.json: 3001 marked 1005, 1001 and 1003, so the wished 1006 is the fourth.
            assertEquals("已想看", panel.wishIconText.getText().toString());
            // The tip is the movie_comment_share_count string formatted with the user label and
            // the rank 4, built the same way here for comparison.
            assertEquals(app.getString(R.string.movie_comment_share_count, "我", 4), panel.shareTipText.getText().toString());
        } finally {
            // Logs the user out so later tests do not start signed in.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aWishThatFailsLeavesTheMovieUnwishedAsItsButtonShows() throws Exception {
        ApiServer server = ApiServer.start();
        MovieApplication app = MovieApplication.getInstance();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs")
                    .map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            CityRepository.getInstance(app).selectCityById(2);
            Intent link = MovieRouter.movieCinemaListIntent(app, 1006, 0).setClass(app, MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            MovieInfoPanel panel = activity.presenter.movieInfoView;
            // Same wait as in the signed-in test: movie loaded and wish label in its unwished
            // state before the network is cut.
            for (int i = 0; i < 600 && (panel.movie == null || !"想看".contentEquals(panel.wishIconText.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The network is gone when the wish is sent, so it fails and the button goes back to "想看".
            server.stop();
            panel.wishLayout.performClick();
            // Waits until the label is back at the unwished text after the failed request has been
            // handled.
            for (int i = 0; i < 600 && !"想看".contentEquals(panel.wishIconText.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("想看", panel.wishIconText.getText().toString());
            // wishst of 0 checks that the model stayed unwished too, not only the button label.
            assertEquals(0, panel.movie.wishst);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theMoviesMostCommentedTopicShowsInItsPanelAndOpensItsPost() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs")
                    .map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Intent link = MovieRouter.movieCinemaListIntent(RuntimeEnvironment.getApplication(), 1006, 0)
                    .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);
            MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, link).setup().get();
            MovieInfoPanel panel = activity.presenter.movieInfoView;
            // Waits until the topic title text is non-empty, that is until the topic answer has
            // been bound to the panel.
            for (int i = 0; i < 600 && panel.activityText.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // topics.json: 5101 (two comments) and 5103 (none) are on movie 1006; the panel shows the first.
            assertEquals("周末去看爆裂鼓手", panel.activityText.getText().toString());
            assertEquals(View.VISIBLE, panel.activityLayout.getVisibility());
            panel.activityLayout.performClick();
            // The started link wraps a web page: its url parameter is itself a URI whose postID
            // names the topic, 5101 here.
            Uri opened = shadowOf(activity).getNextStartedActivity().getData();
            assertEquals("5101", Uri.parse(opened.getQueryParameter("url")).getQueryParameter("postID"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
