package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.dialog.UserInfoDialog;
import com.belvevex.live.app.sdk.ui.gift.GiftSendView;
import com.belvevex.live.app.ui.personal.PersonalFloatActivity;
import com.belvevex.live.base.config.PrefsConfig;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.FloatWindowManager;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.dialog.RoomUserInfoDialog;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.event.action.SendGiftEvent;
import com.belvevex.live.core.room.live.event.ClosePlayRoomEvent;
import com.belvevex.live.core.room.live.event.TextChatMessage;
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.model.UserInOutEvent;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

// The watcher's live room page, opened as an anchor's personal page enters its room (UserManager's
// enterRoom with the anchor and the room): the room's top bar shows the anchor's name, which the
// loopback live server gives for the anchor's id, and its viewers as the server lists them on entering.
// A chat message comes back from the server into the room's messages, unless it holds a sensitive word.
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    private ApiServer server;
    private ActivityController<Activity> opener;
    private ActivityController<RoomActivity> controller;
    private final EnterAnswers enterAnswers = new EnterAnswers();

    /** Counts the live server's answers to the page's entering, each of which replaces the strip's viewers. */
    public static class EnterAnswers {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAnswer(UserInOutEvent event) {
            count.incrementAndGet();
        }
    }

    @Before
    public void openRoom() throws Exception {
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5002L;
        UserInfoHolder.setLogin(me);
        opener = Robolectric.buildActivity(Activity.class).setup();
        new ServerHostMapping().map("https://live.company.example", server.url()).save();
        StartedActivities starts = StartedActivities.record();
        RoomInfo room = new RoomInfo();
        room.anchorId = 5001L;
        room.roomId = 9001L;
        EventBusHelper.getInstance().register(enterAnswers);
        UserManager.enterRoom(opener.get(), room);
        Intent intent = starts.next(opener.get());
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
    }

    @After
    public void closeRoom() {
        if (controller != null) {
            controller.get().finish();
            EventBusHelper.getInstance().unregister(controller.get());
            controller.pause().stop().destroy();
        }
        EventBusHelper.getInstance().unregister(enterAnswers);
        RoomActivity.isActive = false;
        UserInfoHolder.clear();
        new ServerHostMapping().clear().save();
        server.stop();
        opener.pause().stop().destroy();
        SimpleDraweeView.shutDown();
        ImagePipelineFactory.shutDown();
    }

    // Dropping the gift button's deferred show leaves other views' posted work in the room alone.
    @Test
    public void cancellingTheGiftButtonsShowKeepsOtherViewsWork() {
        GiftSendView send = new GiftSendView(controller.get());
        ((ViewGroup) controller.get().getWindow().getDecorView()).addView(send);
        boolean[] ran = {false};
        controller.get().findViewById(R.id.li_txt_user_name).postDelayed(() -> ran[0] = true, 100);
        send.startShow();
        send.cancelPending();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ran[0]);
    }

    // Opened with no room, the page closes at once.
    @Test
    public void aPageOpenedWithNoRoomCloses() {
        ActivityController<RoomActivity> empty = Robolectric.buildActivity(RoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)).create();
        assertTrue(empty.get().isFinishing());
        empty.destroy();
    }

    @Test
    public void showsTheRoomsAnchorFromTheLiveServer() throws Exception {
        TextView anchorName = (TextView) controller.get().findViewById(R.id.li_txt_user_name);
        waitFor(() -> "晚星主播".contentEquals(anchorName.getText()));
        assertEquals("晚星主播", anchorName.getText().toString());
    }

    // A tap on the anchor's picture shows the anchor's user card, its name asked of the live server.
    @Test
    public void aTapOnTheAnchorsPictureShowsTheAnchorsCardWithTheNameFromTheLiveServer() throws Exception {
        RoomUsersView users = controller.get().roomUsersView;
        waitFor(() -> ReflectionHelpers.getField(users, "anchorRoomInfo") != null);
        controller.get().findViewById(R.id.li_img_room_creator).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomUserInfoDialog
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "晚星主播"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof RoomUserInfoDialog);
        assertTrue(card.isShowing());
        assertTrue(hasText(card.getWindow().getDecorView(), "晚星主播"));
    }

    // The card's link opens the user's personal page, told it was opened from a room.
    @Test
    public void theAnchorsCardLeadsToTheAnchorsPersonalPage() throws Exception {
        RoomUsersView users = controller.get().roomUsersView;
        waitFor(() -> ReflectionHelpers.getField(users, "anchorRoomInfo") != null);
        controller.get().findViewById(R.id.li_img_room_creator).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomUserInfoDialog);
        StartedActivities starts = StartedActivities.record();
        String home = controller.get().getString(R.string.qiju_li_room_chat_ta_home_info);
        ViewTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home).performClick();
        Intent page = starts.next(controller.get());
        assertEquals(PersonalMainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(5001L, page.getLongExtra("userId", 0));
        assertEquals(UserInfoDialog.SOURCE_ROOM, page.getIntExtra("from", 0));
    }

    // Entering the room once as it opens, the header lists its viewers and their count as the live
    // server gives them (live.json: 5003 and 5004 are in room 9001), the watcher 5002 last.
    @Test
    public void theHeaderListsTheRoomsViewersWithTheWatcherLast() throws Exception {
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) controller.get().roomUsersView.getUsersView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, enterAnswers.count.get());
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (com.belvevex.live.core.room.model.ApplyInfo viewer : controller.get().roomLogicManager.getUsers()) {
            ids.add(viewer.userId);
        }
        assertEquals(java.util.Arrays.asList(5003L, 5004L, 5002L), ids);
        TextView count = (TextView) controller.get().findViewById(R.id.li_txt_usernum);
        waitFor(() -> "3".contentEquals(count.getText()));
        assertEquals("3", count.getText().toString());
    }

    // Another viewer (5005) enters after the watcher: the strip, scrolled to its end, pages in the
    // viewers past the ones it holds from the live server, and lists 5005 last. The answer to the
    // page's entering replaces the strip's viewers: 5005 enters once it is in, so that it can't put
    // back the three held before.
    @Test
    public void theStripPagesInAViewerWhoEnteredLater() throws Exception {
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) controller.get().roomUsersView.getUsersView();
        waitFor(() -> enterAnswers.count.get() == 1 && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(1, enterAnswers.count.get());
        java.net.HttpURLConnection enter = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/live/room/enter.json").openConnection();
        enter.setDoOutput(true);
        try (java.io.OutputStream out = enter.getOutputStream()) {
            out.write("roomId=9001&userId=5005".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(200, enter.getResponseCode());
        controller.get().roomUsersView.loadMoreUsers();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(5005L, controller.get().roomLogicManager.getUsers().get(3).userId);
    }

    // An administrator (5002) taps another administrator's picture (5003) among the viewers: the card
    // offers to manage, and the menu's silence reaches the live server, which the room says.
    @Test
    public void anAdministratorSilencesAnotherFromTheirCard() throws Exception {
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) controller.get().roomUsersView.getUsersView();
        waitFor(() -> list.getChildCount() == 3 && !controller.get().controlList.isEmpty());
        list.getChildAt(0).findViewById(R.id.sdv_user_avatar).performClick();
        String manage = controller.get().getString(R.string.qiju_li_room_user_manage);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomUserInfoDialog
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小橙子"));
        View manageView = ViewTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), manage);
        assertEquals(View.VISIBLE, manageView.getVisibility());
        manageView.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        String silence = controller.get().getString(R.string.qiju_li_room_silence);
        int item = java.util.Arrays.asList(shadowOf(menu).getItems()).indexOf(silence);
        shadowOf(menu).clickOnItem(item);
        String silenced = controller.get().getString(R.string.qiju_li_room_be_silence);
        waitFor(() -> silenced.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(silenced, ShadowToast.getTextOfLatestToast());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aGiftDearerThanTheCoinsIsRefusedAndTheRoomSaysSo() throws Exception {
        // live.json: 5002 has 1200 coins; three rockets at 500 cost 1500. The send goes out as the
        // gift panel posts it, and the live server computes the refusal.
        TextView anchorName = (TextView) controller.get().findViewById(R.id.li_txt_user_name);
        waitFor(() -> "晚星主播".contentEquals(anchorName.getText()));
        Gift rocket = new Gift();
        rocket.giftId = "3";
        rocket.price = 500;
        EventBusHelper.getInstance().post(new SendGiftEvent(0L, rocket, 3, 0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals(controller.get().getString(R.string.qiju_li_room_balance_insufficient),
                shadowOf(refusal).getMessage().toString());
        assertFalse(controller.get().isFinishing());
        try (InputStream in = new URL(server.url() + "/live/user/balance.json?userId=5002").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"coin\":\"1200\""));
        }
    }

    @Test
    public void aChatMessageShowsOnceTheServerHandsItBackUnlessItHoldsASensitiveWord() throws Exception {
        File words = new File(RuntimeEnvironment.getApplication().getFilesDir(), SensitiveWordFilter.WORD_FILE);
        try {
            Files.write(words.toPath(), "私下交易".getBytes(StandardCharsets.UTF_8));
            SensitiveWordFilter.getInstance().reload();
            TextView anchorName = (TextView) controller.get().findViewById(R.id.li_txt_user_name);
            waitFor(() -> "晚星主播".contentEquals(anchorName.getText()));
            final androidx.recyclerview.widget.RecyclerView.Adapter<?> messages =
                    controller.get().messagePanel.recyclerView.getAdapter();
            final int before = messages.getItemCount();

            EventBusHelper.getInstance().post(new TextChatMessage("来私下交易吧"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(before, messages.getItemCount());

            EventBusHelper.getInstance().post(new TextChatMessage("主播唱得好"));
            waitFor(() -> messages.getItemCount() > before);
            assertEquals(before + 1, messages.getItemCount());
        } finally {
            words.delete();
            SensitiveWordFilter.getInstance().reload();
        }
    }

    // The float window switched off on its settings page: leaving the room, overlays allowed, leaves
    // it instead of shrinking it into the float.
    @Test
    public void leavingTheRoomWithTheFloatSwitchedOffLeavesIt() {
        ActivityController<PersonalFloatActivity> settings = Robolectric.buildActivity(PersonalFloatActivity.class).setup();
        try {
            settings.get().findViewById(R.id.radioButton_close).performClick();
            ShadowSettings.setCanDrawOverlays(true);
            controller.get().onBackPressed();
            assertTrue(controller.get().isFinishing());
            assertFalse(FloatWindowManager.getInstance(controller.get()).isShowing());
        } finally {
            ShadowSettings.setCanDrawOverlays(false);
            settings.pause().stop().destroy();
            RuntimeEnvironment.getApplication().getSharedPreferences(PrefsConfig.PREFS_NAME, 0).edit().clear().commit();
        }
    }

    // Shrunk into the float window and opened again, the room takes its player back and the float goes.
    @Test
    public void theRoomOpenedAgainTakesItsPlayerBackFromTheFloat() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<RoomActivity> again = null;
        try {
            controller.get().onBackPressed();
            assertTrue(FloatWindowManager.getInstance(controller.get()).isShowing());
            StartedActivities starts = StartedActivities.record();
            RoomInfo room = new RoomInfo();
            room.anchorId = 5001L;
            room.roomId = 9001L;
            UserManager.enterRoom(opener.get(), room);
            again = Robolectric.buildActivity(RoomActivity.class, starts.next(opener.get())).setup();
            assertTrue(again.get().isRoomPrepared());
            assertFalse(FloatWindowManager.getInstance(again.get()).isShowing());
        } finally {
            ShadowSettings.setCanDrawOverlays(false);
            if (again != null) {
                again.get().finish();
                EventBusHelper.getInstance().unregister(again.get());
                again.pause().stop().destroy();
            }
            ReflectionHelpers.setStaticField(FloatWindowManager.class, "instance", null);
        }
    }

    // Offline, the follow button tells so and sends nothing; online, the live server records the
    // watcher following the anchor (live.json: 5003 doesn't follow 5001 yet).
    @Test
    public void followingTheAnchorNeedsTheNetworkAndReachesTheLiveServer() throws Exception {
        UserInfo watcher = new UserInfo();
        watcher.uid = 5003L;
        UserInfoHolder.setLogin(watcher);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        controller.get().followingView.performClick();
        assertEquals(controller.get().getString(R.string.qiju_li_room_net_error), ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        assertTrue(relation().contains("\"following\":false"));

        shadowOf(network).setActiveNetworkInfo(online);
        controller.get().followingView.performClick();
        waitFor(() -> relation().contains("\"following\":true"));
        assertTrue(relation().contains("\"following\":true"));
    }

    // The room's network receiver, registered as the page opens, takes the first broadcast as the
    // sticky one; a later change that leaves no network tells the watcher, one with a network doesn't.
    @Test
    public void aNetworkChangeThatLeavesNoNetworkIsToldInTheRoom() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts, ShadowToast.shownToastCount());
            shadowOf(network).setActiveNetworkInfo(online);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts, ShadowToast.shownToastCount());
            shadowOf(network).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(controller.get().getString(R.string.qiju_li_room_net_error), ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    // The room is closed while the anchor's card is open, before the watcher has swiped to another
    // anchor: the card closes with the room.
    @Test
    public void aRoomClosedBeforeAnySwipeClosesTheAnchorsCard() throws Exception {
        RoomUsersView users = controller.get().roomUsersView;
        waitFor(() -> ReflectionHelpers.getField(users, "anchorRoomInfo") != null);
        controller.get().findViewById(R.id.li_img_room_creator).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomUserInfoDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        EventBusHelper.getInstance().post(new ClosePlayRoomEvent());
        assertFalse(card.isShowing());
    }

    // The watcher, who has let the app use the microphone before, taps the mic link button and
    // allows what the system's prompt asks for: the link's apply dialog opens.
    @Test
    public void allowingThePromptOfTheMicLinkOpensItsApplyDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller.get().findViewById(R.id.iv_multimic).performClick();
        ShadowActivity.PermissionsRequest prompt = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        controller.get().onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[prompt.requestedPermissions.length]);
        assertTrue(controller.get().multimicApplyDialog.isShowing());
    }

    private String relation() {
        try (InputStream in = new URL(server.url() + "/live/user/relation.json?userId=5003&targetId=5001").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
