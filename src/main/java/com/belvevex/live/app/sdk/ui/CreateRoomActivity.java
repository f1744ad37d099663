/*
 * Runs the anchor's side of a live room, from setup to close. onCreate builds the presenter from
 * the intent's room info, sets up views and the phone and screen listeners, then loads the room. A
 * StartLiveEvent creates the live engine and arms a 15 s start timeout. The engine's onLiveStarted
 * callback cancels that timeout and starts the countdown, or first waits for a share result.
 * Main-thread EventBus handlers react to room-server broadcasts (PK, multimic applies, audio
 * seats, dice game, push state), and bottom-bar and dialog callbacks turn anchor taps into
 * room-server requests. State is shared through the liveFlags bits, the gift effect queue and the
 * static handler, which finishRoom empties.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.audio.AnchorSeatLayout;
import com.belvevex.live.app.sdk.ui.audio.AnchorSeatListener;
import com.belvevex.live.app.sdk.ui.dialog.GameListDialog;
import com.belvevex.live.app.sdk.ui.dialog.LinkModeDialog;
import com.belvevex.live.app.sdk.ui.dialog.LiveStartDialog;
import com.belvevex.live.app.sdk.ui.link.PkWindow;
import com.belvevex.live.app.sdk.ui.link.apply.MultimicApplyDialog;
import com.belvevex.live.common.bus.AppBackgroundEvent;
import com.belvevex.live.common.bus.AppForegroundEvent;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.bus.HomeEvent;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.module.home.event.RoomChangedEvent;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.live.model.AnchorSeat;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.live.model.CdnInfo;
import com.belvevex.live.core.live.model.CmsReport;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.live.model.LabelSetResult;
import com.belvevex.live.core.room.model.StickerLabel;
import com.belvevex.live.core.live.presenter.AnchorRoomPresenter;
import com.belvevex.live.core.live.presenter.RoomPresenter;
import com.belvevex.live.core.room.live.trace.TraceLogger;
import com.belvevex.live.core.room.pk.PkInviteManager;
import com.belvevex.live.core.room.pk.event.AnchorResponseEvent;
import com.belvevex.live.core.room.live.event.AnchorUserListEvent;
import com.belvevex.live.core.room.live.event.AudioAnchorBroadcastEvent;
import com.belvevex.live.core.room.live.event.AudioAnchorListEvent;
import com.belvevex.live.core.room.live.event.CancelLiveEvent;
import com.belvevex.live.core.room.live.event.ChatNoticeEvent;
import com.belvevex.live.core.room.live.event.CloseLiveRoomEvent;
import com.belvevex.live.core.room.live.event.DiceStatusEvent;
import com.belvevex.live.core.room.live.event.LinkNoticeEvent;
import com.belvevex.live.core.room.live.event.LinkReplyEvent;
import com.belvevex.live.core.room.live.event.LinkStatsEvent;
import com.belvevex.live.core.room.live.event.LoginRoomServerSuccessEvent;
import com.belvevex.live.core.account.LogoutEvent;
import com.belvevex.live.core.room.live.event.MultimicApplyEvent;
import com.belvevex.live.core.room.live.event.MultimicResponseEvent;
import com.belvevex.live.core.room.pk.event.PkApplyEvent;
import com.belvevex.live.core.room.live.event.PkCloseEvent;
import com.belvevex.live.core.room.live.event.PkStartEvent;
import com.belvevex.live.core.room.pk.event.PkStateEvent;
import com.belvevex.live.core.room.live.event.RoomNotExistEvent;
import com.belvevex.live.core.room.live.event.RoomReconnectEvent;
import com.belvevex.live.core.room.live.event.RoomUserUpdateEvent;
import com.belvevex.live.core.room.live.event.SocketReconnectPkCloseEvent;
import com.belvevex.live.core.room.live.event.StartLiveEvent;
import com.belvevex.live.core.live.room.stream.AnchorLiveRoom;
import com.belvevex.live.core.live.room.stream.LiveEventCallBackListener;
import com.belvevex.live.core.live.room.stream.LiveRoom;
import com.belvevex.live.core.live.room.stream.LiveRoomFactory;
import com.belvevex.live.core.live.room.stream.StreamStateReporter;
import com.belvevex.live.core.live.share.ShareResultEvent;
import com.belvevex.live.lib.widget.app.ActivityStack;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.LoadingDialog;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.lib.widget.ui.alert.AlertDialogBuilder;
import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;
import com.belvevex.live.media.beauty.model.BeautyItem;
import com.belvevex.live.media.beauty.model.BeautyParams;
import com.belvevex.live.media.config.LinkConfig;
import com.belvevex.live.media.config.PushConfig;
import com.belvevex.live.core.event.CameraStatusEvent;
import com.belvevex.live.media.event.EffectItemCreateEndEvent;
import com.belvevex.live.media.event.FlashNotSupportEvent;
import com.belvevex.live.media.event.PushFailEvent;
import com.belvevex.live.media.event.PushPauseEvent;
import com.belvevex.live.media.event.PushStartEvent;
import com.belvevex.live.media.event.StreamInfoEvent;
import com.belvevex.live.media.phone.listener.CallStateListener;
import com.belvevex.live.media.pusher.LivePusher;
import com.belvevex.live.medialibrary.mic.receiver.PhoneReceiver;
import com.belvevex.live.medialibrary.mic.receiver.ScreenStateReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anchor's room page. It takes bottom-bar taps, apply-list decisions, PK window closes, seat
 * taps, game-list picks and link-mode choices as the listeners it implements, and most of them end
 * in a roomLogicManager request or a liveEngine call.
 */
