/*
 * Opens the withdrawal records activity against an ApiServer with user 5001 signed in, and follows
 * the paging through the list adapter's item count and the page's pageIndex and hasMore fields.
 * The first load must fill 10 rows; one pull up through a WithdrawRefreshListener built on the
 * page brings the total to 12 and ends the paging, and a further pull up leaves pageIndex
 * unchanged. Login, host mapping and server are undone in finally.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.view.HomeFooterLayout;
import com.belvevex.live.app.sdk.view.HomeHeaderLayout;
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

// The withdrawal records page, as the manifest registers it, over the loopback stand-in of the
// live server: the first page of the user's withdrawals, newest first, under the total paid out,
// in the live module's own pull header and footer; pulled up, the next page is appended; with no
// more pages a pull up asks for nothing.
@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawRecordActivityTest {

    /**
     * Polls up to 600 times, idling the main looper and sleeping 50 ms each time (about 30 s),
     * until the adapter exists and holds exactly rows items; an exact match keeps a wait for 12
     * from returning at 10, and a timeout returns silently for the next assertEquals to report.
     */
    private static void waitFor(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 600 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheWithdrawalsPageByPage() throws Exception {
        ApiServer server = ApiServer.start();
        ActivityController<PersonalWithdrawRecordActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            UserInfo me = new UserInfo();
            me.uid = 5001L;
            UserInfoHolder.setLogin(me);
            // Built without an intent: the page needs only the signed-in user.
            controller = Robolectric.buildActivity(PersonalWithdrawRecordActivity.class).setup();
            PersonalWithdrawRecordActivity page = controller.get();
            assertTrue(page.refreshView.getHeaderLayout() instanceof HomeHeaderLayout);
            assertTrue(page.refreshView.getFooterLayout() instanceof HomeFooterLayout);

            // live.json: 5001 has 12 withdrawals, 455.00 of them paid out; the newest, 99.50, paid.
            RecyclerView list = page.refreshView.getRefreshableView();
            // 12 withdrawals with 10 on the first page leave 2 for the second.
            waitFor(list, 10);
            assertEquals(10, list.getAdapter().getItemCount());
            // The total of 455.00 shows as "455" followed by the currency unit string, and the
            // newest, 99.50, as "99": the fraction is dropped, not rounded, since rounding half up
            // would give 100.
            assertEquals("455" + page.getString(R.string.qiju_li_room_judou_yuan),
                    ((TextView) page.findViewById(R.id.tv_withdraw_total_amount)).getText().toString());
            // The row is created and bound by hand rather than read from the list's laid-out
            // children; position 0 holds the newest record.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);
            assertEquals("99" + page.getString(R.string.qiju_li_room_judou_yuan),
                    ((TextView) row.itemView.findViewById(R.id.tv_withdraw_rmb_amt)).getText().toString());
            assertEquals("2026-11-12 10:00", ((TextView) row.itemView.findViewById(R.id.tv_withdraw_date)).getText().toString());
            assertEquals(page.getString(R.string.qiju_li_app_can_withdraw_success),
                    ((TextView) row.itemView.findViewById(R.id.tv_withdraw_state)).getText().toString());
            assertTrue(page.hasMore);

            // Calling onPullUpToRefresh directly replaces the drag gesture while going through the
            // same listener code.
            WithdrawRefreshListener pulls = new WithdrawRefreshListener(page);
            pulls.onPullUpToRefresh(page.refreshView);
            waitFor(list, 12);
            assertEquals(12, list.getAdapter().getItemCount());
            // pageIndex counts the pages loaded, so 2 after the second; hasMore turns false once
            // all 12 are in.
            assertEquals(2, page.pageIndex);
            assertFalse(page.hasMore);

            // With hasMore false this pull up must request nothing; one idle is enough to see that
            // pageIndex stays at 2.
            pulls.onPullUpToRefresh(page.refreshView);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, page.pageIndex);
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
