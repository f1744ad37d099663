/*
 * Opens GuardianActivity for signed-in user 5001 against a local ApiServer and finds its two
 * pages, a MyGuardianFragment and a GuardianOtherFragment, among the ViewPager's children. Both
 * pages are polled until their guardList fields hold the expected entries. Then their adapters,
 * the total count and the follow flags are checked. A click on the first guardian's follow button
 * must flip the flag on that same GuardianInfo object. The finally block takes the pages off the
 * event bus, clears the login and stops the server.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvevex.live.R;
import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The guardian page as the manifest registers it, over the loopback stand-in of the live server:
// the signed-in user's guardians and the anchors the user guards, and following a guardian.
@RunWith(RobolectricTestRunner.class)
public class GuardianActivityTest {

    @Test
    public void listsTheUsersGuardiansAndTheAnchorsTheyGuardAndFollowsAGuardian() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        MyGuardianFragment mine = null;
        GuardianOtherFragment others = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            ActivityController<GuardianActivity> controller = Robolectric.buildActivity(GuardianActivity.class).setup();
            ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_guardian);
            // The pages are matched by type among the pager's child views, not by position.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page instanceof MyGuardianFragment) {
                    mine = (MyGuardianFragment) page;
                } else if (page instanceof GuardianOtherFragment) {
                    others = (GuardianOtherFragment) page;
                }
            }
            // Waits until my guardians number two and the guarded list has an entry. It stops
            // after at most 1500 rounds of 50 ms of looper time and 20 ms of real sleep.
            for (int i = 0; i < 1500 && (mine.guardList.size() < 2 || others.guardList.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // live.json: 5002 and 5003 guard 5001, who follows 5003; 5001 guards 5004.
            assertEquals(2, mine.adapter.getItemCount());
            assertEquals(1, others.adapter.getItemCount());
            assertEquals(2, mine.totalCount);
            RecyclerView.Adapter adapter = mine.adapter;
            RecyclerView.ViewHolder row = adapter.createViewHolder(mine.recyclerView, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("守夜人", ((TextView) row.itemView.findViewById(R.id.tv_guardian_name)).getText().toString());
            // 5001 follows 5003, the second guardian, but not the first, so the flags start false
            // and then true.
            GuardianInfo first = mine.guardList.get(0);
            assertFalse(first.followed);
            assertTrue(mine.guardList.get(1).followed);

            row.itemView.findViewById(R.id.tv_guardian_follow).performClick();
            // Polls the GuardianInfo held in guardList, which the follow click updates once the
            // server answers.
            for (int i = 0; i < 1500 && !first.followed; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(first.followed);
            controller.pause().stop().destroy();
        } finally {
            // Null when that page was not found in the pager; only pages that were found are
            // unregistered.
            if (mine != null) {
                EventBusHelper.getInstance().unregister(mine);
            }
            if (others != null) {
                EventBusHelper.getInstance().unregister(others);
            }
            UserInfoHolder.clear();
            server.stop();
        }
    }
}
