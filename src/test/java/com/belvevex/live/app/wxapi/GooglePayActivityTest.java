/*
 * Opens the recharge activity against an ApiServer with user 5001 signed in, and follows the
 * buying flow through the order and payment events a Recorder collects from the bus. Both tests
 * wait for the pack list to load, then bind its first row by hand and click it: online the click
 * must lead to an order event and then a payment event for the same order; offline it must show
 * the network error toast and post no event. The offline test sets the active network to null only
 * after the list has loaded, and puts the saved network back in finally.
 */
package com.belvevex.live.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.bean.GooglePayEvent;
import com.belvevex.live.core.bean.GooglePayOrderEvent;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The diamond recharge page, as the manifest registers it, over the loopback stand-in of the live
// server: the packs on sale are listed, and buying one makes its order, which the store's billing
// stand-in leaves unpaid. Offline, a pack's click only says so and orders nothing.
@RunWith(RobolectricTestRunner.class)
public class GooglePayActivityTest {

    /**
     * Keeps both event types in one list in arrival order, so index 0 must be the order and index
     * 1 the payment; any other order fails the casts below.
     */
    public static final class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onOrder(GooglePayOrderEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onPay(GooglePayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void listsThePacksAndABoughtPackIsOrderedButLeftUnpaid() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        Recorder recorder = new Recorder();
        EventBusHelper.getInstance().register(recorder);
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            ActivityController<GooglePayActivity> controller = Robolectric.buildActivity(GooglePayActivity.class).setup();
            RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.listview_recharge_gradient);
            // Waits at most 600 rounds of idling plus a 50 ms sleep (about 30 s) and stops at the
            // first non-empty list; the count of 3 is asserted only afterwards.
            for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // live.json: three packs on sale, the smallest 60 diamonds.
            assertEquals(3, list.getAdapter().getItemCount());
            RecyclerView.Adapter adapter = list.getAdapter();
            // Row 0 is created and bound by hand; it holds the smallest pack, the one of 60
            // diamonds.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("60", ((TextView) row.itemView.findViewById(R.id.tv_recharge_diamonds)).getText().toString());

            row.itemView.performClick();
            // Waits for both events: the order and then the payment result.
            for (int i = 0; i < 600 && recorder.events.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            GooglePayOrderEvent order = (GooglePayOrderEvent) recorder.events.get(0);
            assertTrue(order.isSuccess());
            assertEquals("diamond_60", order.productId);
            GooglePayEvent paid = (GooglePayEvent) recorder.events.get(1);
            // The payment event carries the id of the order just made, which ties the two
            // together; its isSuccess of false is the unpaid outcome.
            assertEquals(order.orderId, paid.orderId);
            assertFalse(paid.isSuccess());
            controller.pause().stop().destroy();
        } finally {
            EventBusHelper.getInstance().unregister(recorder);
            UserInfoHolder.clear();
            server.stop();
        }
    }

    @Test
    public void offlineAPacksClickOrdersNothing() throws Exception {
        ApiServer server = ApiServer.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before anything changes, so finally can restore the network the other code sees.
        NetworkInfo online = cm.getActiveNetworkInfo();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        Recorder recorder = new Recorder();
        EventBusHelper.getInstance().register(recorder);
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            ActivityController<GooglePayActivity> controller = Robolectric.buildActivity(GooglePayActivity.class).setup();
            RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.listview_recharge_gradient);
            for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);

            // The network is taken away only after the list has loaded over it, so only the click
            // sees the offline state.
            shadowOf(cm).setActiveNetworkInfo(null);
            row.itemView.performClick();
            // Checked with no idling, so the toast is shown synchronously within the click.
            assertEquals(controller.get().getString(R.string.qiju_li_room_net_error), ShadowToast.getTextOfLatestToast());
            // A 300 ms sleep and an idle give any request that still went out time to post an
            // event before the empty check.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(recorder.events.isEmpty());
            controller.pause().stop().destroy();
        } finally {
            // Restored first in finally, even when an assertion above fails.
            shadowOf(cm).setActiveNetworkInfo(online);
            EventBusHelper.getInstance().unregister(recorder);
            UserInfoHolder.clear();
            server.stop();
        }
    }
}
