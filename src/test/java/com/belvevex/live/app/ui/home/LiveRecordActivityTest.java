/*
 * Opens LiveRecordActivity for a signed-in anchor uid and waits for the diamond total to be
 * filled. It then checks the totals, the list and one bound row against the server's data. Both
 * totals are sums over the anchor's shows, and durations are printed as hours, minutes and
 * seconds.
 */
package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The live records page, as the manifest registers it, over the loopback stand-in of the live
// server: the anchor's totals and shows, newest first; an anchor with no show sees the empty view.
@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    private static ActivityController<LiveRecordActivity> openFor(long uid) throws InterruptedException {
        UserInfo me = new UserInfo();
        me.uid = uid;
        UserInfoHolder.setLogin(me);
        ActivityController<LiveRecordActivity> controller = Robolectric.buildActivity(LiveRecordActivity.class).setup();
        TextView diamonds = (TextView) controller.get().findViewById(R.id.tv_diamond_number);
        // A non-empty total text means the records answer has been applied; the wait lasts at most
        // 600 rounds of 50 ms.
        for (int i = 0; i < 600 && diamonds.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    @Test
    public void showsTheAnchorsTotalsAndShowsOrTheEmptyView() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: 5001 was live 5400 s and 3725 s for 300 and 120 diamonds; 5002 never.
            ActivityController<LiveRecordActivity> anchor = openFor(5001L);
            LiveRecordActivity page = anchor.get();
            // 300 + 120 = 420 diamonds.
            assertEquals("420", ((TextView) page.findViewById(R.id.tv_diamond_number)).getText().toString());
            // 5400 s + 3725 s = 9125 s, which is 2 h 32 min 5 s.
            assertEquals("02:32:05", ((TextView) page.findViewById(R.id.tv_live_record_length)).getText().toString());
            RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
            // The empty view, invisible here, stands 0 high (wrapping, it took the list's height).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
            RecyclerView.Adapter adapter = list.getAdapter();
            // Row 0 is built and bound by hand so its text can be read whatever rows the list laid
            // out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("2026-12-03", ((TextView) row.itemView.findViewById(R.id.tv_live_date)).getText().toString());
            // 3725 s is 1 h 2 min 5 s, so the first row is the later of the two shows, matching
            // newest first.
            assertEquals("01:02:05", ((TextView) row.itemView.findViewById(R.id.tv_live_duration)).getText().toString());
            anchor.pause().stop().destroy();

            ActivityController<LiveRecordActivity> none = openFor(5002L);
            // With no shows, the total reads 0 rather than staying empty, which also ends
            // openFor's wait.
            assertEquals("0", ((TextView) none.get().findViewById(R.id.tv_diamond_number)).getText().toString());
            assertEquals(View.VISIBLE, none.get().findViewById(R.id.layout_no_content).getVisibility());
            // The list is made invisible, not gone, while the no-content layout shows.
            assertEquals(View.INVISIBLE, none.get().findViewById(R.id.recycler_view).getVisibility());
            none.pause().stop().destroy();
        } finally {
            UserInfoHolder.clear();
            server.stop();
        }
    }
}
