/*
 * Tests the newer fashion video page, opened with a filmapp deep link. It checks that videoId,
 * userId and videoUrl are parsed into fields and that the info fragment sits in
 * video_info_container. Through a local ApiServer it also covers loading and posting comments,
 * listing related videos, and switching the page to a tapped related video. Each server test maps
 * API hosts to the local server, and in its finally block clears and saves the mapping and stops
 * the server; the comment test also signs out. Results that arrive asynchronously are awaited by
 * polling up to 600 rounds of looper idle plus a 50 ms sleep.
 */
package com.sankuai.movie.pgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FashionVideoNewActivityTest {

    @Test
    public void playsTheLinkedVideoWithItsDetailsBelow() {
        // setClass keeps ACTION_VIEW and the data but fixes the target, so Robolectric builds this
        // activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/fashion?videoId=7&userId=9&videoUrl=http%3A%2F%2Fv.example%2F7.mp4"))
                .setClass(RuntimeEnvironment.getApplication(), FashionVideoNewActivity.class);
        FashionVideoNewActivity activity = Robolectric.buildActivity(FashionVideoNewActivity.class, intent).setup().get();

        assertEquals(7L, activity.videoId);
        assertEquals(9L, activity.userId);
        // The field holds the decoded address, so the percent escapes are removed when the link is
        // read.
        assertEquals("http://v.example/7.mp4", activity.videoUrl);
        // assertSame requires the field to hold the very fragment instance that the manager placed
        // in the container.
        assertSame(activity.videoInfoFragment, activity.getSupportFragmentManager().findFragmentById(R.id.video_info_container));
        assertEquals(7L, activity.videoInfoFragment.getArguments().getLong("videoId"));
    }

    @Test
    public void listsTheVideosCommentsAndPutsAPostedOneFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the sns base URL is redirected in this test.
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            // User 3002 is stored through both AccountService and UserCenter, so the comment is
            // posted as a signed-in user.
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/fashion?videoId=8401&userId=9&videoUrl=http%3A%2F%2Fv.example%2F8401.mp4"))
                    .setClass(RuntimeEnvironment.getApplication(), FashionVideoNewActivity.class);
            PgcDetailPresenter info = Robolectric.buildActivity(FashionVideoNewActivity.class, intent).setup().get().videoInfoFragment;
            // Waits until at least two comments have loaded.
            waitForRows(info, 2);
            // news.json: video 8401 has two comments, newest first.
            assertEquals("Love the coat in the second look", info.commentAdapter.getItems().get(0).getText());
            assertEquals(2, info.commentAdapter.getItems().size());

            info.commentInput.getEditText().setText("Where can I find that scarf?");
            // Posting adds one row, so reaching three rows shows the new comment has arrived.
            info.commentInput.submitView.performClick();
            waitForRows(info, 3);
            // The posted comment heads the list, by the signed-in user (users.json: nightshow).
            NewsComment sent = info.commentAdapter.getItems().get(0);
            assertEquals("nightshow", sent.getAuthor().getNickName());
            assertEquals(3, info.commentAdapter.getItems().size());
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void listsTheVideosRelatedVideos() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Here the whole API host is mapped to the server root, unlike the sns-only mapping in
            // the comment test.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/fashion?videoId=5302&userId=9"))
                    .setClass(RuntimeEnvironment.getApplication(), FashionVideoNewActivity.class);
            PgcDetailPresenter info = Robolectric.buildActivity(FashionVideoNewActivity.class, intent).setup().get().videoInfoFragment;
            // Waits for two related rows; if time runs out, the count assertion below fails.
            for (int i = 0; i < 600 && info.relatedHelper.relatedListLayout.getChildCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // videos.json: the other videos of video 5302's movie (1003), 5301 and 5303.
            LinearLayout rows = info.relatedHelper.relatedListLayout;
            assertEquals(2, rows.getChildCount());
            // The row list must be both filled and visible.
            assertEquals(View.VISIBLE, rows.getVisibility());
            // The first row's title is the same text that the next test expects in the title view
            // after switching to that row's video.
            assertEquals("\u5148\u5bfc\u9884\u544a", ((RelatedVideoView) rows.getChildAt(0)).titleView.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void tappingARelatedVideoSwitchesThePageToIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/fashion?videoId=5302&userId=9"))
                    .setClass(RuntimeEnvironment.getApplication(), FashionVideoNewActivity.class);
            FashionVideoNewActivity activity = Robolectric.buildActivity(FashionVideoNewActivity.class, intent).setup().get();
            PgcDetailPresenter info = activity.videoInfoFragment;
            // Waits for both the page's own video data and two related rows, because the click
            // below needs a row and the later loop reads videoData.id.
            for (int i = 0; i < 600 && (activity.videoData == null || info.relatedHelper.relatedListLayout.getChildCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Before the switch, the title view shows a different text from the one it shows after
            // switching.
            assertEquals("\u7ec8\u6781\u9884\u544a", info.relatedHelper.titleView.getText().toString());

            // videos.json: the first related row is 5301, whose details the page loads in place.
            info.relatedHelper.relatedListLayout.getChildAt(0).performClick();
            // Polls until the page data's id becomes 5301; videoData is already non-null from the
            // earlier wait.
            for (int i = 0; i < 600 && activity.videoData.id != 5301L; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Both the videoId field and the loaded data must now name the new video.
            assertEquals(5301L, activity.videoId);
            assertEquals(5301L, activity.videoData.id);
            // The player, sized for it, plays its address.
            assertTrue(activity.videoUrl.endsWith("/video/5301.mp4"));
            assertEquals("\u5148\u5bfc\u9884\u544a", info.relatedHelper.titleView.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Polls until the adapter exists, its item list is non-null and holds at least the given
     * number of rows, or 600 rounds pass. The null checks come first so getItems is never called
     * on a null adapter. The helper does not fail on timeout itself, so the callers' size
     * assertions catch it.
     */
    private static void waitForRows(PgcDetailPresenter info, int rows) throws InterruptedException {
        for (int i = 0; i < 600 && (info.commentAdapter == null || info.commentAdapter.getItems() == null
                || info.commentAdapter.getItems().size() < rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
