/*
 * Robolectric tests for the community page built by TopicListActivity.createIntent. The
 * TopicListFragment in R.id.content_layout must carry the community id and keep its submit
 * progress dialog when back is pressed. Against a local ApiServer it must render the header,
 * official topics and topic rows, and toggle the follow state from the header. The server tests
 * route the API host through ServerHostMapping and clear it in finally. The follow test also logs
 * a user in first and logs out at the end, so later tests start as a guest.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Test
    public void showsTheTopicsOfTheCommunityItIsOpenedFor() {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.createIntent(77L)).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicListFragment);
        assertEquals(77L, ((TopicListFragment) fragment).communityId);
    }

    @Test
    public void theSubmitProgressStaysWhenBackIsPressed() {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.createIntent(77L)).setup().get();
        TopicListFragment fragment = (TopicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The idle lets the progress dialog actually be shown before it is fetched through
        // mProgressHolder.
        fragment.showProgress(activity.getString(R.string.community_submit_ing));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog progress = fragment.mProgressHolder.dialog.getDialog();
        // The back press goes straight to the dialog. The assertion below holds only if the dialog
        // ignores back and stays showing after the looper runs.
        progress.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isShowing());
    }

    @Test
    public void showsTheCommunityItsOfficialTopicsAndItsTopicsFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                    TopicListActivity.createIntent(77L)).setup().get();
            TopicListFragment fragment = (TopicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // This polls up to 600 × 50 ms, about 30 seconds, until the adapter gets its first
            // data. Idling the main looper lets the response callbacks run.
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: group 77 holds the official 5104 and the topics 5101 and 5102, 5102
            // commented on last.
            assertEquals("爵士乐迷", ((TextView) fragment.header.findViewById(R.id.group_name)).getText().toString());
            LinearLayout official = fragment.officalTopicLinearLayout;
            assertEquals(1, official.getChildCount());
            assertEquals("本组发帖须知", ((TextView) official.getChildAt(0)).getText().toString());
            assertEquals(2, fragment.adapter.getData().size());
            // Topic rows come after the adapter's header rows, so the first topic sits at position
            // getHeaderCount(), not at 0.
            int position = fragment.adapter.getHeaderCount();
            // The holder is created and bound by hand rather than taken from the laid-out list, so
            // the text checks do not depend on the RecyclerView having produced that row.
            RecyclerViewHolder first = fragment.adapter.onCreateViewHolder(fragment.mRcView, fragment.adapter.getItemViewType(position));
            fragment.adapter.onBindViewHolder(first, position);
            assertEquals("爱乐之城的开场", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
            // The reply count is shown as text, so it is compared as the string "1".
            assertEquals("1", ((TextView) first.itemView.findViewById(R.id.tv_post_reply)).getText().toString());
            // The header wraps its views, so the topics' rows lie under it at a real size.
            for (int i = 0; i < 600 && ViewTexts.findShown(fragment.mRcView, "爱乐之城的开场") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.findShown(fragment.mRcView, "爱乐之城的开场").getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aCommunityFollowedFromItsPageShowsAsFollowedUntilDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
        User user = new User();
        user.id = 4321L;
        user.token = "tk-4321";
        AccountService.getInstance().saveUserId(4321L);
        UserCenter.getInstance(app).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                    TopicListActivity.createIntent(78L)).setup().get();
            TopicListFragment fragment = (TopicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // This waits for the community to load, since the header's follow label is read right
            // after.
            for (int i = 0; i < 600 && fragment.community == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            TextView attention = fragment.header.findViewById(R.id.attention);
            assertEquals(activity.getString(R.string.community_attention), attention.getText().toString());

            // The click goes to the attention_content container, while the label read back is the
            // attention TextView inside the header.
            fragment.header.findViewById(R.id.attention_content).performClick();
            String followed = activity.getString(R.string.community_attention_already);
            for (int i = 0; i < 600 && !followed.equals(attention.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(followed, attention.getText().toString());

            // Tapped again, the follow is dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            fragment.header.findViewById(R.id.attention_content).performClick();
            String notFollowed = activity.getString(R.string.community_attention);
            for (int i = 0; i < 600 && !notFollowed.equals(attention.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(notFollowed, attention.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
            // The logout sits in finally so a failed assertion cannot leave user 4321 logged in
            // for later tests.
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
