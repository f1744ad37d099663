/*
 * Tests the movie detail activity. A link with needRate=true must start the score page for the
 * same movie id and finish the detail page; the launch is seen through an instrumentation hook or
 * Robolectric's shadow. A link to movie 1001, with the mmdb API routed to a started ApiServer,
 * must build the fragment's five blocks in order and lay out the toolbar, content and buy bar.
 * Opened without a link, the page must leave detailFragment null and take a RESULT_OK result
 * without throwing.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @Test
    public void aLinkAskingForARatingOpensTheScorePageInstead() {
        final List<Intent> started = new ArrayList<>();
        // The hook records each started intent in order before letting the start go on.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/movie?id=42&nm=Some%20Movie&needRate=true"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        // Only create is run; the redirect and the finish must already have happened by then.
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).create().get();

        // Falls back to the shadow's record when the hook saw no launch.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // The target is matched by its link: the path ends in movie_score, and movieId carries 42
        // from the id parameter.
        assertTrue(next.getData().getPath().endsWith("movie_score"));
        assertEquals("42", next.getData().getQueryParameter("movieId"));
        assertTrue(activity.isFinishing());
    }

    // The page builds its blocks once the movie comes (its info block, MovieInfoBlock2, takes the
    // honour card of block_movie_detail_info, which the newer page's info block shares), makes the
    // status bar translucent and lays its toolbar (padded by the status bar) over the content's top,
    // the bar's title row standing in it; movie 1001 (movies.json) is on sale, so the 60dp buy bar
    // stands at the content's foot.
    @Test
    public void aLinkBuildsThePagesBlocksUnderItsBarAndAboveItsBuyBar() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // clear first drops any mapping left by earlier tests; then the mmdb prefix is routed
            // to the server.
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/movie?id=1001&nm=x"))
                    .setClass(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
            ActivityController<MovieDetailActivity> controller = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
            MovieDetailActivity activity = controller.get();
            MovieDetailFragment page = activity.detailFragment;
            // Polls up to 600 rounds of idle plus a 50 ms sleep, about 30 seconds, until the
            // activity's movie, the header block and the header's movie are all set.
            for (int i = 0; i < 600 && (activity.movie == null || page.headerBlock == null || page.headerBlock.movie == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle runs layout work posted after the data arrived, before any sizes are
            // measured.
            shadowOf(Looper.getMainLooper()).idle();

            // The block order must be header, comment, hot topic, movie info, then related movies.
            assertEquals(Arrays.asList(page.headerBlock, page.commentBlock, page.hotTopicBlock, page.movieInfoBlock, page.relatedMoviesBlock),
                    page.sequentialBlock.getBlocks());
            assertSame(page.movieInfoBlock.findViewById(R.id.movie_honor), page.movieInfoBlock.honorAchievementView);
            assertEquals(1001L, page.headerBlock.movie.getId());
            View bar = activity.findViewById(R.id.toolbar);
            View content = activity.contentLayout;
            assertEquals(1001L, activity.movie.getId());
            // The bar overlays the content: both share a top, and the content is taller than the
            // bar.
            assertTrue(bar.getHeight() > 0 && content.getTop() == bar.getTop() && content.getHeight() > bar.getHeight());
            assertTrue(activity.actionBar.titleView.getHeight() > 0 && activity.actionBar.titleLayout.getBottom() <= bar.getHeight());
            assertEquals(View.VISIBLE, activity.buyLayout.getVisibility());
            // The buy bar lies below the toolbar's bottom and ends flush with the content's
            // bottom.
            assertTrue(activity.buyLayout.getTop() > bar.getBottom() && activity.buyLayout.getBottom() == content.getBottom());
            // Runs the rest of the lifecycle so the activity is torn down before the server stops.
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Opened without a link, the page makes no detail fragment; a screen it opened may still
    // answer RESULT_OK, and the page takes it without a crash.
    @Test
    public void aResultOnAPageOpenedWithoutALinkIsTaken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).create().get();

        // Request code 1 with RESULT_OK and null data must not throw, even though detailFragment
        // is null.
        activity.onActivityResult(1, Activity.RESULT_OK, null);

        assertNull(activity.detailFragment);
    }
}
