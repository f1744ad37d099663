/*
 * Tests the province comments screen that createIntent builds from a movie title, movie id,
 * province name, score and colour. The first test checks the header fields and that the comment
 * list fragment sits in fragment_container. The second runs against a local ApiServer and waits
 * until the adapter holds two comments. It then checks the rows, their order and their stacked
 * layout, waits for five distribution bars and checks their percentages. The host mapping is
 * cleared and the server stopped in finally.
 */
package com.sankuai.movie.movie.provincecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MovieProvinceCommentsActivityTest {

    @Test
    public void showsTheProvinceScoreOfTheGivenMovie() {
        MovieProvinceCommentsActivity activity = Robolectric.buildActivity(MovieProvinceCommentsActivity.class,
                MovieProvinceCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), "Some Movie", 42L, "Sichuan", 9.1f, "#123456")).setup().get();

        assertEquals("Some Movie", activity.titleView.getText().toString());
        assertEquals("Sichuan", activity.provinceNameLeft.getText().toString());
        // The float 9.1f must display as 9.1, with no extra digits.
        assertEquals("9.1", activity.scoreLeft.getText().toString());
        // Comparing the exact class, not instanceof, rejects a subclass placed in the container.
        assertEquals(MovieProvinceCommentsFragment.class, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.fragment_container).getClass());
    }

    // comments.json: of movie 1206's short comments, Kai's (8) and Lan's (9) come from 四川 and Bo's (5) from 广东, so
    // 四川 scores the movie best, as the board's tag names it: the page lists those two, newest first, each row with its
    // province, one under the other (on a screen tall enough for two rows of the stand-in layout's stacked views). The
    // header's bars (districts.json) show 四川's share of each star level: half at 5 stars (Lan's 9), half at 4 (Kai's 8).
    @Test
    @Config(qualifiers = "h2000dp")
    public void listsTheCommentsOfTheMoviesBestScoringProvince() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Here the whole API host is mapped, not just the mmdb path, so requests under that
            // host go to the local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MovieProvinceCommentsActivity activity = Robolectric.buildActivity(MovieProvinceCommentsActivity.class,
                    MovieProvinceCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), "长河", 1206L, "四川", 8.5f, "#415b54")).setup().get();
            MovieProvinceCommentsFragment list = (MovieProvinceCommentsFragment) activity.getSupportFragmentManager()
                    .findFragmentById(com.sankuai.movie.R.id.fragment_container);
            // The loop waits up to 600 rounds of 50 ms until the fragment has an adapter holding
            // at least two items; testing for a null adapter first avoids dereferencing it before
            // the fragment has created it.
            for (int i = 0; i < 600 && (list.adapter == null || list.adapter.getDataCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle lets the list lay out rows for the data that just arrived, before
            // child views are counted.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, list.adapter.getDataCount());
            // View index 0 must be comment 4005 and index 1 comment 4021, the newest-first order
            // for this data.
            assertEquals(4005L, list.adapter.getItemFromViewIndex(0).id);
            assertEquals(4021L, list.adapter.getItemFromViewIndex(1).id);
            View page = activity.getWindow().getDecorView();
            assertNotNull(ViewTexts.find(page, "The river at dusk says it all"));
            assertNotNull(ViewTexts.find(page, "a fine film"));
            // The third comment's text must be absent from the whole window, not merely scrolled
            // out of view.
            assertNull(ViewTexts.find(page, "Not my kind of film"));
            assertEquals(2, list.recyclerView.getChildCount());
            View first = list.recyclerView.getChildAt(0);
            View second = list.recyclerView.getChildAt(1);
            assertEquals("四川", ((TextView) first.findViewById(com.sankuai.movie.R.id.tv_local)).getText().toString());
            // The second row must start at or below the first row's bottom and above the list's
            // bottom, so both rows are stacked and visible on the h2000dp screen.
            assertTrue(first.getHeight() > 0 && second.getTop() >= first.getBottom() && second.getTop() < list.recyclerView.getHeight());
            // The bars are counted separately from the comments, so a second wait runs until five
            // bars exist.
            for (int i = 0; i < 600 && activity.distributionBars.size() < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(View.VISIBLE, activity.scoreLayout.getVisibility());
            // Five children are expected, matching the five bars.
            assertEquals(5, activity.scoreLayout.getChildCount());
            assertTrue(activity.scoreLayout.getChildAt(0).getHeight() > 0);
            // Each of the two comments sits at a different level, so 1 of 2 gives 50 for bars 0
            // and 1, while bar 2, with none, reads 0.
            assertEquals(50, activity.distributionBars.get(0).progressBar.getProgress());
            assertEquals(50, activity.distributionBars.get(1).progressBar.getProgress());
            assertEquals(0, activity.distributionBars.get(2).progressBar.getProgress());
        } finally {
            // The same cleanup as the other server test runs here, so the mapping never outlives
            // this test.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
