package com.sankuai.movie.movie.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The older video page of a movie: its video list comes from the loopback API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsTheVideoOfTheLinkFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                    .setData(Uri.parse("app://www.example/videoV2?movieId=1003&movieName=纸飞机&videoId=5302"));
            VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

            for (int i = 0; i < 600 && activity.getMovieBean() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // videos.json: movie 1003 has three videos; the one the link names is moved to the top and played.
            assertEquals(5302L, activity.getMovieBean().getId());
            assertNotNull(ViewTexts.find(activity.getSupportActionBar().getCustomView(), "纸飞机 终极预告"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theCommentsTabsReplyBoxClosesInFullScreenAndOpensAgainAfterIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                    .setData(Uri.parse("app://www.example/videoV2?movieId=1003&movieName=纸飞机&videoId=5302"));
            ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
            VideoPlayActivity activity = controller.get();
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            VideoCommentFragment comments = null;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    comments = child instanceof VideoCommentFragment ? (VideoCommentFragment) child : comments;
                }
            }
            // movies.json: the video's movie in the list's header; videos.json: the video's newest comment in the tab
            for (int i = 0; i < 600 && (ViewTexts.find(activity.getWindow().getDecorView(), "8.9") == null
                    || ViewTexts.find(comments.getView(), "夜场观众") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull(ViewTexts.find(activity.getWindow().getDecorView(), "2026-12-01上映"));
            assertNotNull(ViewTexts.find(comments.getView(), "夜场观众"));
            // the comments tab opens its reply box
            assertTrue(comments.getChildFragmentManager().findFragmentByTag("VideoCommentReply").isAdded());

            // the player posts its full-screen changes on the bus
            activity.onFullscreenChanged(null, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(comments.getChildFragmentManager().findFragmentByTag("VideoCommentReply"));
            activity.onFullscreenChanged(null, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(comments.getChildFragmentManager().findFragmentByTag("VideoCommentReply").isAdded());
            // the page goes, so no layout of its reply box is left to run into the next test
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