public class CreateRoomActivity extends RoomBaseActivity
        implements OnBottomBarClickListener,
        MultimicApplyDialog.Callback, // 连麦申请的用户列表
        PkWindow.OnCloseListener,
        AnchorSeatListener,
        GameListDialog.EnterListener,
        LinkModeDialog.Listener {
    /**
     * Set true at the start of onCreate and false in finish. Being static and volatile, other code
     * on any thread reads whether an anchor room page is currently open.
     */
    public static volatile boolean isAlive;
    protected TextView captureText;
    private AnchorRoomBottomBar bottomBar2;
    private final static String TAG = "CreateRoomActivity";

    /**
     * Bit set by showCountdown and cleared by the next PushStartEvent. While it is set, a push
     * failure or a missing room closes the room with the timeout dialog instead of the full
     * finishLive2 path.
     */
    private final static int STATUS_ANCHOR_LOCK = 1;

    /**
     * Bit 4 (value 16), set by onLiveStarted when the start event asks for a share. Whichever
     * comes first, the share result or onResume, clears it and shows the countdown. showCountdown
     * does nothing while it is set.
     */
    private final static int FLAGS_WAITING_FOR_SHARE = 1 << 4;

    // show the next queued gift effect
    private final static int MSG_NEXT_EFFECT = 6600001;

    // load the resources of the current gift effect
    private final static int MSG_LOAD_EFFECT = 6600002;

    /**
     * Bit set of pending start states; 0 means nothing is pending. Example: with a share wanted it
     * becomes 16, then the share result clears it to 0, showCountdown sets it to 1, and the first
     * PushStartEvent brings it back to 0.
     */
    private int liveFlags = 0;

    /**
     * Makes the start time and reportLiveStart happen once per page. Later PushStartEvents, such
     * as those after a pause, only report "recover".
     */
    private boolean hasReportedLive = false;

    /**
     * Set by the room-server login event. finishLive2 sends its second stream report only when
     * this is true.
     */
    private boolean loginSucceeded = false;

    /**
     * The last label with a positive sticker id. It is passed to StickerActivity so the editor
     * opens on the current label, and it is cleared when a non-positive label arrives.
     */
    private StickerLabel stickerLabel;
    /**
     * Starts true, so the first toggle asks the room logic to turn the mic off.
     */
    private boolean micEnabled = true;

    LiveStartDialog liveStartDialog;

    PkWindow pkWindow;
    LoadingDialog loadingDialog;
    /**
     * Posted 15 s after StartLiveEvent. onLiveStarted removes it, so it only runs if the stream
     * never reports in.
     */
    private Runnable startTimeoutTask;
    /**
     * Stored before resetDiceGame creates the engine, because onLiveStarted later reads its liveId
     * and needShare from here.
     */
    private StartLiveEvent startLiveEvent;

    private RoomLiveFinishedView liveFinishedView;
    private RoomForbidView forbidView;
    private LiveCountdownTextView countdownView;
    /**
     * Filled from PkStateEvent. 0 means no own apply is pending, and cancelMyApply resets it to 0
     * after sending the cancellation.
     */
    private long myApplyId; // 当前用户的连麦 ID

    private AnchorSeatLayout audioAnchorList;

    private EffectTipView effectTipView;

    /**
     * Maps lower-cased effect names to the string resource shown in the effect tip. Names missing
     * from the map show no tip.
     */
    private HashMap<String, Integer> effectIdMap;
    /**
     * FIFO of special gifts that arrived while another effect was playing. handleMessage takes
     * them one at a time.
     */
    private LinkedList<Gift> pendingEffects;
    /**
     * The effect now loading or playing. null means the queue is idle, so the next special gift
     * starts at once instead of being queued.
     */
    private Gift currentEffect;
    /**
     * Created once in initViews. onBackground posts it for 5 minutes, and onForeground removes it
     * again.
     */
    private Runnable finishLiveTask;

    AnchorRoomPresenter roomPresenter;
    private MultimicApplyDialog multimicApplyDialog;
    /**
     * Pending applies, kept only to decide whether the bar shows the multimic badge. Opening the
     * apply list empties it.
     */
    private List<ApplyInfo> multimicApplyList = new ArrayList<>();

    private PhoneStateListener2 phoneListener;
    private ScreenStateListener screenListener;
    private LinkModeDialog connectDialog;
    private GameListDialog gameListDialog;

    /**
     * Places the audio seat list beside the video container, right of the message panel. It is 44
     * dp wide, sits 15 dp below the users view's bottom edge, and uses 15 dp spacing. It runs when
     * an audio room starts, 200 ms after the stream starts, and 500 ms after a PK starts.
     */
    final void layoutFloatingViews() {
        int spacing = ScreenUtils.dp2px(this, 15.0f);
        int width = ScreenUtils.dp2px(this, 44.0f);
        int bottomBarTop = getBottomBarTop();

        // A bottom edge of 0 means the users view has not been laid out yet. The layout listener
        // calls back here once the edge is non-zero and then removes itself, so placement happens
        // once per deferral.
        if (bottomBarTop == 0) {
            roomUsersView.addOnLayoutChangeListener(new BottomBarLayoutListener(this));
            return;
        }


        roomUsersView.removeOnLayoutChangeListener(null);


        // Audio list widget
        audioAnchorList.attach(videoContainer, (int) messagePanel.getY(), width, bottomBarTop +
                spacing, width, spacing);
    }

    /**
     * Only a non-zero id is cancelled, and resetting it to 0 means repeated triggers (call, screen
     * off, logout, finish) send at most one cancellation per apply.
     */
    private void cancelMyApply() {
        if (myApplyId != 0) {
            PkInviteManager.getInstance().applyPk(myApplyId, false);
            myApplyId = 0;
        }
    }

    /**
     * Ends the PK only on this side: endPk stops the engine's PK and restores the room mode
     * without asking the server. It is used when the server itself announces the close, and a pkId
     * of 0 means there is nothing to end.
     */
    private void closePkIfActive() {
        if (this.getRoomInfo().isPkMode()) {
            if (this.getRoomInfo().pkId != 0) {
                this.endPk(this.getRoomInfo().pkId);
            }
        }
    }

    /**
     * Asks the room server to close the current PK. The local teardown then follows through the
     * close broadcast handled by closePkIfActive. A pkId of 0 sends nothing.
     */
    final void stopPk() {
        if (this.getRoomInfo().isPkMode()) {
            if (this.getRoomInfo().pkId != 0) {
                this.roomLogicManager.requestClosePk(this.getRoomInfo().pkId);
            }
        }
    }

    /**
     * Full end of the live. It reports "down" with the room, the time and the live id, closes the
     * tool dialogs, releases the engine and shows the finished view, then reports again if the
     * room-server login succeeded, and finally closes the room. Its callers are the confirm
     * dialog, the close-room event, the 5-minute background task, and push failure or a missing
     * room while liveFlags is clear.
     */
    final void finishLive2() {
        Logger.log(TAG, "finishLive()");
        StreamStateReporter.report("down", this.getRoomInfo().roomId, Analytics.Clock.now(), this.getRoomInfo().liveId);
        dismissDialogs();
        releaseLiveResources();
        if (loginSucceeded) {
            StreamStateReporter.report(UserManager.getInstance().getUserId(), this.getRoomInfo().roomId);
        }

        // finishRoom also clears the handler, which drops a still-pending start timeout or
        // background finish task.
        finishRoom();
    }

    /**
     * Runnable for the 5-minute background timer. The weak reference keeps the delayed post from
     * holding the activity, and a collected activity makes run do nothing.
     */
    static class FinishLiveTask implements Runnable {
        WeakReference<CreateRoomActivity> activityRef;

        public FinishLiveTask(CreateRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (null != activityRef.get()) {
                activityRef.get().finishLive2();
            }
        }
    }

    /**
     * Reads the users view's bottom edge. The layout code treats 0 as "not laid out yet".
     */
    final int getBottomBarTop() {
        return roomUsersView.getVeritableBottom();
    }

    /**
     * The seat layout is built once from the room info with default style. The room type and the
     * change listener are set on every call.
     */
    private void initAudioList() {
        if (audioAnchorList == null) {
            audioAnchorList = new AnchorSeatLayout(AnchorSeat.fromRoom(getRoomInfo()),
                    AnchorSeatLayout.Style.defaults());
        }
        rootLayout.setRoomType(getRoomInfo().roomType);
        audioAnchorList.setChangeListener(this);
    }

    /**
     * Replaces whatever the base bar holds with the anchor bar. Audio rooms hide the camera and
     * game buttons because they have no video.
     */
    private void initBottomBar() {
        bottomBar.removeAllViews();
        bottomBar2 = new AnchorRoomBottomBar(this);
        bottomBar2.setOnBottomBarClickListener(this);
        bottomBar.addView(bottomBar2);
        if (getRoomInfo().isAudioRoom()) {
            bottomBar2.setCameraViewVisible(false);
            bottomBar2.setGameButtonVisible(false);
        }
    }

    /**
     * One-time page setup, called from onCreate after super.onCreate. It resets the dice panels,
     * registers the phone and screen listeners, builds the finished, forbid and loading views,
     * shows the start dialog, stretches the room layout to full size and creates the background
     * finish task.
     */
    private void initViews() {
        dicePrepare.enableStart();
        dicePlaying.reset();

        if (phoneListener == null) {
            phoneListener = new PhoneStateListener2(this);
        }
        // Both listeners registered here are removed again in finish.
        PhoneReceiver.addListener(phoneListener);
        if (screenListener == null) {
            screenListener = new ScreenStateListener(this);
        }
        ScreenStateReceiver.addListener(screenListener);
        liveFinishedView = new RoomLiveFinishedView(this);
        forbidView = new RoomForbidView(this);


        loadingDialog = new LoadingDialog(this);
        initBottomBar();
        // The enter animation pairs with the bottom-out animation set in finish.
        overridePendingTransition(R.anim.qiju_li_dialog_bottom_in, 0);

        liveStartDialog = new LiveStartDialog(this);
        liveStartDialog.show();

        multimicApplyDialog = new MultimicApplyDialog(this);
        multimicApplyDialog.setMultimicApplyListCallback(this);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) roomLayout.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        roomLayout.setLayoutParams(params);
        roomLayout.setBackgroundResource(R.drawable.qiju_room_live_start_bg);
        roomLayout.setVisibility(View.VISIBLE);


        effectTipView = (EffectTipView) roomLayout.findViewById(R.id.effect_tip_view);

        initAudioList();

        finishLiveTask = new CreateRoomActivity.FinishLiveTask(this);
    }

    /**
     * Asks the server for a fresh apply list, which comes back as AnchorUserListEvent and fills
     * the dialog. Clearing the local list and hiding the badge treats the current applies as seen.
     */
    private void showMultimicList() {
        roomLogicManager.requestApplyList(getRoomInfo().roomType);
        multimicApplyDialog.show();
        multimicApplyList.clear();
        bottomBar2.setMultimicStateVisible(false);
    }

    /**
     * Tears the stream down and shows the finished view. It releases the engine, resets the
     * surface, hides the keyboard and closes the guard, gift, notice and bar popup dialogs. The
     * view is added only if it has no parent, so a second call does not add it twice.
     * onBackPressed checks for this view to skip its confirm dialog.
     */
    private void releaseLiveResources() {
        LiveRoom live = liveEngine;
        if (live != null) {
            live.release();
        }
        if (surfaceView != null) {
            ((TopSurfaceView) surfaceView).reset();
        }
        roomInputView.setSoftKeyboardVisible(false);
        if (this.guardBuyDialog != null && this.guardBuyDialog.isShowing()) {
            this.guardBuyDialog.dismiss();
        }
        if (this.giftDialog != null && this.giftDialog.isShowing()) {
            this.giftDialog.dismiss();
        }
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        if (bottomBar2 != null && bottomBar2.isPopupShowing()) {
            bottomBar2.dismissPopup();
        }
        liveFinishedView.setUserInfo(getRoomInfo());
        if (liveFinishedView.getParent() == null) {
            roomLayout.addView(liveFinishedView);
        }
    }

    /**
     * Runs once per page: the countdown view stays set after it ends, and nothing happens while a
     * share is awaited. It starts publishing, centres a countdown 50 dp above the middle, and sets
     * the lock bit until the first PushStartEvent.
     */
    private void showCountdown() {
        if (countdownView == null && !hasFlag(FLAGS_WAITING_FOR_SHARE)) {
            LiveRoom live = liveEngine;
            if (live != null) {
                live.startPublish();
            }
            countdownView = new LiveCountdownTextView(this, new CountdownListener(this));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            lp.bottomMargin = ScreenUtils.dp2px(this, 50);
            roomLayout.addView(countdownView, lp);
            countdownView.startCountdown();
            setFlag(STATUS_ANCHOR_LOCK);
        }
    }

    /**
     * True when no start state is pending. The failure handlers use it to choose between the full
     * finishLive2 and the timeout dialog.
     */
    private boolean isFlagsClear() {
        return liveFlags == 0;
    }

    private void stopPkAndMyApply() {
        stopPk();
        cancelMyApply();
    }

    /**
     * Requires every bit of flag to be set. With single-bit flags such as 1 or 16, this is a plain
     * bit test.
     */
    private boolean hasFlag(int flag) {
        return (liveFlags & flag) == flag;
    }

    private void setFlag(int flag) {
        liveFlags |= flag;
    }

    private void clearFlag(int flag) {
        liveFlags &= ~flag;
    }

    /**
     * On OK, FinishLiveConfirmListener runs finishLive2; cancel does nothing.
     */
    private void showConfirmDialog(int msgResId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessageRes(msgResId);
        builder.setPositiveText(getString(R.string.qiju_li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.qiju_li_sdk_btn_cancel));
        builder.setListener(new FinishLiveConfirmListener(this));
        builder.show();
    }

    /**
     * Ends the PK and the own apply as soon as a call rings or is picked up. The idle state is
     * ignored. The weak reference lets the listener outlive the page without holding it.
     */
    private static class PhoneStateListener2 implements CallStateListener {
        WeakReference<CreateRoomActivity> activityRef;

        PhoneStateListener2(CreateRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state) {
            if (activityRef.get() == null) return;

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    CreateRoomActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.stopPkAndMyApply();
                    }
                    break;
            }
        }
    }

    /**
     * Ends the PK and the own apply when the screen turns off. Screen-on and unlock do nothing.
     */
    private static class ScreenStateListener implements ScreenStateReceiver.ScreenStateListener {
        WeakReference<CreateRoomActivity> activityRef;

        public ScreenStateListener(CreateRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {
            if (activityRef.get() != null) {
                activityRef.get().stopPkAndMyApply();
            }
        }

        @Override
        public void onUserPresent() {

        }
    }

    /**
     * Does nothing without a PK window or when mode already equals the room type. Mode 0 leaves
     * the PK view, 2 enters it, and 1 only records the type. The new type is then pushed to the
     * engine. Example: endPk on a room whose PK window was never built leaves roomType unchanged.
     */
    private void setRoomMode(int mode) {
        if (pkWindow == null || mode == this.getRoomInfo().roomType) return;
        switch (mode) {
            case 0:
                pkWindow.exitPkMode();
                break;
            case 1:
                break;
            case 2:
                pkWindow.enterPkMode();
                break;
        }
        this.getRoomInfo().roomType = mode;
        liveEngine.setRoomType(this.getRoomInfo().roomType);
    }

    /**
     * Reapplies the stored beauty params. handleMessage calls it when the effect queue runs dry,
     * so the anchor's own look returns after the last gift effect.
     */
    public void notifyMultimicUpdate() {
        roomLogicManager.applyEffect(beautyParams);
    }

    /**
     * Audio rooms go straight to the apply list. Video rooms open the link-mode dialog, which is
     * created once and reused.
     */
    @Override
    public void onMultimicClick() {
        if (getRoomInfo().isAudioRoom()) {
            showMultimicList();
        } else {
            if (connectDialog == null) {
                connectDialog = new LinkModeDialog(this);
                connectDialog.setListener(this);
            }
            connectDialog.show();
        }
    }

    @Override
    public void onStickerClick() {
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra("Label", stickerLabel);
        startActivity(intent);
    }

    @Override
    public void onToggleMic() {
        micEnabled = !micEnabled;
        roomLogicManager.setMicEnabled(micEnabled);
    }

    /**
     * OK on this dialog ends the PK and the own apply through EndConnectionConfirmListener; it
     * does not end the live.
     */
    @Override
    public void onEndLiveClicked() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessageRes(R.string.qiju_li_room_make_sure_to_end_connection);
        builder.setPositiveText(getString(R.string.qiju_li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.qiju_li_sdk_btn_cancel));
        builder.setListener(new EndConnectionConfirmListener(this));
        builder.show();
    }

    /**
     * The extra tells the apply page whether the engine already carries at least one linked guest.
     */
    @Override
    public void onMultimicApplyClicked() {
        Intent intent = new Intent(this, MultimicMyApplyActivity.class);
        intent.putExtra("room_params", getRoomInfo());
        intent.putExtra("user_multimiced", liveEngine.getLinkCount() > 0);
        startActivity(intent);
    }

    @Override
    public void onSwitchCamera() {
        roomLogicManager.switchCamera();
    }

    @Override
    public void onCloseMultimic() {
        showMultimicList();
    }

    @Override
    public void toggleSettingsDialog() {
        if (null != this.settingsDialog) {
            if (!this.settingsDialog.isShowing()) {
                this.settingsDialog.show();
            } else {
                this.settingsDialog.dismiss();
            }
        }
    }

    @Override
    public void onFilterClicked() {
        beautyAdjustDialog.show();
    }

    /**
     * If the game float button is visible, the tap goes to the base handler for the running game.
     * Otherwise it reports dice state 0, resets the local state and slides the prepare panel in,
     * and DiceExpandListener seats the anchor after the animation.
     */
    @Override
    public void onGameClick() {
        if (gameFloatButton != null && gameFloatButton.isVisible()) {
            onGameButtonClick();
            return;
        }

        roomLogicManager.sendDiceState(0);
        diceState = 0;
        dicePrepare.setVisibility(View.VISIBLE);
        dicePrepare.show(true, new DiceExpandListener(this));
    }

    /**
     * 显示游戏列表
     */
    @Override
    public void showGameList() {
        if (gameListDialog == null) {
            gameListDialog = new GameListDialog(this);
            gameListDialog.enterListener = this;
        }
        gameListDialog.show();
    }

    @Override
    public void toggleToolsDialog() {
        if (toolsDialog != null) {
            if (!toolsDialog.isShowing()) {
                toolsDialog.show();
            } else {
                toolsDialog.dismiss();
            }
        }
    }

    /**
     * Removes the receivers first, then ends the PK and the own apply after super.finish, clears
     * isAlive and sets the exit animation. The EventBus registration is dropped here and again in
     * onDestroy.
     */
    @Override
    public void finish() {
        PhoneReceiver.removeListener(phoneListener);
        ScreenStateReceiver.removeListener(screenListener);
        super.finish();
        stopPkAndMyApply();
        isAlive = false;
        overridePendingTransition(0, R.anim.qiju_li_dialog_bottom_out);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Closes the tools, more and settings dialogs if they exist; finishLive2 calls it before the
     * finished view appears.
     */
    public void dismissDialogs() {
        if (toolsDialog != null) {
            toolsDialog.dismiss();
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
    }

    /**
     * This runs the gift effect queue, one effect at a time. Loading an effect leads to
     * onEventEffectItemCreateEnd, which schedules MSG_NEXT_EFFECT 10 s later. That message either
     * clears the current effect or takes the next one, resets the effect with BeautyParams(0), and
     * schedules MSG_LOAD_EFFECT 2 s later to load it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Messages the base class handles are not looked at here.
        if (super.handleMessage(msg)) {
            return true;
        }
        switch (msg.what) {
            case MSG_NEXT_EFFECT:
                // An empty queue ends the effect run: currentEffect becomes null so the next
                // special gift starts at once, and the stored beauty params come back.
                if (pendingEffects.isEmpty()) {
                    currentEffect = null;
                    notifyMultimicUpdate();
                } else {
                    currentEffect = pendingEffects.poll();
                    roomLogicManager.applyEffect(new BeautyParams(0));
                    RoomBaseActivity.mHandler.sendEmptyMessageDelayed(MSG_LOAD_EFFECT, 2000);
                }
                return true;
            case MSG_LOAD_EFFECT:
                // showFloatButton loads the gift of currentEffect. It returns without loading if
                // the effect was cleared during the 2 s wait.
                showFloatButton();
                return true;
        }
        // Any other what is also reported as handled.
        return true;
    }

    /**
     * roomPresenter is assigned before super.onCreate runs, so it is already set for any call the
     * base makes from there.
     */
    @Override
    protected RoomPresenter createRoomSession() {
        return roomPresenter;
    }

    /**
     * The surface view is created before the layout is inflated, and the presenter is told once
     * roomLayout has been found.
     */
    @Override
    public void initContentView() {
        statusBarEnabled = false;
        surfaceView = new TopSurfaceView(this);
        setContentView(R.layout.qiju_li_activity_room);
        roomLayout = (FrameLayout) findViewById(R.id.li_room_root_view);
        roomPresenter.onContentViewCreated();
    }

    /**
     * When the finished or forbid view is on screen, the live is already over, so back stops the
     * engine and closes at once. Otherwise it asks whether to end the live.
     */
    @Override
    public void onBackPressed() {
        if (roomLayout.indexOfChild(liveFinishedView) >= 0 || roomLayout.indexOfChild(forbidView) >= 0) {
            liveEngine.stopLive(false);
            finish();
        } else {
            showConfirmDialog(R.string.qiju_li_room_finish_live);
        }
    }

    /**
     * Going to the background re-sends the mic state of each seat with a non-zero state (audio
     * rooms only), ends the PK and own apply, reports app state 1, and pauses the engine and the
     * room logic. If the app does not return within 300000 ms (5 minutes), finishLiveTask ends the
     * live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackground(AppBackgroundEvent event) {
        Logger.log(TAG, "FUNC onBackground");
        for (AnchorSeat item : audioAnchorList.getSeats()) {
            if (item != null) {
                if (item.micState != 0) {
                    syncAnchorState(item);
                }
            }
        }
        stopPkAndMyApply();
        roomLogicManager.reportAppState(1);

        AnchorLiveRoom liveRoom = liveEngine;
        if (liveRoom != null) {
            liveRoom.onBackground();
        }
        roomLogicManager.pause();
        // 后台开启定时器，5分钟后结束直播
        RoomBaseActivity.mHandler.postDelayed(finishLiveTask, 300000L);
    }

    /**
     * Toasts on the top activity because another page may cover this room. Result 3 shows the
     * anchor-logout text, 4 the already-linked text, 1 the connect tip, and any other value the
     * refusal text. AnchorResponseEvent is re-posted first for other listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorMultimicResponseToUser(MultimicResponseEvent event) {
        EventBusHelper.getInstance().post(new AnchorResponseEvent());
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            activity = this;
        }
        if (event.result == 3) {
            // 主播已下线
            ToastUtils.show(activity, R.string.qiju_li_room_anchor_logout);
        } else if (event.result == 4) {
            ToastUtils.show(activity, R.string.qiju_li_room_anchor_already_multimic);
        } else if (event.result == 1) {
            ToastUtils.show(activity, R.string.qiju_li_room_mic_connect_tips1);
        } else {
            ToastUtils.show(activity, R.string.qiju_li_room_multimic_refuse);
        }
    }

    /**
     * Audio rooms list only seat applies. Video rooms list link and PK applies together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorUserList(AnchorUserListEvent event) {
        if (getRoomInfo().isAudioRoom()) {
            multimicApplyDialog.setData(event.seatApplies, null);
        } else {
            multimicApplyDialog.setData(event.linkApplies, event.pkApplies);
        }
    }

    /**
     * A joined broadcast adds a seat built from the apply; otherwise the seat with that user id is
     * removed. Video rooms ignore these broadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAudioRoomAnchorsBroadcast(AudioAnchorBroadcastEvent event) {
        if (getRoomInfo().isAudioRoom()) {
            if (event.joined) {
                audioAnchorList.addSeat(AnchorSeat.fromApply(event.anchor));
            } else {
                audioAnchorList.removeSeat(event.anchor.userId);
            }
        }
    }

    /**
     * The full list replaces every seat: the layout is cleared and rebuilt in the broadcast's
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAudioRoomAnchorsList(AudioAnchorListEvent event) {
        if (getRoomInfo().isAudioRoom()) {
            audioAnchorList.clear();
            for (ApplyInfo info : event.anchors) {
                audioAnchorList.addSeat(AnchorSeat.fromApply(info));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCamerLingtingNotSupportBro(FlashNotSupportEvent event) {
        ToastUtils.show(this, R.string.qiju_li_room_not_support_before_flash);
    }

    /**
     * Only acts while an effect is current. Every finished load schedules the next step 10 s
     * later, and handleMessage adds a 2 s gap before the next load. Example: three gifts at once
     * play about 12 s apart, plus each load time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEffectItemCreateEnd(EffectItemCreateEndEvent event) {
        if (event != null && event.item != null) {
            Logger.log(TAG, "onEventEffectItemCreateEnd(),bean.id:" + event.item.id);
        }
        if (currentEffect == null) {
            return;
        }
        // The name is lower-cased before lookup, so a name that differs from a key only in case
        // still finds its tip. effectName must not be null here.
        Integer id = effectIdMap.get(currentEffect.effectName.toLowerCase());
        if (id != null) {
            effectTipView.showTipResource(id);
        }
        RoomBaseActivity.mHandler.sendEmptyMessageDelayed(MSG_NEXT_EFFECT, 10 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetLable(StickerLabel event) {
        // A positive sticker id shows the sticker. Any other value clears the stored label and
        // removes the view.
        if (event.stickerId > 0) {
            stickerLabel = event;
            showTextSticker(stickerContent, event);
        } else {
            if (stickerLabel != null) {
                stickerLabel = null;
            }
            removeTextSticker(stickerContent);
        }
    }

    /**
     * Cancelling before the stream starts closes the page without the stream reports or the
     * finished view of finishLive2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleCancleLive(CancelLiveEvent event) {
        TraceLogger.log(TAG, CreateRoomActivity.class, "onEventHandleCancleLive", "cancle live");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleCloseLiveRoom(CloseLiveRoomEvent event) {
        Logger.log(TAG, "onEventHandleCloseLiveRoom(),finishLive");
        finishLive2();
    }

    /**
     * Stores the login info for the users view and enables the second report in finishLive2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleLoginRoomServerSuccess(LoginRoomServerSuccessEvent event) {
        TraceLogger.log(TAG, CreateRoomActivity.class, "onEventHandleLoginRoomServerSuccess",
                "登录服务器成功，开始推流上报");
        roomUsersView.setLoginInfo(event.loginInfo);
        loginSucceeded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleRoomReconnectBro(RoomReconnectEvent event) {
        DebugLog.i(TAG, "onEventHandleRoomReconnectBro()");
        addSystemMsg(getString(R.string.qiju_li_room_system_msg_anchor_reconnect));
    }

    /**
     * The event is stored before resetDiceGame builds the engine, because the engine's start
     * callback reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleStartLive(StartLiveEvent event) {
        startLiveEvent = event;
        loadingDialog.show();
        // The live engine starts on the live id; it reports the stream up to onLiveStarted.
        resetDiceGame();
        startTimeoutTask = new StartLiveTimeoutTask(this);
        // If onLiveStarted has not removed this within 15000 ms, StartLiveTimeoutTask closes the
        // room with the timeout dialog.
        RoomBaseActivity.mHandler.postDelayed(startTimeoutTask, 15000L);
        sendGetFloatButtonRequest();
        // Audio rooms place their seat list now. Every room is placed again 200 ms after the
        // stream starts.
        if (this.getRoomInfo().isAudioRoom()) {
            layoutFloatingViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHome(HomeEvent event) {
        Logger.log(TAG, "onEventHome()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveControllerEvent(CameraStatusEvent event) {
        if (bottomBar2 != null) {
            bottomBar2.onCameraStatusChanged(event);
        }
    }

    /**
     * With no start state pending, the live ends fully with the finished view. While the countdown
     * lock or the share wait is set, the room just closes with the timeout dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveFailBro(PushFailEvent event) {
        TraceLogger.log(TAG, CreateRoomActivity.class, "onEventLiveFailBro", "直播失败，关闭房间");
        if (isFlagsClear()) {
            Logger.log(TAG, "onEventLiveFailBro(),finishLive");
            finishLive2();
        } else {
            finishRoom();
            showFragmentDialog(10002, getString(R.string.qiju_li_room_live_error_timeout));
        }
    }

    /**
     * "break" is later matched by "recover" when the push starts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLivePause(PushPauseEvent event) {
        DebugLog.i(TAG, "onEventLivePause()");
        StreamStateReporter.report("break");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveShare(ShareResultEvent event) {
        TraceLogger.log(RoomBaseActivity.class.getSimpleName(), CreateRoomActivity.class,
                "onEventLiveShare", "分享回调执行了");
        // The share result and onResume both check this bit. Whichever runs first clears it and
        // starts the countdown, and the other finds it clear.
        if (hasFlag(FLAGS_WAITING_FOR_SHARE)) {
            clearFlag(FLAGS_WAITING_FOR_SHARE);
            showCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(LogoutEvent event) {
        stopPkAndMyApply();
    }

    /**
     * Removal relies on ApplyInfo equality. The badge shows while at least one apply is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMultimicApply(MultimicApplyEvent event) {
        if (event.added) {
            multimicApplyList.add(event.apply);
        } else {
            multimicApplyList.remove(event.apply);
        }
        if (multimicApplyList.size() > 0) {
            bottomBar2.setMultimicStateVisible(true);
        } else {
            bottomBar2.setMultimicStateVisible(false);
        }
    }

    /**
     * Remembers the own apply so a call, screen-off, logout or finish can cancel it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyApplyBroadcast(PkStateEvent event) {
        myApplyId = event.userId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKCloseBroadcast(PkCloseEvent event) {
        closePkIfActive();
    }

    /**
     * pkId is stored before startPk so that a later close can find it. The apply dialog closes
     * because its pending decision no longer applies once the PK runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKStartBroadcast(PkStartEvent event) {
        this.getRoomInfo().pkId = event.pkId;
        startPk(this.getRoomInfo().pkId);
        EventBusHelper.getInstance().post(new PkApplyEvent());
        if (multimicApplyDialog != null && multimicApplyDialog.isShowing()) {
            multimicApplyDialog.dismiss();
        }
    }

    /**
     * Same split as a push failure: with flags clear the live ends fully, otherwise the room
     * closes with the timeout dialog. The loading dialog is dismissed first in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomNotExist(RoomNotExistEvent event) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isFlagsClear()) {
            Logger.log(TAG, "onEventRoomNotExist(),finishLive");
            finishLive2();
        } else {
            finishRoom();
            showFragmentDialog(10002, getString(R.string.qiju_li_room_live_error_timeout));
        }
    }

    /**
     * Code 0 means the label was set. The stream state is reported and a chat notice of type 7 is
     * posted; any other code shows the sticker hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetLable(LabelSetResult event) {
        if (event.code == 0) {
            StreamStateReporter.report(UserManager.getInstance().getUserId());
            EventBusHelper.getInstance().post(new ChatNoticeEvent("", 7));
        } else {
            ToastUtils.show(getApplicationContext(), R.string.qiju_li_room_sticker_set_hint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSocketReconnectPKCloseBroadcast(SocketReconnectPkCloseEvent event) {
        closePkIfActive();
    }

    /**
     * Clears the countdown lock. The first push start stamps the start time and reports the live
     * start; every push start reports "recover".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventonEventLiveStartBro(PushStartEvent event) {
        clearFlag(STATUS_ANCHOR_LOCK);
        if (!hasReportedLive) {
            hasReportedLive = true;
            this.getRoomInfo().startTime = Analytics.Clock.now();
            roomLogicManager.reportLiveStart();
        }
        StreamStateReporter.report("recover");
    }

    /**
     * Reports app state 2 and removes the pending 5-minute finish task, so a return within that
     * time keeps the live going. The engine is resumed as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForeground(AppForegroundEvent event) {
        Logger.log(TAG, "FUNC onForeground");
        roomLogicManager.reportAppState(2);
        resumeLive();
        RoomBaseActivity.mHandler.removeCallbacks(finishLiveTask);
        LivePusher pusher = liveEngine;
        if (pusher != null) {
            pusher.onActivityResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventReportCms(CmsReport event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameDiceStatus(DiceStatusEvent event) {
        final int status = event.status;
        // Statuses 1 and 2 hide every dice view. Any other status starts a round, unless diceState
        // is 2, in which case only game state 2 is reported.
        if (status == 2 || status == 1) {
            if (isGameButtonShown()) {
                gameFloatButton.hide();
            }
            if (dicePrepare != null && dicePrepare.isShowing()) {
                dicePrepare.hide(true, new DiceCollapseListener(this));
            }
            if (dicePlaying != null && dicePlaying.isShowing()) {
                dicePlaying.hide(true, new DicePlayingHideListener(this));
            }
        } else {
            if (diceState == 2) {
                roomLogicManager.sendDiceState(2);
                return;
            }


            dicePrepare.reset();
            dicePrepare.setDefaultPlayer(buildAnchorUserInfo());
            // If the panel is already up or the game button is showing, players are filled in at
            // once. Otherwise the panel slides in first and DicePlayersListener fills it after the
            // animation.
            if (dicePrepare.isShowing() || isGameButtonShown()) {
                dicePrepare.setPlayers(event.players);
                dicePrepare.startCountdown();
            } else {
                dicePrepare.setVisibility(View.VISIBLE);
                dicePrepare.show(true, new DicePlayersListener(this, event));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Order matters: the queue and flags come first, and the presenter gets the room params before
     * super.onCreate. Views are built before captureText, which resetDiceGame writes later.
     * loadRoom comes last, so room events meet finished views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pendingEffects = new LinkedList<>();
        isAlive = true;
        isAnchorRoom = true;
        RoomInfo roomParams = (RoomInfo) getIntent().getSerializableExtra("room_params");
        roomPresenter = new AnchorRoomPresenter(this);
        roomPresenter.setRoomParams(roomParams);
        // isAnchorRoom and roomPresenter must be set before this call so the base class can see
        // them.
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);

        initViews();
        captureText = (TextView) roomLayout.findViewById(R.id.tvCapture);

        effectIdMap = new HashMap<>();
        effectIdMap.put("hez_ztt_fu", R.string.qiju_li_room_beauty_turned);
        effectIdMap.put("xiaobianzi_zh_fu", R.string.qiju_li_room_beauty_smail);
        effectIdMap.put("xiaoxueshen_ztt_fu", R.string.qiju_li_room_beauty_blow);

        roomPresenter.loadRoom();
    }

    /**
     * The engine pause is forwarded after the base pause and the page-end call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPageEnd("c_movie_cgomc93g");
        LivePusher pusher = liveEngine;
        if (pusher != null) {
            pusher.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart("c_movie_cgomc93g");
        LivePusher pusher = liveEngine;
        if (pusher != null) {
            pusher.onActivityResume();
        }
        // Returning from a share page without a share result still clears the wait and starts the
        // countdown.
        if (hasFlag(FLAGS_WAITING_FOR_SHARE)) {
            clearFlag(FLAGS_WAITING_FOR_SHARE);
            showCountdown();
        }
    }

    /**
     * Start and stop are forwarded so the engine follows the page's visible lifecycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LivePusher pusher = liveEngine;
        if (pusher != null) {
            pusher.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LivePusher pusher = liveEngine;
        if (pusher != null) {
            pusher.onActivityStop();
        }
    }

    /**
     * This room's handler, which it set as RoomBaseActivity's mHandler, drops every pending
     * message and callback here. That includes the background finish timer, the effect queue and
     * the PK layout task.
     */
    @Override
    protected void finishRoom() {
        Handler mHandler = roomHandler;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Releases the engine before the base close so the stream stops before the page goes away.
        LiveRoom live = liveEngine;
        if (live != null) {
            live.release();
        }
        // Cancels a countdown still running so it does not finish on a closing page.
        if (countdownView != null) {
            countdownView.cancelCountdown();
        }
        super.finishRoom();
        // Tells the rest of the app that the room has changed after the base close has run.
        EventBusHelper.getInstance().post(new RoomChangedEvent());
    }

    /**
     * Builds a new live engine for the start of a live. The factory result may be null, in which
     * case nothing is set up. Push config 1 is used for audio rooms and 0 for video rooms, audio
     * rooms hide the main surface, and the engine reports back through a weak LiveEventCallback.
     */
    protected void resetDiceGame() {
        liveEngine = LiveRoomFactory.create();
        captureText.setText("capture:KSY");
        if (liveEngine != null) {
            liveEngine.setRoomParams(getRoomInfo());
            liveEngine.init(this, new PushConfig(getRoomInfo().isAudioRoom() ? 1 : 0), videoContainer, roomLayout);
            if (getRoomInfo().isAudioRoom()) {
                liveEngine.getMainSurfaceView().setVisibility(View.GONE);
            }
            liveEngine.setLiveEventCallBackListener(new LiveEventCallback(this));
        }
    }

    /**
     * The engine hears about destruction after the base class, then the bar and the page drop
     * their bus registrations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnchorLiveRoom live = liveEngine;
        if (live != null) {
            live.onActivityDestroy();
        }
        bottomBar2.unregisterEventBus();

        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Does nothing while no effect is current. Otherwise it loads the current gift's resources by
     * gift id through GiftRepository.
     */
    public void showFloatButton() {
        if (currentEffect == null) {
            return;
        }
        GiftRepository.getInstance().loadGift(this, currentEffect.giftId, new EffectLoadCallback(this));
    }

    /**
     * Only audio rooms have seats to sync. The seat's user id and mic state go to the room logic
     * together with the value 1.
     */
    private void syncAnchorState(AnchorSeat seat) {
        if (getRoomInfo().isAudioRoom()) {
            roomLogicManager.setSeatMicState(seat.userId, 1, seat.micState);
        }
    }

    @Override
    protected void onBeautyChanged(BeautyItem event) {
        if (bottomBar2 != null) {
            // The beauty button shows as active for any picked item except the done entry.
            bottomBar2.setBeautyBtnStatus(R.string.qiju_li_room_picker_done != event.nameRes);
        }
    }

    /**
     * Removing a guest needs confirmation. QuitAnchorConfirmListener removes the seat and drops
     * the user from the stream.
     */
    @Override
    public void onAnchorRemoveClick(AnchorSeat seat) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.qiju_li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.qiju_li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.qiju_li_sdk_btn_cancel));
        builder.setListener(new QuitAnchorConfirmListener(this, seat));
        builder.display();
    }

    /**
     * Local PK teardown: it stops the engine's PK by id, returns the room to mode 0, shows the
     * sticker again and sets screen state 2. pkId is zeroed last, so later stopPk or
     * closePkIfActive calls do nothing.
     */
    public void endPk(long pkId) {
        AnchorLiveRoom live = liveEngine;
        if (live != null) {
            live.stopPk(String.valueOf(pkId));
        }
        setRoomMode(0);
        if (stickerContent != null) {
            stickerContent.setVisibility(View.VISIBLE);
        }
        if (rootLayout != null) {
            rootLayout.setScreenState(2);
        }
        getRoomInfo().pkId = 0;
    }

    /**
     * The PK window is built once, sized from the message panel and the bar edge with 30 px
     * margins, and bound to the engine's main surface and PK view. Mode 2 is set before the engine
     * switches to the PK link config. The floating views are placed again 500 ms later.
     */
    public void startPk(long pkId) {
        if (pkWindow == null) {
            pkWindow = new PkWindow(videoContainer, (int) messagePanel.getY(), PkWindow.Scene.CREATE_ROOM, 30,
                    getBottomBarTop() + 30, 30, 30);
            pkWindow.setMainSurfaceView(liveEngine.getMainSurfaceView());
            pkWindow.setOnCloseListener(this);
            liveEngine.setPkView(pkWindow.getPkView());
        }
        setRoomMode(2);
        stickerContent.setVisibility(View.GONE);
        liveEngine.switchMode(new LinkConfig(2, String.valueOf(pkId)));
        RoomBaseActivity.mHandler.postDelayed(new PkLayoutTask(this), 500L);
    }

    /**
     * Posted rather than called so it runs after the current main-thread work.
     */
    @Override
    public void sendGetFloatButtonRequest() {
        RoomBaseActivity.mHandler.post(new FloatButtonRequestTask(this));
    }

    @Override
    public void confirmStopLink() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.qiju_li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.qiju_li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.qiju_li_sdk_btn_cancel));
        builder.setListener(new QuitLinkConfirmListener(this));
        builder.display();
    }

    /**
     * An idle queue starts the gift's effect at once. Otherwise the gift waits in the FIFO until
     * the current effect's 10 s slot ends.
     */
    @Override
    protected void onSpecialGiftReceived(Gift gift) {
        if (currentEffect == null) {
            currentEffect = gift;
            showFloatButton();
            return;
        }
        pendingEffects.offer(gift);
    }

    /**
     * A PK is accepted only when no PK runs and the engine has no linked guest; then the reply is
     * 0 with room type 2. Otherwise the max-guests toast shows. A refusal replies 1 with type 2.
     */
    @Override
    public void onPkApplyHandled(ApplyInfo info, boolean accept) {
        if (accept) {
            if (!getRoomInfo().isPkMode() && liveEngine.getLinkCount() <= 0) {
                multimicApplyDialog.dismiss();
                roomLogicManager.replyApply(info.userId, 0, 2);
                return;
            }
            ToastUtils.show(this, R.string.qiju_li_room_maximum_number_of_rye);
            return;
        }
        refusePkApply(info);
    }

    @Override
    public void confirmStopPk() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.qiju_li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.qiju_li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.qiju_li_sdk_btn_cancel));
        builder.setListener(new QuitPkConfirmListener(this));
        builder.display();
    }

    /**
     * Replies 1 with the current room type, and tells the engine to drop that user.
     */
    private void refuseMicApply(ApplyInfo info) {
        multimicApplyDialog.dismiss();
        roomLogicManager.replyApply(info.userId, 1, getRoomInfo().roomType);
        AnchorLiveRoom live = liveEngine;
        if (live != null) {
            live.updateLinkUser(false, "" + info.userId);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showText(this, message);
    }

    private void refusePkApply(ApplyInfo info) {
        multimicApplyDialog.dismiss();
        roomLogicManager.replyApply(info.userId, 1, 2);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMicPermissionDialog() {
        showFragmentDialog(10002, getString(R.string.qiju_li_room_allow_mic, getString(R.string.qiju_li_sdk_app_name)));
    }

    @Override
    public void onAnchorClick(AnchorSeat seat) {
        if (seat == null) {
            return;
        }
        EventBusHelper.getInstance().post(new RoomUserUpdateEvent(null, seat.userId));
    }

    /**
     * Accepting is refused during a PK. The limit check rejects only when both sides hold.
     * Example: a video link room with 1 guest passes the first side. An audio room that is not in
     * link mode with 5 guests fails only the first side, so it passes. An audio room with 8 guests
     * is rejected. A failed startLink replies 2.
     */
    @Override
    public void onMicApplyHandled(ApplyInfo info, boolean accept) {
        if (accept) {
            if (getRoomInfo().isPkMode()) {
                ToastUtils.show(this, R.string.qiju_li_room_maximum_number_of_rye);
                return;
            }
            // video link rooms take at most 2 guests, audio rooms at most 8
            if ((!getRoomInfo().isLinkMode() || getRoomInfo().isPkMode() || liveEngine.getLinkCount() >= 2)
                    && (!getRoomInfo().isAudioRoom() || liveEngine.getLinkCount() >= 8)) {
                ToastUtils.show(this, R.string.qiju_li_room_maximum_number_of_rye);
                return;
            }
            boolean started = liveEngine.startLink(String.valueOf(info.userId));
            multimicApplyDialog.dismiss();
            if (!started) {
                roomLogicManager.replyApply(info.userId, 2, getRoomInfo().roomType);
                return;
            }
            // Link-mode rooms get the accept reply here. Audio rooms get it from
            // onRemoteUserJoined once the guest's stream actually joins.
            if (getRoomInfo().isLinkMode() && !getRoomInfo().isPkMode()) {
                roomLogicManager.replyApply(info.userId, 0, getRoomInfo().roomType);
            }
            AnchorLiveRoom live = liveEngine;
            if (live != null) {
                live.updateLinkUser(true, "" + info.userId);
            }
        } else {
            refuseMicApply(info);
        }
    }

    @Override
    public void showCameraPermissionDialog() {
        showFragmentDialog(10002, getString(R.string.qiju_li_room_allow_camera, getString(R.string.qiju_li_sdk_app_name)));
    }

    private void resumeLive() {
    }

    @Override
    public void onAnchorUpdate(AnchorSeat seat) {
    }

    @Override
    public void showTip(String message) {
    }

    /** The game picked in the game list (the dice game) starts as the bar's game button does. */
    @Override
    public void onEnter() {
        onGameClick();
    }

    /**
     * Engine callbacks for this page. The weak reference lets the engine outlive the page. Most
     * entries return when the page is gone.
     */
    static class LiveEventCallback implements LiveEventCallBackListener {
        WeakReference<CreateRoomActivity> activityRef;

        public LiveEventCallback(CreateRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private boolean isReleased() {
            return null == activityRef.get();
        }

        @Override
        public void onMicPermissionDenied() {
            if (isReleased()) {
                return;
            }
            activityRef.get().showMicPermissionDialog();
        }

        @Override
        public void onLinkStopRequested() {
            activityRef.get().confirmStopLink();
        }

        @Override
        public void onCameraPermissionDenied() {
            if (isReleased()) {
                return;
            }
            activityRef.get().showCameraPermissionDialog();
        }

        @Override
        public void onPkStopRequested() {
            activityRef.get().confirmStopPk();
        }

        @Override
        public void onLiveStarted(final StreamInfoEvent event) {
            if (isReleased()) {
                return;
            }
            CreateRoomActivity activity = activityRef.get();
            // Shows the stream's ip and port in the cms text view.
            activity.cmsAdText.setText("ip:" + event.ip + ":" + event.port + "\nAddressLocal:false");

            DebugLog.i(TAG, event.tag + ":" + event.message);
            // The live id comes from the StartLiveEvent stored before the engine was built.
            activity.getRoomInfo().liveId = activity.startLiveEvent.liveId;

            RoomInfo roomInfo = activity.getRoomInfo();
            // Stream info is filled only if none is set yet, so the first reported address is the
            // one kept.
            if (roomInfo.streamInfo == null) {
                roomInfo.streamInfo = new CdnInfo();
                roomInfo.streamInfo.ip = event.ip;
                roomInfo.streamInfo.url = event.url;
                roomInfo.streamInfo.port = event.port;
            }

            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

            if (RoomBaseActivity.mHandler != null) {
                // Cancels the 15 s start timeout, then places the floating views 200 ms later
                // through LiveStartedTask.
                RoomBaseActivity.mHandler.removeCallbacks(activity.startTimeoutTask);
                RoomBaseActivity.mHandler.postDelayed(new LiveStartedTask(this, activity), 200);
            }

            // 分享
            if (activity.startLiveEvent.needShare) {
                // The countdown waits for the share result or the next onResume.
                activity.setFlag(FLAGS_WAITING_FOR_SHARE);
            } else {
                activity.showCountdown();
            }
        }

        /**
         * s is the guest's user id in decimal; Long.parseLong throws on anything else. Audio rooms
         * accept the guest with reply 0 and send the seat's current mic state with the value 0.
         */
        @Override
        public void onRemoteUserJoined(String s) {
            CreateRoomActivity activity = activityRef.get();
            if (activity.getRoomInfo().isAudioRoom()) {
                activity.roomLogicManager.replyApply(Long.parseLong(s), 0, activity.getRoomInfo().roomType);
                activity.roomLogicManager.setSeatMicState(Long.parseLong(s), 0,
                        activity.audioAnchorList.getMicState(Long.parseLong(s)));
            }
        }

        @Override
        public void onLinkNotice(LinkNoticeEvent event) {
            // do nothing
        }

        @Override
        public void onLinkReply(LinkReplyEvent event) {
            // do nothing
        }

        @Override
        public void onLinkStats(LinkStatsEvent event) {

        }

        @Override
        public void onAnchorUserList(AnchorUserListEvent event) {
            // do nothing
        }

        @Override
        public void onLinkError(String message) {
            // do nothing
        }
    }

    /** Places the floating views once the bottom bar is laid out. */
    static class BottomBarLayoutListener implements View.OnLayoutChangeListener {
        private final CreateRoomActivity activity;

        BottomBarLayoutListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            // The listener removes itself before placing the views, so a non-zero edge triggers
            // placement once.
            if (activity.getBottomBarTop() != 0) {
                v.removeOnLayoutChangeListener(this);
                activity.layoutFloatingViews();
            }
        }
    }

    /** Takes the countdown away once it has run out. */
    static class CountdownListener implements LiveCountdownTextView.OnFinishListener {
        private final CreateRoomActivity activity;

        CountdownListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Only the view is removed. The countdownView field stays set, so showCountdown cannot
            // start a second countdown.
            activity.roomLayout.removeView(activity.countdownView);
        }
    }

    /** Ends the live when the anchor confirms. */
    static class FinishLiveConfirmListener implements AlertDialogView.AlertDialogViewListener {
        private final CreateRoomActivity activity;

        FinishLiveConfirmListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void ok() {
            activity.finishLive2();
        }

        @Override
        public void cancel() {
        }
    }

    /** Asks the room server to end the PK when the anchor confirms. */
    static class QuitPkConfirmListener implements AlertDialogView.AlertDialogViewListener {
        private final CreateRoomActivity activity;

        QuitPkConfirmListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void ok() {
            activity.stopPk();
        }

        @Override
        public void cancel() {
        }
    }

    /** The stream did not start in time: the room closes with the timeout dialog, as on a push failure. */
    static class StartLiveTimeoutTask implements Runnable {
        private final CreateRoomActivity activity;

        StartLiveTimeoutTask(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The page itself is not finished: the room closes and the timeout dialog is shown
            // over it.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.finishRoom();
            activity.showFragmentDialog(10002, activity.getString(R.string.qiju_li_room_live_error_timeout));
        }
    }

    /** Once the prepare panel is in, the anchor takes the owner's seat. */
    static class DiceExpandListener implements PanelAnimationListener {
        private final CreateRoomActivity activity;

        DiceExpandListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePrepare.setDefaultPlayer(activity.buildAnchorUserInfo());
        }
    }

    /** Once the prepare panel is out at the round's end, its seats are emptied. */
    static class DiceCollapseListener implements PanelAnimationListener {
        private final CreateRoomActivity activity;

        DiceCollapseListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePrepare.reset();
        }
    }

    /** Once the prepare panel is in, the round's players take their seats and the countdown starts. */
    static class DicePlayersListener implements PanelAnimationListener {
        private final CreateRoomActivity activity;
        private final DiceStatusEvent event;

        DicePlayersListener(CreateRoomActivity activity, DiceStatusEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePrepare.setPlayers(event.players);
            activity.dicePrepare.startCountdown();
        }
    }

    /** Ends the PK and the anchor's pending apply when the anchor confirms the end of the connection. */
    static class EndConnectionConfirmListener implements AlertDialogView.AlertDialogViewListener {
        private final CreateRoomActivity activity;

        EndConnectionConfirmListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void ok() {
            activity.stopPkAndMyApply();
        }

        @Override
        public void cancel() {
        }
    }

    /** Takes the guest off the seat and out of the stream when the anchor confirms. */
    static class QuitAnchorConfirmListener implements AlertDialogView.AlertDialogViewListener {
        private final CreateRoomActivity activity;
        private final AnchorSeat seat;

        QuitAnchorConfirmListener(CreateRoomActivity activity, AnchorSeat seat) {
            this.activity = activity;
            this.seat = seat;
        }

        @Override
        public void ok() {
            // The seat goes first, then the engine drops the user's stream if an engine exists.
            activity.audioAnchorList.removeSeat(seat.userId);
            if (activity.liveEngine != null) {
                activity.liveEngine.updateLinkUser(false, "" + seat.userId);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /** Ends the link (and a PK) when the anchor confirms. */
    static class QuitLinkConfirmListener implements AlertDialogView.AlertDialogViewListener {
        private final CreateRoomActivity activity;

        QuitLinkConfirmListener(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void ok() {
            activity.stopPkAndMyApply();
        }

        @Override
        public void cancel() {
        }
    }

    /** Places the floating views again once the PK view is in. */
    static class PkLayoutTask implements Runnable {
        private final CreateRoomActivity activity;

        PkLayoutTask(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.layoutFloatingViews();
        }
    }

    /** Shows the float button of the current gift effect. */
    static class FloatButtonRequestTask implements Runnable {
        private final CreateRoomActivity activity;

        FloatButtonRequestTask(CreateRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showFloatButton();
        }
    }

    /** Places the floating views once the stream is up, unless the page is gone. */
    static class LiveStartedTask implements Runnable {
        private final LiveEventCallback callback;
        private final CreateRoomActivity activity;

        LiveStartedTask(LiveEventCallback callback, CreateRoomActivity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void run() {
            // isReleased checks the callback's weak reference. The task itself still holds the
            // activity strongly until it runs.
            if (!callback.isReleased()) {
                activity.layoutFloatingViews();
            }
        }
    }
}
