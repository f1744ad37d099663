package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;

import com.belvevex.live.app.sdk.ui.dialog.LinkModeDialog;
import com.belvevex.live.app.sdk.ui.dialog.LiveStartDialog;
import com.belvevex.live.app.sdk.ui.link.apply.MultimicApplyDialog;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

// The anchor's live room page, opened as the home page's go-live button opens it (UserManager's
// enterRoom of the signed-in user's own room): it is that anchor's room, whose administrators
// come in, and it shows the start dialog; starting asks the
// loopback live server for a live id, and once the live engine reports the stream up the room
// carries that live id and the dialog is gone. A user with no room is refused by the server: its
// message shows and the dialog stays, with no live started. Back during the live asks first, and its
// OK ends the live under the end-of-live view, which shows the live's audience from the live server,
// after which back closes the page without asking.
// Cancelling the start dialog closes the page with no live started.
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    private ApiServer server;
    private ActivityController<Activity> opener;
    private ActivityController<CreateRoomActivity> controller;

    // Signs in the user as the anchor of the given room and opens the page as the go-live button
    // does; the intent that opens it is handed back.
    private Intent openTheAnchorsPage(long userId, long roomId) throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = userId;
        me.roomId = roomId;
        UserInfoHolder.setLogin(me);
        opener = Robolectric.buildActivity(Activity.class).setup();
        new ServerHostMapping().map("https://live.company.example", server.url()).save();
        StartedActivities starts = StartedActivities.record();
        UserManager.enterRoom(opener.get(), "", null, 0, "");
        Intent intent = starts.next(opener.get());
        controller = Robolectric.buildActivity(CreateRoomActivity.class, intent).setup();
        return intent;
    }

    // Taps the start dialog's start button and waits for the live server's live id.
    private static void startTheLive(CreateRoomActivity page, Dialog start) throws InterruptedException {
        ViewGroup content = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        for (int i = 0; i < 1500 && page.getRoomInfo().liveId == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // Anchor 5002 applies for a PK with 5001, as its own PK search page does; 5001's page lists the
    // room's applications (the bar's link button, then the guests' link choice) and accepts it.
    private void acceptAPkApplyFrom5002(CreateRoomActivity page) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/live/pk/apply.json").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("userId=5002&targetId=5001&apply=1".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        post.disconnect();
        page.findViewById(R.id.iv_multimic).performClick();
        LinkModeDialog mode = (LinkModeDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) mode.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        MultimicApplyDialog applies = (MultimicApplyDialog) ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) applies.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 600 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        // live.json: 5002 is 守夜人.
        assertTrue(((TextView) row.getChildAt(0)).getText().toString().endsWith(" 守夜人"));
        row.getChildAt(1).performClick();
        for (int i = 0; i < 600 && page.getRoomInfo().pkId == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertFalse(applies.isShowing());
    }

    @After
    public void closeThePage() {
        if (controller != null) {
            controller.get().finish();
            EventBusHelper.getInstance().unregister(controller.get());
            controller.pause().stop().destroy();
        }
        CreateRoomActivity.isAlive = false;
        UserInfoHolder.clear();
        new ServerHostMapping().clear().save();
        if (server != null) {
            server.stop();
        }
        if (opener != null) {
            opener.pause().stop().destroy();
        }
        SimpleDraweeView.shutDown();
        ImagePipelineFactory.shutDown();
    }

    @Test
    public void startsTheLiveOnTheLiveServer() throws Exception {
        Intent intent = openTheAnchorsPage(5001L, 9001L);
        assertEquals(CreateRoomActivity.class.getName(), intent.getComponent().getClassName());
        CreateRoomActivity page = controller.get();
        // The page is the signed-in anchor's room (live.json: room 9001 of 5001, administered
        // by 5002 and 5003), so its administrators come in.
        assertEquals(9001L, page.getRoomInfo().roomId);
        assertEquals(5001L, page.getRoomInfo().anchorId);
        for (int i = 0; i < 600 && page.controlList.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(2, page.controlList.size());

        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue(start instanceof LiveStartDialog);
        assertTrue(start.isShowing());
        startTheLive(page, start);
        assertEquals(1L, page.getRoomInfo().liveId);
        assertFalse(start.isShowing());
    }

    @Test
    public void aUserWithNoRoomIsRefusedAndTheStartDialogStays() throws Exception {
        // live.json: only 5001 has a room.
        openTheAnchorsPage(5002L, 9002L);
        CreateRoomActivity page = controller.get();

        Dialog start = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        for (int i = 0; i < 1500 && !"no room of this anchor".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("no room of this anchor", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isShowing());
        assertEquals(0L, page.getRoomInfo().liveId);
    }

    @Test
    public void confirmingTheEndShowsTheEndOfLiveViewAndBackThenCloses() throws Exception {
        openTheAnchorsPage(5001L, 9001L);
        CreateRoomActivity page = controller.get();
        startTheLive(page, ShadowDialog.getLatestDialog());
        assertEquals(1L, page.getRoomInfo().liveId);
        assertNull(page.findViewById(R.id.btn_go_home));

        // Back asks first; its OK ends the live and lays the end-of-live view over the room.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View home = page.findViewById(R.id.btn_go_home);
        assertNotNull(home);
        View end = home;
        while (!(end instanceof RoomLiveFinishedView)) {
            end = (View) end.getParent();
        }
        // The live server answers the live it started: live.json's room 9001 holds viewers 5003 and 5004.
        TextView audience = end.findViewById(R.id.tv_audience_num);
        for (int i = 0; i < 600 && "0".equals(audience.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("2", audience.getText().toString());
        // With the live over, back closes the page without asking.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void acceptingAnotherAnchorsPkApplyStartsThePkAndItsWindowEndsIt() throws Exception {
        openTheAnchorsPage(5001L, 9001L);
        CreateRoomActivity page = controller.get();
        startTheLive(page, ShadowDialog.getLatestDialog());
        acceptAPkApplyFrom5002(page);

        // The live server's first PK, between 5001 and 5002.
        assertEquals(1L, page.getRoomInfo().pkId);
        assertTrue(page.getRoomInfo().isPkMode());

        // The window's end button asks first; its OK ends the PK on the live server.
        ((ViewGroup) page.pkWindow.getPkView()).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 600 && page.getRoomInfo().pkId != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(0L, page.getRoomInfo().pkId);
        assertFalse(page.getRoomInfo().isPkMode());
    }

    // The anchor's own PK apply, made on the apply page that the bar's PK choice opens, is the room's
    // to withdraw: closing the room withdraws it on the live server.
    @Test
    public void closingTheRoomWithdrawsTheAnchorsOwnPkApply() throws Exception {
        openTheAnchorsPage(5001L, 9001L);
        CreateRoomActivity page = controller.get();
        startTheLive(page, ShadowDialog.getLatestDialog());
        StartedActivities starts = StartedActivities.record();
        page.findViewById(R.id.iv_multimic).performClick();
        LinkModeDialog mode = (LinkModeDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) mode.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        ActivityController<MultimicMyApplyActivity> applyPage = Robolectric.buildActivity(MultimicMyApplyActivity.class, starts.next(page)).setup();
        try {
            RecyclerView list = (RecyclerView) applyPage.get().findViewById(R.id.rv_recommend);
            for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);
            row.itemView.findViewById(R.id.tv_apply).performClick();
            View myApply = applyPage.get().findViewById(R.id.rl_my_apply);
            for (int i = 0; i < 600 && myApply.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(pendingPkApplyOf5001().contains("userId"));
        } finally {
            EventBusHelper.getInstance().unregister(applyPage.get());
            applyPage.pause().stop().destroy();
            MultimicManager.getInstance().release();
        }

        page.finish();
        for (int i = 0; i < 600 && pendingPkApplyOf5001().contains("userId"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertFalse(pendingPkApplyOf5001().contains("userId"));
    }

    private String pendingPkApplyOf5001() throws Exception {
        try (InputStream in = new URL(server.url() + "/live/pk/applies.json?userId=5001").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cancellingTheStartDialogClosesThePage() throws Exception {
        openTheAnchorsPage(5001L, 9001L);
        Dialog start = ShadowDialog.getLatestDialog();
        assertTrue(start instanceof LiveStartDialog);
        assertFalse(controller.get().isFinishing());
        start.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(0L, controller.get().getRoomInfo().liveId);
    }
}
