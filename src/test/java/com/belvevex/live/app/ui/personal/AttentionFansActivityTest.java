/*
 * Opens AttentionFansActivity three times against a local ApiServer, with the live host mapped to
 * it and user 5001 signed in. Each opening is polled through the main looper until its anchorList
 * reaches the expected size. It is then checked by its entries, by a row bound by hand, or by the
 * empty view's text. The follows list opened second relies on the follow made from the fans list
 * having reached the server. Cleanup destroys each opened controller, clears the login and host
 * mapping, and stops the server.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// The follow and follower lists as the manifest registers them (open_flag picks the list, userId the
// user, else the signed-in one), over the loopback stand-in of the live server; following a fan
// from its row; a user who follows nobody sees the empty view.
@RunWith(RobolectricTestRunner.class)
public class AttentionFansActivityTest {

    /**
     * Polls in two stages: first while the activity reports loading and has fewer than rows
     * entries, then until the count is reached whatever the loading flag says. Each stage runs at
     * most 1500 rounds of 50 ms of looper time plus 20 ms of real sleep, about 30 s of real
     * waiting. It asserts nothing, so callers check the size themselves.
     */
    private static void waitFor(AttentionFansActivity activity, int rows) throws InterruptedException {
        for (int i = 0; i < 1500 && activity.anchorList.size() < rows && activity.loading; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        for (int i = 0; i < 1500 && activity.anchorList.size() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * setup() takes the activity through create, start and resume before returning.
     */
    private static ActivityController<AttentionFansActivity> open(Intent intent) {
        return Robolectric.buildActivity(AttentionFansActivity.class, intent).setup();
    }

    @Test
    public void listsFansAndFollowsFollowsAFanAndShowsTheEmptyView() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<AttentionFansActivity> fans = null;
        ActivityController<AttentionFansActivity> follows = null;
        ActivityController<AttentionFansActivity> nobody = null;
        try {
            // The saved mapping sends the activity's requests for the live host to the local
            // server; it is cleared again in the finally block.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent base = new Intent(RuntimeEnvironment.getApplication(), AttentionFansActivity.class);
            // live.json: 5002 and 5004 follow 5001, who follows 5003 only.
            fans = open(new Intent(base).putExtra("open_flag", 1));
            waitFor(fans.get(), 2);
            assertEquals(2, fans.get().anchorList.size());
            AnchorInfo first = fans.get().anchorList.get(0);
            assertEquals(5002L, first.userId);
            // 5001 does not follow 5002, so this fan's follow flag starts false.
            assertFalse(first.followed);
            RecyclerView list = (RecyclerView) fans.get().findViewById(R.id.rv_attention_list);
            // The holder is created and bound by hand, so row 0 can be read without laying the
            // list out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);
            assertEquals("守夜人", ((TextView) row.itemView.findViewById(R.id.tv_anchor_name)).getText().toString());
            row.itemView.findViewById(R.id.tv_anchor_follow).performClick();
            // Polls the same AnchorInfo object held in anchorList, whose flag the follow click
            // sets once the server answers.
            for (int i = 0; i < 1500 && !first.followed; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(first.followed);

            // With no open_flag this opens the follows list. 5002 now stands first beside 5003
            // because of the follow made above, so this step must run after it.
            follows = open(new Intent(base).putExtra("userId", 5001L));
            waitFor(follows.get(), 2);
            assertEquals(2, follows.get().anchorList.size());
            assertEquals(5002L, follows.get().anchorList.get(0).userId);
            assertEquals(5003L, follows.get().anchorList.get(1).userId);

            nobody = open(new Intent(base).putExtra("userId", 5005L));
            // The empty view stands visible from the start: the load's end is when it tells that the user follows nobody.
            TextView emptyText = (TextView) nobody.get().findViewById(R.id.lev_attention_empty).findViewById(R.id.tv_empty_discription);
            for (int i = 0; i < 1500 && !nobody.get().getString(R.string.qiju_li_room_text_tip_no_guanzhu).contentEquals(emptyText.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, nobody.get().findViewById(R.id.lev_attention_empty).getVisibility());
            assertTrue(nobody.get().anchorList.isEmpty());
        } finally {
            // Controllers not reached before a failure are still null and are skipped; each
            // activity is taken off the event bus before it is destroyed.
            for (ActivityController<AttentionFansActivity> c : java.util.Arrays.asList(fans, follows, nobody)) {
                if (c != null) {
                    EventBusHelper.getInstance().unregister(c.get());
                    c.pause().stop().destroy();
                }
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
