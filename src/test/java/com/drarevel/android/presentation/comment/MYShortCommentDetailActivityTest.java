/*
 * Robolectric tests for the short-comment detail page, driven by links with movieId, commentId and
 * movieName query values. They check that the page titles itself with the movie name and that it
 * closes when the link has no comment id. They also check that it hands actor comments to
 * MajorCommentDetailActivity and then closes. Against a local ApiServer mapped in for the API
 * host, they check that it lists a comment's replies and that sharing still works after a
 * recreate. StartedActivities records the intents the page launches, and it must be recording
 * before the launch happens.
 */
package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.moviedetail.MajorCommentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MYShortCommentDetailActivityTest {

    @Test
    public void showsTheMovieNameOfItsLink() {
        // commentId=77 is present, so the page stays open and shows movieName as its subtitle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321&commentId=77&movieName=Film"));
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        assertEquals("Film", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutAComment() {
        // The link names a movie but no commentId, which is enough for the page to finish during
        // create.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321"));
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void anActorsCommentLinkOpensTheMajorCommentPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321&commentId=77&movieName=Film&isActor=true"));
        // Recording starts before the activity is built because the redirect is launched during
        // create.
        StartedActivities started = StartedActivities.record();
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        Intent opened = started.next(activity);
        assertEquals(MajorCommentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The comment id and movie name travel as the extras commentID and moviename, and the
        // detail page finishes itself after handing off.
        assertEquals(77L, opened.getLongExtra("commentID", 0L));
        assertEquals("Film", opened.getStringExtra("moviename"));
        assertTrue(activity.isFinishing());
    }

    // comments.json: Qing's comment 4004 on movie 1001 has two replies; the comment's header stands
    // higher than the list, so the list is scrolled down to them.
    @Test
    public void listsTheCommentsReplies() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=1001&commentId=4004&movieName=Film"));
            MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rc);
            TextView reply = null;
            // Each round idles the main looper, scrolls the list 100 pixels further down and looks
            // for the reply text again. The loop ends once the reply is found with a non-zero
            // height, or after 600 rounds of 50 ms.
            for (int i = 0; i < 600 && (reply == null || reply.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                list.scrollBy(0, 100);
                reply = ViewTexts.findShown(list, "那一刻我也屏住了呼吸");
                Thread.sleep(50);
            }

            assertTrue(reply.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // After a rotation the share button still opens the share card of comment 4004.
    @Test
    public void theShareButtonStillSharesAfterARotation() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=1001&commentId=4004&movieName=Film"));
            ActivityController<MYShortCommentDetailActivity> controller = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).setup();
            // The activity is recreated before anything is clicked, so the share button used below
            // belongs to the new instance.
            controller.recreate();
            MYShortCommentDetailActivity activity = controller.get();
            ShortCommentDetailFragment fragment = (ShortCommentDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
            // Waits, up to 600 rounds of 50 ms, until the recreated fragment has loaded its
            // comment.
            for (int i = 0; i < 600 && fragment.comment == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Recording starts only after the load, so the next intent is the one the share click
            // launches.
            StartedActivities started = StartedActivities.record();
            activity.findViewById(R.id.share).performClick();

            Intent opened = started.next(activity);
            assertNotNull(opened);
            // The share intent's link names the comment in its comment_id query value, read back
            // as the string 4004.
            assertEquals("4004", opened.getData().getQueryParameter("comment_id"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
