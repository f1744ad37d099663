/*
 * Runs MessageCenterListActivity against a local ApiServer. Each test maps the production API base
 * URL onto the server through ServerHostMapping and saves signed-in user 3001 in UserCenter. It
 * then builds the activity and polls until the fragment's adapter holds two data rows. The row
 * helper binds rows through the adapter so their text and clicks can be checked without layout,
 * and the finally blocks log out and stop the server even when an assertion fails.
 */
package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The older message centre, opened as the trailer pages open it (MessageNavigator): the signed-in user's message
// groups, served by the loopback stand-in of the API server, are listed with their unread counts and latest messages.
@RunWith(RobolectricTestRunner.class)
public class MessageCenterListActivityTest {

    @Test
    public void listsTheSignedInUsersMessageGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Points the API base URL at the local server, keeping the /api path, and saves the
            // mapping so the activity's requests reach ApiServer.
            new ServerHostMapping().map("https://api.movieapp.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // The user is saved before the activity is built, so its first load already runs as
            // user 3001 with token tk-3001.
            UserCenter.getInstance(app).saveUser(user);
            MessageCenterListActivity activity = Robolectric.buildActivity(MessageCenterListActivity.class,
                    new Intent(app, MessageCenterListActivity.class)).setup().get();
            assertEquals("消息中心", activity.getTitle().toString());

            RecyclerView list = activity.fragment.getRcView();
            // The adapter may be absent until the first response arrives. Each round idles the
            // main looper and sleeps 50 ms, for up to 600 rounds, until two data rows are held.
            for (int i = 0; i < 600 && (list.getAdapter() == null || ((HeaderFooterAdapter<?>) list.getAdapter()).getDataCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // users.json: user 3001 has two groups; three unread comments and likes, the latest from nightshow.
            HeaderFooterAdapter<?> groups = (HeaderFooterAdapter<?>) list.getAdapter();
            assertEquals(2, groups.getDataCount());
            // Data positions start after any header rows, so the first group sits at
            // getHeaderCount().
            View first = row(list, groups.getHeaderCount());
            assertEquals("评论和赞", ((TextView) first.findViewById(R.id.tvMessageTitle)).getText().toString());
            assertEquals("3", ((TextView) first.findViewById(R.id.tvMessageNum)).getText().toString());
            assertEquals("nightshow赞了你的短评", ((TextView) first.findViewById(R.id.tvMessageDetail)).getText().toString());
            View second = row(list, groups.getHeaderCount() + 1);
            // The second group's badge must be GONE, not merely empty.
            assertEquals(View.GONE, second.findViewById(R.id.tvMessageNum).getVisibility());
            assertEquals("还没有人回答你的问题", ((TextView) second.findViewById(R.id.tvMessageDetail)).getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }

    // A group's row leads to its own list: comments and likes, and questions and answers.
    @Test
    public void eachGroupsRowOpensItsOwnList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            MessageCenterListActivity activity = Robolectric.buildActivity(MessageCenterListActivity.class,
                    new Intent(app, MessageCenterListActivity.class)).setup().get();
            RecyclerView list = activity.fragment.getRcView();
            for (int i = 0; i < 600 && (list.getAdapter() == null || ((HeaderFooterAdapter<?>) list.getAdapter()).getDataCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            int first = ((HeaderFooterAdapter<?>) list.getAdapter()).getHeaderCount();
            row(list, first).performClick();
            // getNextStartedActivity hands out started intents one at a time in start order, so
            // each click is checked right after it is made.
            assertEquals(LikeAndCommentListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            row(list, first + 1).performClick();
            assertEquals(AskAndAnswerListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            // This test also clears the saved host mapping, so later tests no longer go to this
            // server.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The row as the list binds it at that position.
    private static View row(RecyclerView list, int position) {
        // createViewHolder and bindViewHolder run the adapter's own code for the view type at that
        // position, giving a fresh row that is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
