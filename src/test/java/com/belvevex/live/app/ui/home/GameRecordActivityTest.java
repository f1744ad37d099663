/*
 * Opens GameRecordActivity for a given signed-in uid and waits for its records list or empty view
 * to settle. It then checks the rows loaded from the mapped server and the visibility of the
 * rl_empty view. The offline test sets the shadowed connectivity manager's active network to null
 * before the page is built. It sets the network back before tapping the empty view.
 */
package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The game records page, as the manifest registers it, over the loopback stand-in of the live
// server: the signed-in user's games, newest first; a user who played none sees the empty view.
// Offline, it asks nothing and shows the network error, and a tap on it once online loads again.
@RunWith(RobolectricTestRunner.class)
public class GameRecordActivityTest {

    /**
     * Signs in before building the page, so the page loads that uid's records; the caller owns the
     * returned controller and must destroy it.
     */
    private static ActivityController<GameRecordActivity> openFor(long uid) throws InterruptedException {
        UserInfo me = new UserInfo();
        me.uid = uid;
        UserInfoHolder.setLogin(me);
        ActivityController<GameRecordActivity> controller = Robolectric.buildActivity(GameRecordActivity.class).setup();
        TextView emptyText = (TextView) controller.get().findViewById(R.id.tv_empty_discription);
        String noRecords = controller.get().getString(R.string.qiju_li_room_tv_empty);
        // Polls up to 600 rounds of 50 ms, stopping once records arrive or the empty text reads
        // the no-records string, the two ends of a completed load.
        for (int i = 0; i < 600 && controller.get().records.isEmpty() && !noRecords.contentEquals(emptyText.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    @Test
    public void listsTheUsersGamesNewestFirstOrShowsTheEmptyView() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: 5001 played twice, lost last; 5002 never played.
            ActivityController<GameRecordActivity> played = openFor(5001L);
            assertEquals(2, played.get().records.size());
            // Index 0 is the newest game, which the data note above says was the loss.
            assertEquals("输 50 钻", played.get().records.get(0).result);
            assertEquals(View.GONE, played.get().findViewById(R.id.rl_empty).getVisibility());
            // Torn down before the next page so the second sign-in doesn't share a live page with
            // the first.
            played.pause().stop().destroy();

            ActivityController<GameRecordActivity> none = openFor(5002L);
            assertEquals(0, none.get().records.size());
            assertEquals(View.VISIBLE, none.get().findViewById(R.id.rl_empty).getVisibility());
            assertEquals(none.get().getString(R.string.qiju_li_room_tv_empty),
                    ((TextView) none.get().findViewById(R.id.tv_empty_discription)).getText().toString());
            none.pause().stop().destroy();
        } finally {
            UserInfoHolder.clear();
            server.stop();
        }
    }

    @Test
    public void offlineShowsTheNetworkErrorAndATapOnItLoadsAgain() throws Exception {
        ApiServer server = ApiServer.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so finally can put it back for other tests.
        NetworkInfo online = cm.getActiveNetworkInfo();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<GameRecordActivity> page = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // The page goes offline before setup so the very first load already meets no network.
            shadowOf(cm).setActiveNetworkInfo(null);
            page = Robolectric.buildActivity(GameRecordActivity.class).setup();
            // No load is expected, so there is nothing to poll for; a fixed pause and one idle
            // give any stray work the chance to show before asserting none came.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            View empty = page.get().findViewById(R.id.rl_empty);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(page.get().getString(R.string.qiju_li_room_tv_not_net_click),
                    ((TextView) empty.findViewById(R.id.tv_empty_discription)).getText().toString());
            assertEquals(0, page.get().records.size());

            // The network comes back before the tap, since the tap on the empty view is what
            // starts the new load.
            shadowOf(cm).setActiveNetworkInfo(online);
            empty.performClick();
            for (int i = 0; i < 600 && page.get().records.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, page.get().records.size());
            // With rows loaded, the empty view is hidden again.
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            // Restored here too so a failed assertion above can't leave later tests offline.
            shadowOf(cm).setActiveNetworkInfo(online);
            if (page != null) {
                page.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
