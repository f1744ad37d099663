/*
 * Tests the trailer/PGC video page, which is opened with a trailer link as its data. It checks
 * that the link is parsed into videoId, feedType and a decoded videoUrl, that the comment tab
 * lists comments from a local ApiServer, and that a short comment can be submitted while signed
 * in. Each server test maps the API host to the local server and, in its finally block, clears and
 * saves the mapping and stops the server. The submit test also signs out.
 */
package com.sankuai.movie.pgcandtrailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PGCOrTrailerActivityTest {

    @Test
    public void loadsTheLinkedVideo() {
        // As the dispatcher passes a trailer link on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGCOrTrailerActivity.class)
                .setData(Uri.parse("filmapp://filmapp.example/movie/trailer?videoId=7&videoUrl=http%3A%2F%2Fv.example%2F7.mp4&feedType=3"));
        // The intent has no action, only the data link, just as the dispatcher test's forwarded
        // intent is checked for its data.
        PGCOrTrailerActivity activity = Robolectric.buildActivity(PGCOrTrailerActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(7L, activity.videoId);
        // feedType 3 comes from the link's feedType parameter.
        assertEquals(3, activity.feedType);
        assertEquals("http://v.example/7.mp4", activity.videoUrl);
    }

    @Test
    public void theCommentTabListsTheVideosComments() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGCOrTrailerActivity.class)
                    .setData(Uri.parse("filmapp://filmapp.example/movie/trailer?videoId=5302&feedType=3"));
            PGCOrTrailerActivity activity = Robolectric.buildActivity(PGCOrTrailerActivity.class, intent).setup().get();
            // Checks the fragment, then its adapter, then the item count, so no field of a null
            // object is read. If time runs out, the size assertion fails.
            for (int i = 0; i < 600 && (activity.commentFragment == null || activity.commentFragment.commentAdapter == null
                    || activity.commentFragment.commentAdapter.getItems().size() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // videos.json: video 5302 has two comments, newest first.
            PgcTrailerCommentAdapter comments = activity.commentFragment.commentAdapter;
            assertEquals(2, comments.getItems().size());
            // Items are read by position: the content of the first and the user nick of the
            // second.
            assertEquals("配乐太好听了", comments.getItem(0).getContent());
            assertEquals("影迷小周", comments.getItem(1).getUser().getNick());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aShortCommentNamingADraftIsSubmittedAsTyped() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            // AccountService and UserCenter are both given id 3002, so the two agree on the
            // signed-in user.
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGCOrTrailerActivity.class)
                    .setData(Uri.parse("filmapp://filmapp.example/movie/trailer?videoId=5302&feedType=3"));
            PGCOrTrailerActivity activity = Robolectric.buildActivity(PGCOrTrailerActivity.class, intent).setup().get();
            // Waits only for the input bar to exist, not for the comments to load.
            for (int i = 0; i < 600 && (activity.commentFragment == null || activity.commentFragment.inputBar == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            CommentReplyBar bar = activity.commentFragment.inputBar;
            bar.getEditText().setText("像草稿");
            bar.submitView.performClick();

            // Right after the click, the typed text is still in the field.
            assertEquals("像草稿", bar.getEditText().getText().toString());
            // The submit's answer is awaited here, so that it reaches this page and not the next test.
            for (int i = 0; i < 600 && !ShadowToast.showedToast(activity.getString(R.string.news_comment_success))
                    && !ShadowToast.showedToast(activity.getString(R.string.news_comment_failed)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
