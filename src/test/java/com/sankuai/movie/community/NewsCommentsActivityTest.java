/*
 * Checks the news comment screen under Robolectric. Each test builds NewsCommentsActivity from
 * createIntent with a news id, takes the NewsCommentFragment from the content layout and reads
 * what its comment adapter holds. The server-backed tests start a local ApiServer, point the sns
 * host at it through ServerHostMapping before the activity is built, and stop the server in
 * finally. Loading is asynchronous, so each test idles the main looper and sleeps until the
 * adapter holds enough rows or 600 rounds have passed. Tests that send comments first save a
 * signed-in user in AccountService and UserCenter, and log that user out in finally.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentsActivityTest {

    @Test
    public void listsTheCommentsOfTheGivenNews() {
        // setup() takes the activity through create, start and resume, so the fragment can be
        // checked as resumed straight away.
        NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 55L)).setup().get();

        // The fragment is looked up by its container id, which is how each test here reaches the
        // list.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof NewsCommentFragment);
        assertTrue(shown.isResumed());
        // Reading the fragment's newsId field shows that the id passed to createIntent reaches the
        // fragment.
        assertEquals(55L, ((NewsCommentFragment) shown).newsId);
        assertEquals(activity.getString(R.string.comment), activity.getTitle().toString());
    }

    @Test
    public void showsTheHotAndLatestCommentsOfTheNewsItem() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping must be saved before the activity is built, because the comment requests
            // go out during setup.
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                    NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 5101L)).setup().get();
            NewsCommentFragment list = (NewsCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Idling runs the main-thread tasks that are posted, and the sleep gives the
            // background request time to finish. After 600 rounds, about 30 seconds of sleep, the
            // loop gives up and the assertions below report the missing rows instead of the test
            // hanging.
            for (int i = 0; i < 600 && list.commentAdapter.getItems().size() < 6; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // news.json: news 5101 has three comments, one of them liked enough to be hot; the
            // latest section comes newest first, under a header with the news item's count.
            java.util.List<NewsComment> rows = list.commentAdapter.getItems();
            // Six rows are the hot header, the one hot comment, the latest header and the three
            // latest comments, so indexes 0 to 3 cover both headers and the first comment of each
            // section.
            assertEquals(6, rows.size());
            assertEquals(activity.getString(R.string.topic_trend_hot), rows.get(0).getTitle());
            assertEquals("The opening night was packed", rows.get(1).getText());
            // The latest header is the count string formatted with 3, the number of comments on
            // news 5101.
            assertEquals(activity.getString(R.string.topic_trend_latest_with_num, 3), rows.get(2).getTitle());
            assertEquals("Will it come to our city?", rows.get(3).getText());
            // The action bar title also carries the comment count, formatted into the
            // comment_with_num string.
            assertEquals(activity.getString(R.string.comment_with_num, 3), activity.getSupportActionBar().getTitle().toString());
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "The opening night was packed"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theLatestCommentsAreListedWhenTheHotOnesFailToLoad() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the hot-comments URL is sent to an unserved path on the local server, and the
            // broader sns mapping serves the rest, so only the hot request is expected to fail.
            new ServerHostMapping().map("https://api.movieapp.example/sns/news/5101/comments/hot", server.url() + "/gone")
                    .map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            // news.json: news 5101 has three comments; with no hot section the latest one heads the list.
            List<NewsComment> rows = openComments(5101L, 4).commentAdapter.getItems();
            // Four rows are the latest header and the three comments, with no hot header or hot
            // row before them.
            assertEquals(4, rows.size());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.topic_trend_latest_with_num, 3), rows.get(0).getTitle());
            assertEquals("Will it come to our city?", rows.get(1).getText());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSentCommentIsListedFirstAmongTheLatest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            // The user with id 3002 is saved both as the account id and in UserCenter, so the
            // reply box can send as a signed-in user.
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(app).saveUser(user);
            // Opening waits for the six rows to load first, so the sent comment can be seen as a
            // seventh row.
            NewsCommentFragment list = openComments(5101L, 6);
            list.replyEdit.setText("Counting the days");
            list.replyView.getReplySubmit().performClick();
            // The send adds one row, so the wait ends at seven rows.
            for (int i = 0; i < 600 && list.commentAdapter.getItems().size() < 7; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The sent comment heads the latest section, by the signed-in user (users.json: nightshow).
            NewsComment sent = list.commentAdapter.getItems().get(3);
            assertEquals("Counting the days", sent.getText());
            assertEquals("nightshow", sent.getAuthor().getNickName());
            // The server keeps it: the page opened again lists it first among four.
            List<NewsComment> rows = openComments(5101L, 7).commentAdapter.getItems();
            // The latest header now counts four comments: the three loaded earlier plus the one
            // just sent.
            assertEquals(app.getString(R.string.topic_trend_latest_with_num, 4), rows.get(2).getTitle());
            assertEquals("Counting the days", rows.get(3).getText());
        } finally {
            // Logging out in finally keeps this user from leaking into later tests.
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }

    @Test
    public void aReplyFromACommentsReplyActionShowsTheCommentItAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(app).saveUser(user);
            NewsCommentFragment list = openComments(5101L, 6);
            // The adapter position is the header count plus item index 3, the first latest
            // comment, because getItems holds the data rows without the adapter's headers.
            int position = list.commentAdapter.getHeaderCount() + 3;
            // The holder is created and bound by hand, so the row can be clicked without laying
            // out the RecyclerView.
            ChainViewHolder row = list.commentAdapter.onCreateViewHolder(list.getRecyclerView(), list.commentAdapter.getItemViewType(position));
            list.commentAdapter.onBindViewHolder(row, position);
            // Clicking the row's reply action makes the next send a reply to that comment instead
            // of a plain comment.
            row.itemView.findViewById(R.id.tv_post_reply).performClick();
            list.replyEdit.setText("Next month, I hear");
            list.replyView.getReplySubmit().performClick();
            for (int i = 0; i < 600 && list.commentAdapter.getItems().size() < 7; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The reply heads the latest section and shows the comment it answers (news.json: 7103).
            NewsComment sent = list.commentAdapter.getItems().get(3);
            assertEquals("Next month, I hear", sent.getText());
            assertEquals("Will it come to our city?", sent.getRefComment().getText());
            // The reply is now item 3, so binding a new holder at the same position shows the
            // reply, with the comment it answers in its ref layout.
            ChainViewHolder sentRow = list.commentAdapter.onCreateViewHolder(list.getRecyclerView(), list.commentAdapter.getItemViewType(position));
            list.commentAdapter.onBindViewHolder(sentRow, position);
            assertEquals(View.VISIBLE, sentRow.itemView.findViewById(R.id.ref_layout).getVisibility());
            assertTrue(ViewTexts.find(sentRow.itemView, "Will it come to our city?") != null);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }

    /**
     * Builds the activity for a news id and waits until the adapter holds at least the given
     * number of rows or 600 rounds have passed. It returns the fragment in either case, and the
     * caller's assertions catch a short list.
     */
    private static NewsCommentFragment openComments(long newsId, int rows) throws InterruptedException {
        NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), newsId)).setup().get();
        NewsCommentFragment list = (NewsCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        for (int i = 0; i < 600 && list.commentAdapter.getItems().size() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list;
    }
}
