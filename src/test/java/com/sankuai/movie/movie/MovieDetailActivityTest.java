package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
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

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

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
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/movie?id=42&nm=Some%20Movie&needRate=true"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).create().get();

        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertTrue(next.getData().getPath().endsWith("movie_score"));
        assertEquals("42", next.getData().getQueryParameter("movieId"));
        assertTrue(activity.isFinishing());
    }

    // The page builds its blocks once the movie comes: its info block (MovieInfoBlock2) takes the honour card of
    // block_movie_detail_info, which the newer page's info block shares.
    @Test
    public void aLinkBuildsThePagesBlocksAndTheHeaderLoadsTheMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/movie?id=1003"))
                    .setClass(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
            ActivityController<MovieDetailActivity> controller = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
            MovieDetailFragment page = controller.get().detailFragment;
            for (int i = 0; i < 600 && (page.headerBlock == null || page.headerBlock.movie == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals(Arrays.asList(page.headerBlock, page.commentBlock, page.hotTopicBlock, page.movieInfoBlock, page.relatedMoviesBlock),
                    page.sequentialBlock.getBlocks());
            assertSame(page.movieInfoBlock.findViewById(R.id.movie_honor), page.movieInfoBlock.honorAchievementView);
            assertEquals(1003L, page.headerBlock.movie.getId());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
