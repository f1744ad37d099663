/*
 * Tests UserPostActivity opened for another user's id. Its pager must have two tabs, posts and
 * replies, with no community fragment. Against a local ApiServer both lists must fill with that
 * user's posts and with the topics they replied to. The server test maps the API host onto the
 * server and clears the mapping in finally.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserPostActivityTest {

    @Test
    public void showsPostsAndRepliesOfAnotherUserWithoutACommunityTab() {
        UserPostActivity activity = Robolectric.buildActivity(UserPostActivity.class,
                UserPostActivity.createIntent(RuntimeEnvironment.getApplication(), 4321L)).setup().get();

        // The two pages match the null myCommunityFragment: only the posts and replies tabs are
        // created.
        assertEquals(2, activity.pager.getAdapter().getCount());
        assertNull(activity.myCommunityFragment);
        assertEquals(4321L, activity.myPostFragment.getArguments().getLong("userId"));
        // The replies tab is the fragment whose type argument is 1.
        assertEquals(1, activity.myReplyFragment.getArguments().getInt("type"));
    }

    @Test
    public void listsTheUsersPostsAndTheTopicsTheyRepliedToFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            UserPostActivity activity = Robolectric.buildActivity(UserPostActivity.class,
                    UserPostActivity.createIntent(RuntimeEnvironment.getApplication(), 4321L)).setup().get();
            // This polls up to 600 × 50 ms, about 30 seconds, until both adapters have data. Each
            // list loads separately, so one filling first is not enough.
            for (int i = 0; i < 600 && (activity.myPostFragment.adapter.getData().isEmpty()
                    || activity.myReplyFragment.adapter.getData().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: user 4321 wrote 5101 and 5103 (newest first) and replied to 5102; the
            // first row of each list is its total.
            List<Post> posts = activity.myPostFragment.adapter.getData();
            // The count of 3 is one total row plus the posts 5103 and 5101, which is why the
            // titles are read from indexes 1 and 2.
            assertEquals(3, posts.size());
            assertEquals("卡萨布兰卡重映", posts.get(1).getTitle());
            assertEquals("周末去看爆裂鼓手", posts.get(2).getTitle());
            // The text is searched for anywhere in the posts fragment's view, not only in the rows
            // checked above.
            assertTrue(ViewTexts.find(activity.myPostFragment.getView(), "老电影") != null);
            List<Post> replies = activity.myReplyFragment.adapter.getData();
            // The count of 2 is the total row plus the single topic replied to. The comment count
            // of 1 at index 1 belongs to that topic.
            assertEquals(2, replies.size());
            assertEquals("爱乐之城的开场", replies.get(1).getTitle());
            assertEquals(1, replies.get(1).getCommentCount());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
