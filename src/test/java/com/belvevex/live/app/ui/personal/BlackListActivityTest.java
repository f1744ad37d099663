/*
 * Checks BlackListActivity for two signed-in users against a local ApiServer, with the live host
 * mapped to it. openFor swaps the signed-in user before building the activity, so each opening
 * loads the list of whoever is set at that moment. The first user's single row is bound by hand
 * and read. The second user must see the empty view with the no-data string. Each controller is
 * destroyed before the next opens, and the finally block clears the login and stops the server.
 */
package com.belvevex.live.app.ui.personal;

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

// The black list page, as the settings page opens it, over the loopback stand-in of the live
// server: the signed-in user's blocked users are listed; a user who blocked nobody sees the empty view.
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    /**
     * Sets the login before building, since the activity loads for the signed-in user. The loop
     * runs the main looper's due tasks until the adapter has a row or the empty text shows the
     * no-data string. It stops after at most 600 rounds of 50 ms, about 30 s, and returns the
     * controller either way.
     */
    private static ActivityController<BlackListActivity> openFor(long uid) throws InterruptedException {
        UserInfo me = new UserInfo();
        me.uid = uid;
        UserInfoHolder.setLogin(me);
        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        TextView emptyText = (TextView) controller.get().findViewById(R.id.lev_black_empty).findViewById(R.id.tv_empty_discription);
        String noData = controller.get().getString(R.string.qiju_li_room_tv_empty);
        for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0 && !noData.contentEquals(emptyText.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    @Test
    public void listsTheBlockedUsersOrShowsTheEmptyView() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: 5001 blocked 5005; 5002 blocked nobody.
            ActivityController<BlackListActivity> blocking = openFor(5001L);
            RecyclerView list = (RecyclerView) blocking.get().findViewById(R.id.recycler_view);
            assertEquals(1, list.getAdapter().getItemCount());
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("电台阿杰", ((TextView) row.itemView.findViewById(R.id.tv_black_name)).getText().toString());
            // With one row loaded, the empty view is hidden.
            assertEquals(View.GONE, blocking.get().findViewById(R.id.lev_black_empty).getVisibility());
            blocking.pause().stop().destroy();

            // This second call replaces the login with 5002 before its activity is built.
            ActivityController<BlackListActivity> none = openFor(5002L);
            assertEquals(0, ((RecyclerView) none.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, none.get().findViewById(R.id.lev_black_empty).getVisibility());
            assertEquals(none.get().getString(R.string.qiju_li_room_tv_empty),
                    ((TextView) none.get().findViewById(R.id.lev_black_empty).findViewById(R.id.tv_empty_discription)).getText().toString());
            none.pause().stop().destroy();
        } finally {
            UserInfoHolder.clear();
            server.stop();
        }
    }
}
