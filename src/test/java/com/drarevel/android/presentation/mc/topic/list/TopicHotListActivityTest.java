/*
 * Tests that TopicHotListActivity reads movie id 321 from the lower-case movieid query parameter
 * of its link, passes it to the list fragment's event helper, and that a vote row re-attached to
 * the window still sends a tapped vote. The vote test logs in a user, starts an ApiServer and
 * points the API host at it through ServerHostMapping. It then polls the main looper until a
 * started activity is recorded. Its finally block clears the mapping, stops the server and logs
 * the user out, so no state is left for later tests.
 */
package com.drarevel.android.presentation.mc.topic.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MYMCVoteOptionVO;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.presentation.mc.topic.widgets.VotePartGroupHeatedDebateView;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicHotListActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        // The key here is lower-case movieid, and the value "321" must arrive in the activity's
        // long field as 321L.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/topic/hotlist?movieid=321"));
        // create() runs only onCreate, which is enough to parse the link without resuming the
        // activity.
        TopicHotListActivity activity = Robolectric.buildActivity(TopicHotListActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
    }

    // A vote row that left the window and came back, as a recycled row of the list does, still
    // sends a tapped vote: its answer (any answer) opens the topic's collection.
    @Test
    public void aVoteRowShownAgainStillSendsTheTappedVote() throws Exception {
        // The account service and UserCenter both get user 3001, so the vote request is made as a
        // logged-in user.
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            // clear() drops any mapping left by another test before the API host is pointed at the
            // local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotListActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/topic/hotlist?movieid=321"));
            // setup() drives the activity through to resumed, so android.R.id.content exists for
            // the row to be added to.
            TopicHotListActivity activity = Robolectric.buildActivity(TopicHotListActivity.class, intent).setup().get();
            VotePartGroupHeatedDebateView row = new VotePartGroupHeatedDebateView(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Adding, removing and adding again puts the row through a detach and a reattach
            // before any data is bound, as a recycled list row would go.
            content.addView(row);
            content.removeView(row);
            content.addView(row);
            MCVoteInfoModel vote = new MCVoteInfoModel();
            vote.id = 77L;
            vote.type = 1;
            // Both options carry voteId 77, matching vote.id, and the test expects either answer
            // to lead to the collection.
            vote.drarevelVoteOptionVOS = Arrays.asList(option(1, "Yes"), option(2, "No"));
            row.setData(8L, 321L, vote);

            // Recording starts before the click, so a start made while the click is handled is
            // captured.
            StartedActivities starts = StartedActivities.record();
            row.leftPart.performClick();
            Intent next = null;
            // The loop runs at most 200 rounds of 50 ms, about 10 s. Each round runs the pending
            // main-looper work, where the server's answer is handled, and then checks for a start.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = starts.next(activity);
                Thread.sleep(50);
            }
            assertNotNull(next);
            assertEquals(TopicCollectionActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // This teardown runs even when an assertion fails, so the next test starts with no
            // mapping, no server and no logged-in user.
            new ServerHostMapping().clear().save();
            server.stop();
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        }
    }

    /**
     * Builds an option of vote 77 with the given id and label text.
     */
    private static MYMCVoteOptionVO option(int id, String content) {
        MYMCVoteOptionVO option = new MYMCVoteOptionVO();
        option.voteId = 77L;
        option.id = id;
        option.content = content;
        return option;
    }

    @Test
    public void theListsEventsCarryTheLinkedMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/topic/hotlist?movieid=321"));
        TopicHotListActivity activity = Robolectric.buildActivity(TopicHotListActivity.class, intent).setup().get();

        // R here is the comment module's R imported above. findFragmentById finds the fragment
        // only because setup() let the transaction commit.
        TopicHotListFragment list = (TopicHotListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
        assertEquals(321L, list.mgeHelper.movieId);
    }
}
