/*
 * Exercises the comment reply screen under Robolectric, building the activity from an intent whose
 * "comment" extra is a JSON string, with a movie id and sometimes a movie name. Two tests need no
 * network: one checks the arguments the reply fragment receives, the submit button's enabling and
 * back navigation, and one parses a comment JSON with the shared Gson provider. The other three
 * start a local ApiServer and save a host mapping that sends the API's mmdb path to it. They then
 * pump the main looper until the fetched replies or title appear, and stop the server in finally.
 * Expected values come from comments.json and movies.json.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.community.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentReplyActivityTest {

    @Test
    public void opensTheRepliesOfTheCommentItWasGivenAndLeavesOnBack() {
        // The comment travels as a JSON string, not a parcelable, so the activity must parse it
        // itself to get the id 4021 and author 77 that the fragment arguments below reflect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                .putExtra("comment", "{\"id\":4021,\"userId\":77,\"content\":\"a fine film\"}")
                .putExtra("movieId", 1206L)
                .putExtra("moviename", "Spring");
        // setup() drives create, start, resume and visible, so the fragment is attached and its
        // views exist before the lookups below.
        CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();

        CommentReplyFragment fragment = (CommentReplyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The comment's own id and author come from the comment that the extras carry.
        assertEquals(4021L, fragment.getArguments().getLong("commentID"));
        assertEquals(77L, fragment.getArguments().getLong("userId"));
        assertEquals("Spring", fragment.getArguments().getString("moviename"));

        // The reply can be sent once something is typed.
        assertFalse(CommentReplyFragment.getSubmitButton(fragment).isEnabled());
        CommentReplyFragment.getReplyEdit(fragment).setText("me too");
        assertTrue(CommentReplyFragment.getSubmitButton(fragment).isEnabled());

        // Nothing else takes the back press here, so the activity finishes, and isFinishing
        // reports that at once, before onDestroy runs.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheCommentsRepliesFromTheServerNewestFirst() throws Exception {
        // The finally block stops the server even when an assertion fails, so its port is freed
        // for the next test.
        ApiServer server = ApiServer.start();
        try {
            // The mapping must be saved before the activity is built, since the replies are
            // fetched during setup.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                    .putExtra("comment", "{\"id\":4021,\"userId\":77,\"content\":\"a fine film\"}")
                    .putExtra("movieId", 1206L)
                    .putExtra("moviename", "Spring");
            CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
            CommentReplyFragment fragment = (CommentReplyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);

            View root = activity.getWindow().getDecorView();
            // Polls at most 600 times with 50 ms sleeps, about 30 seconds. Each idle runs
            // callbacks posted to the main looper, and each sleep gives the network threads time
            // to answer. The loop stops as soon as the older reply's text is found; if it never
            // is, the asserts below fail.
            for (int i = 0; i < 600 && ViewTexts.find(root, "Too slow for me") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: comment 4021 has three replies; the newest comes first.
            assertEquals(3, fragment.getMovieComment().replyCount);
            // The adapter puts header and footer views around the reply rows, so getDataCount
            // counts replies only.
            HeaderFooterAdapter<?> adapter = (HeaderFooterAdapter<?>) fragment.adapter;
            assertEquals(3, adapter.getDataCount());
            TextView newest = ViewTexts.find(root, "Worth a second look");
            TextView next = ViewTexts.find(root, "Too slow for me");
            assertTrue(newest != null && next != null);
            int[] newestAt = new int[2];
            int[] nextAt = new int[2];
            newest.getLocationInWindow(newestAt);
            next.getLocationInWindow(nextAt);
            // Index 1 of getLocationInWindow is the y coordinate, and a smaller y is drawn higher,
            // so the newest reply sits above the older one.
            assertTrue(newestAt[1] < nextAt[1]);
            // View indexes include the header rows; adding getHeaderCount skips them, so +2 is the
            // third reply, the oldest of the three.
            assertEquals("The ending stayed with me too", ((CommentReply) adapter.getItemFromViewIndex(adapter.getHeaderCount() + 2)).getContent());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRepliersAvatarOpensTheirProfile() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                    .putExtra("comment", "{\"id\":4021,\"userId\":77,\"content\":\"a fine film\"}")
                    .putExtra("movieId", 1206L);
            // Recording starts before the activity is built, so an activity it starts later, here
            // the profile page, can be read back with started.next.
            StartedActivities started = StartedActivities.record();
            CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            for (int i = 0; i < 600 && ViewTexts.find(root, "Too slow for me") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: "Too slow for me" is the reply of user 82
            View row = ViewTexts.find(root, "Too slow for me");
            // Climbs from the reply's text view to the first ancestor that holds an avatar, which
            // is that reply's row; findViewById also matches the view itself. The loop assumes
            // such an ancestor exists.
            while (row.findViewById(R.id.pic) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.pic).performClick();
            Intent opened = started.next(activity);
            assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
            // The profile intent carries the replier's id under the lower-case key "userid", and
            // it is 82, not the comment author 77.
            assertEquals(82L, opened.getLongExtra("userid", 0L));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aProCommentsRepliesAreTitledWithItsMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                    .putExtra("comment", "{\"id\":4010,\"userId\":95}")
                    .putExtra("movieId", 1007L);
            CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.reply_title);
            // The same 30-second polling as above, waiting on the title text instead of on a
            // reply.
            for (int i = 0; i < 600 && !title.getText().toString().contains("老街茶馆"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: comment 4010 is a pro comment on movie 1007, 老街茶馆 (movies.json).
            assertTrue(title.getText().toString(), title.getText().toString().contains("老街茶馆"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCommentWithATagListIsReadWithItsTags() {
        // No activity or server is needed, since only the Gson mapping is checked. The wire field
        // "reply" fills replyCount, and tagList arrives as an object whose "fixed" array becomes
        // the list read with get(0).
        MYMovieComment comment = MYCommentGsonProvider.get().fromJson(
                "{\"id\":4021,\"reply\":3,\"score\":4.5,\"tagList\":{\"fixed\":[{\"id\":21}]}}", MYMovieComment.class);

        assertEquals(3, comment.replyCount);
        assertEquals(21L, comment.tagList.get(0).id);
    }
}
