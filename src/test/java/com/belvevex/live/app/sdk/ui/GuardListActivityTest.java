/*
 * Runs one guard purchase from start to finish. Fresco and the server start first, then the
 * signed-in viewer and the host mapping are set, and a Requests subscriber is put on the bus; only
 * then is the board built. waitFor then polls the board until its balance and its options have
 * loaded. The event bus, UserManager's coin, UserInfoHolder, the host mapping, AnalyticsHelper's
 * anchor id and one preferences file are shared beyond the test, so the finally block resets each
 * of them before the image pipeline is shut down.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.controller.AnalyticsHelper;
import com.belvevex.live.core.room.net.event.GuardListRequest;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The anchor's guard board, opened as the manifest registers it with the extras it reads, over the
// loopback stand-in of the live server: it asks the live bus for the first guards, shows the guard
// options and the viewer's coins; the diamond option costs more than the viewer has and offers a
// recharge; the gold one, confirmed, is bought from the coins and closes the board. Its
// SimpleDraweeViews need Fresco's image pipeline, which the live module starts before its
// pages (here without its native loader, which Robolectric can't serve).
@RunWith(RobolectricTestRunner.class)
public class GuardListActivityTest {

    public static class Requests {
        final List<GuardListRequest> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(GuardListRequest request) {
            seen.add(request);
        }
    }

    /**
     * Runs up to 1500 rounds. Each round advances the paused main looper by 50 ms and sleeps 20 ms
     * in real time, so the server's answers can arrive; the worst case is about 30 s of wall time.
     * It returns quietly on timeout, so the asserts that follow each call are what fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void showsOptionsAndCoinsRefusesTooDearAndBuysGold() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ImagePipelineFactory.initialize(app);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(app));
        // The server starts before the mapping and the page, because its url() is the address the
        // live host is mapped to.
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5002L;
        UserInfoHolder.setLogin(me);
        Requests requests = new Requests();
        EventBusHelper.getInstance().register(requests);
        // Declared null outside the try so finally can tell whether setup got as far as building a
        // page that must be destroyed.
        ActivityController<GuardListActivity> page = null;
        try {
            // Saved before the page is built, so the board's very first requests already go to the
            // local server.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            Intent intent = new Intent(app, GuardListActivity.class)
                    .putExtra("isAnchor", false).putExtra("user_name", "晚星主播")
                    .putExtra("anchor_id", 5001L).putExtra("anchor_head", "https://live.company.example/avatar/5001.png");
            page = Robolectric.buildActivity(GuardListActivity.class, intent).setup();
            final GuardListActivity board = page.get();
            final TextView money = (TextView) board.findViewById(R.id.tv_guard_money);
            // Waits for the balance text, the diamond item view and that view's bound guard item
            // together. Checking the balance alone could tap open before any option has loaded.
            waitFor(() -> "1200".equals(money.getText().toString()) && board.findViewById(R.id.guard_item_diamond) != null
                    && ((com.belvevex.live.app.sdk.view.GuardItemViewSubView) board.findViewById(R.id.guard_item_diamond)).getGuardItem() != null);
            // Exactly one request for rows 0 to 15 shows the board asked once on creation and
            // never again while loading.
            assertEquals(1, requests.seen.size());
            assertEquals(0, requests.seen.get(0).start);
            assertEquals(15, requests.seen.get(0).end);
            assertEquals("1200", money.getText().toString());
            // The balance also lands in UserManager's shared coin field, which is why finally sets
            // it back to null.
            assertEquals("1200", UserManager.getInstance().getCoin());

            // Diamond, preselected, costs 3000 coins: the recharge notice.
            board.findViewById(R.id.tvOpen).performClick();
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(board.getString(R.string.qiju_li_room_balance_insufficient),
                    shadowOf(notice).getMessage().toString());
            notice.dismiss();

            // Gold costs 1000: confirmed, it is bought and the board closes.
            board.findViewById(R.id.guard_item_gold).performClick();
            // With gold selected, 1000 is not more than 1200, so tapping open brings a confirm
            // dialog instead of the recharge notice.
            board.findViewById(R.id.tvOpen).performClick();
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(confirm).getMessage().toString().contains("Room guard level gold"));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(board::isFinishing);
            assertTrue(board.isFinishing());
            // The coins fall by gold's price, 1200 − 1000 = 200. They are polled on their own
            // because the balance update may arrive after the board has begun finishing.
            waitFor(() -> "200".equals(UserManager.getInstance().getCoin()));
            assertEquals("200", UserManager.getInstance().getCoin());
        } finally {
            EventBusHelper.getInstance().unregister(requests);
            if (page != null) {
                // The page is taken off the bus by hand before it is destroyed, so it does not
                // stay registered on the shared bus.
                EventBusHelper.getInstance().unregister(page.get());
                page.pause().stop().destroy();
            }
            // Puts AnalyticsHelper's anchor id back to -1 after the board opened for anchor 5001.
            new AnalyticsHelper().setAnchorId(-1);
            UserManager.getInstance().setCoin(null);
            // Empties the live_guard_tip preferences file, so later runs start with nothing stored
            // in it.
            app.getSharedPreferences("live_guard_tip", Context.MODE_PRIVATE).edit().clear().commit();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            // Fresco goes down last, after the page and its drawee views are destroyed.
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
        }
    }
}
