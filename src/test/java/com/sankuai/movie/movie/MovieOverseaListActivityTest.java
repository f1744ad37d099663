/*
 * Tests the overseas movie screens. The first test checks that the list activity shows the area
 * fragment under its title. The others point the mmdb host at a local `ApiServer` and poll the
 * window for texts from the served data: the area tabs, a movie in each area, and a one-row
 * headline. The last follows the show-all row: its click starts the detail activity for the area,
 * which is built from the captured intent and scrolled until its next page shows the eleventh
 * movie.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.oversea.OverseaDetailActivity;
import com.sankuai.movie.movie.oversea.OverseaFragment;
import com.sankuai.movie.movie.oversea.OverseaFragment2;
import com.sankuai.movie.movie.oversea.OverseaMovieFragment;
import com.sankuai.movie.movie.oversea.adapter.OverseaMovieAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieOverseaListActivityTest {

    @Test
    public void showsTheOverseasAreasUnderTheirTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieOverseaListActivity.class);
        MovieOverseaListActivity activity = Robolectric.buildActivity(MovieOverseaListActivity.class, intent).setup().get();

        // This runs the fragment transaction that `onCreate` queued, so the content fragment can
        // be looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof OverseaFragment2);
        assertEquals("海外电影", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void showsTheAreasAsTabsAndATabOpensItsAreasList() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // `clear()` before `map()` drops any mapping left behind by another test, so only the
            // mmdb redirect applies.
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieOverseaListActivity.class);
            MovieOverseaListActivity activity = Robolectric.buildActivity(MovieOverseaListActivity.class, intent).setup().get();
            // The decor view is the root of the whole window, so texts are searched across the
            // toolbar, tabs and lists alike.
            View page = activity.getWindow().getDecorView();

            // movies.json: the areas 韩国 (showing 长夜行车, recommended for its score) and 日本 (showing 纸飞机).
            TextView movie = null;
            // Waits, at most 600 passes of 50 ms, until the first area's movie is both shown and
            // laid out; a height of zero means found but not yet measured.
            for (int i = 0; i < 600 && (movie == null || movie.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                movie = ViewTexts.findShown(page, "长夜行车");
                Thread.sleep(50);
            }
            assertTrue(movie.getHeight() > 0);
            TextView japan = ViewTexts.findShown(page, "日本");
            assertTrue(ViewTexts.findShown(page, "韩国").getHeight() > 0 && japan.getHeight() > 0);
            // Its headline (movies.json's KR entry) is one row, as high as its title.
            TextView headline = ViewTexts.findShown(page, "长夜行车 韩国首周登顶");
            // A headline as high as its parent fills the row on one line rather than wrapping.
            assertTrue(headline.getHeight() > 0 && headline.getHeight() == ((View) headline.getParent()).getHeight());

            ((View) japan.getParent()).performClick();
            // Reset so that the loop below waits for the second area's movie instead of stopping
            // at once.
            movie = null;
            for (int i = 0; i < 600 && (movie == null || movie.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                movie = ViewTexts.findShown(page, "纸飞机");
                Thread.sleep(50);
            }
            assertTrue(movie.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // movies.json: 日本 shows eleven movies, one more than the area's first page, so its list ends in the show-all
    // row; the row opens the area's whole list, whose next page (南方来信, the eleventh) comes as it is scrolled.
    @Test
    public void theShowAllRowOpensTheAreasWholeList() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieOverseaListActivity.class);
            MovieOverseaListActivity activity = Robolectric.buildActivity(MovieOverseaListActivity.class, intent).setup().get();
            TextView japan = null;
            // This only waits for the tab text to appear, because a click needs no measured
            // height.
            for (int i = 0; i < 600 && japan == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                japan = ViewTexts.findShown(activity.getWindow().getDecorView(), "日本");
                Thread.sleep(50);
            }
            ((View) japan.getParent()).performClick();
            String showAll = activity.getString(R.string.show_all_onshow_movie);
            TextView row = null;
            for (int i = 0; i < 600 && row == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Each pass walks the child fragments of the content fragment and acts only on the
                // JP area, and only once its adapter has data.
                for (Fragment page : activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getChildFragmentManager().getFragments()) {
                    OverseaFragment area = (OverseaFragment) page;
                    if ("JP".equals(area.currentArea.area) && area.adapter.getData() != null) {
                        // Selecting the index of the first `FindMoreItem` scrolls the list to it,
                        // so its row gets created and can then be found by its text.
                        area.listView.getRefreshableView().setSelection(area.adapter.getData().indexOf(area.adapter.getData().stream()
                                .filter(item -> item instanceof OverseaMovieAdapter.FindMoreItem).findFirst().orElse(null)));
                        row = ViewTexts.findShown(area.listView, showAll);
                    }
                }
                Thread.sleep(50);
            }
            row.performClick();

            // Takes the intent the row started; its `key` extra must be `HOT`.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("HOT", started.getStringExtra("key"));
            // Robolectric does not launch the started activity by itself, so it is built from the
            // captured intent.
            OverseaDetailActivity list = Robolectric.buildActivity(OverseaDetailActivity.class, started).setup().get();
            RecyclerView movies = ((OverseaMovieFragment) list.getSupportFragmentManager().findFragmentById(R.id.content_layout)).pullToRefreshView.getRefreshableView();
            for (int i = 0; i < 600 && !ViewTexts.showsText(movies, "南方来信"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Scrolling to the last item on each pass lets the list ask for its next page,
                // which holds the eleventh movie.
                movies.scrollToPosition(movies.getAdapter().getItemCount() - 1);
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.showsText(movies, "南方来信"));
            assertEquals("日本热映电影", list.getSupportActionBar().getTitle().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
