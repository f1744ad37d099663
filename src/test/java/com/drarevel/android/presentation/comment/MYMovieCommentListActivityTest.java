/*
 * Robolectric tests for the movie comment list page. Each test builds the activity from a link and
 * checks what its MovieCommentFragment in mc_container holds or shows. The first test only checks
 * that the link's query values reach the fragment's arguments. The server-backed tests start a
 * local ApiServer, point the API host at it through ServerHostMapping, and poll the main looper
 * until the awaited data appears. In finally they undo the mapping and stop the server. The last
 * test checks a Comment's topic text directly, with no activity at all.
 */
package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.mc.bean.Comment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MYMovieCommentListActivityTest {

    @Test
    public void theLinksMovieAndTagGoToTheCommentList() {
        // The link carries every list parameter as a query value; id=77 must come out as a long,
        // and tag and tag_type as ints.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYMovieCommentListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/movie/comments?id=77&tag=3&tag_type=2&tag_name=Plot"));
        // Only create() is run, so the test sees the fragment set up during onCreate without
        // starting or resuming the page.
        MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).create().get();
        // Runs the main-thread work queued during create before the container is searched for the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
        assertTrue(list instanceof MovieCommentFragment);
        Bundle args = list.getArguments();
        assertEquals(77L, args.getLong("id"));
        assertEquals(3, args.getInt("tag"));
        assertEquals(2, args.getInt("tag_type"));
        assertEquals("Plot", args.getString("tag_name"));
    }

    // The movie page's fixed tag chip 有共鸣 (tag 31, type 0) opens this list with its tag, which the list sends as
    // review/v2/comments.json's tag: comments.json gives it to Qing's comment of movie 1001 only.
    @Test
    public void aTagChipsListShowsOnlyTheCommentsWithThatTag() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Points the API host at the local server and saves the mapping so the list's requests
            // reach it; finally clears and saves again so later tests do not inherit it.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cinemaapp://www.cinemaapp.example/moviecomment_list?id=1001&tag=31"
                    + "&tag_type=0&tag_name=%E6%9C%89%E5%85%B1%E9%B8%A3&is_from_hot_tag=false"))
                    .setClass(RuntimeEnvironment.getApplication(), MYMovieCommentListActivity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the list loads and lays out its rows.
            MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup().get();
            View page = activity.getWindow().getDecorView();
            // Polls for up to 600 rounds of 50 ms, about 30 seconds, idling the main looper each
            // round so delivered responses are handled; it stops as soon as the tagged comment's
            // text is on screen.
            for (int i = 0; i < 600 && ViewTexts.find(page, "灯塔亮起那一刻，全场都安静了") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            MovieCommentFragment list = (MovieCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
            // Exactly one comment survives the tag, comment 4004, and the count text checked below
            // must agree with it.
            assertEquals(1, list.displayComments.size());
            assertEquals(4004L, list.displayComments.get(0).id);
            assertNotNull(ViewTexts.find(page, "灯塔亮起那一刻，全场都安静了"));
            assertNotNull(ViewTexts.find(page, "1条"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // User 3001's comment on movie 1001, written as the short-comment page's commit writes it (POST review/v1/comments.json),
    // comes back as review/v2/comments.json's myComment: the list shows it first and its button offers to edit it. Each
    // row wraps its content, so in a list tall enough for two of them the second is laid out too.
    @Test
    @Config(qualifiers = "h1400dp")
    public void aSignedInUsersOwnCommentShowsAtTheTopOfTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The login session is initialised before user 3001 and its token tk-3001 are stored
            // in the account stores.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            // Posts the comment straight to the local server with the user's token, as the commit
            // does, so it exists before the list is opened; a 200 response confirms the server
            // took it.
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/review/v1/comments.json").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("token", "tk-3001");
            // The form body gives movie 1001 a score of 8, plus the content that the first row is
            // checked against below.
            post.getOutputStream().write("movieId=1001&score=8&content=%E6%B5%B7%E8%BE%B9".getBytes(StandardCharsets.UTF_8));
            assertEquals(200, post.getResponseCode());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cinemaapp://www.cinemaapp.example/moviecomment_list?id=1001&tag=0"
                    + "&tag_name=%E5%85%A8%E9%83%A8")).setClass(app, MYMovieCommentListActivity.class);
            MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup().get();
            MovieCommentFragment list = (MovieCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
            // Waits, again for at most 600 rounds of 50 ms, until three comments are displayed,
            // the count asserted below.
            for (int i = 0; i < 600 && list.displayComments.size() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals("海边", list.displayComments.get(0).content);
            assertEquals(3001L, list.displayComments.get(0).userId);
            // The first row is the signed-in user's own: its content, its user id 3001 and the
            // isMineComment flag all come from the posted comment.
            assertTrue(list.displayComments.get(0).isMineComment);
            assertEquals(3, list.displayComments.size());
            assertNotNull(ViewTexts.find(activity.getWindow().getDecorView(), "编辑短评"));
            // One more idle lets pending layout finish before the rows' positions are read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = list.recyclerWrapper.getView();
            // At least three rows must be laid out, with the third row's top inside the list's
            // height. This needs rows that wrap their content and the 1400dp-tall screen set on
            // this test.
            assertTrue(rows.getChildCount() >= 3 && rows.getChildAt(2).getTop() < rows.getHeight());
        } finally {
            // Signs the user out so later tests start signed out.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // After a rotation the list still names the movie of its link, 1001.
    @Test
    public void theMovieNameStaysAfterARotation() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cinemaapp://www.cinemaapp.example/moviecomment_list?id=1001"))
                    .setClass(RuntimeEnvironment.getApplication(), MYMovieCommentListActivity.class);
            ActivityController<MYMovieCommentListActivity> controller = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup();
            // recreate() destroys the activity and builds a new one from saved state, as a
            // rotation does; controller.get() then returns the new instance.
            controller.recreate();
            TextView subtitle = controller.get().findViewById(R.id.subtitle);
            // Polls at most 200 rounds of 50 ms, about 10 seconds, until the subtitle has any
            // text.
            for (int i = 0; i < 200 && subtitle.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals("河边的灯塔", subtitle.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A row of a keyword topic colours the keyword, and shows the user's own angle brackets and ampersands as typed.
    @Test
    public void aKeywordTopicRowShowsTheUsersMarkupAsText() {
        // The content holds angle brackets, an ampersand and the keyword; getContentWithTopic may
        // only add styling, so its plain string must equal the input exactly.
        Comment comment = new Comment();
        comment.content = "<b>a&b</b> 好";
        comment.topic = new Comment.CommentTopic();
        comment.topic.markObject = Comment.CommentTopic.MARK_KEYWORDS;
        comment.topic.keyWords = Collections.singletonList("好");
        assertEquals("<b>a&b</b> 好", comment.getContentWithTopic().toString());
    }
}
