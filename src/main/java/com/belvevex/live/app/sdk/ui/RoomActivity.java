/*
 * Runs a swipeable live room page: a RoomViewPager pages through the anchor list, the shared room
 * layout moves onto the selected page, and switchRoom rebuilds the room for that anchor through
 * RoomPresenter and the base's roomLogicManager. EventBus events on the main thread drive the mic
 * link state, audio seats, PK links, the dice game and announcements, and setMultimicState keeps
 * the pager lock, bottom bar and apply dialog in step. RoomHandler starts playback with message 0
 * and ends a room whose heartbeat timer runs out with message 1. Back and home may shrink the room
 * into FloatWindowManager's floating window, which prepareRoomEntry later takes the player back
 * from.
 */
package com.belvevex.live.app.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.RoomAnchorAdapter;
import com.belvevex.live.app.sdk.room.game.DicePlaying;
import com.belvevex.live.app.sdk.room.game.DicePrepare;
import com.belvevex.live.app.sdk.ui.audio.AudioAnchorChangeListener;
import com.belvevex.live.app.sdk.ui.audio.AudioAnchorLayout;
import com.belvevex.live.app.sdk.ui.game.GameFloatButton;
import com.belvevex.live.app.sdk.ui.multimic.MultimicAnchorHelper;
import com.belvevex.live.app.sdk.ui.multimic.apply.MultimicApplyDialog;
import com.belvevex.live.common.event.BackgroundEvent;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.resource.ResourceManager;
import com.belvevex.live.common.util.FileLogger;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.PrefsUtil;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.common.util.WeakHandler;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.module.home.event.RoomChangedEvent;
import com.belvevex.live.core.room.FloatWindowManager;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.pk.PkInviteManager;
import com.belvevex.live.core.room.live.event.AnchorLiveStatusEvent;
import com.belvevex.live.core.room.live.event.AnchorMultimicResponseEvent;
import com.belvevex.live.core.room.live.event.AnnouncementMessage;
import com.belvevex.live.core.room.live.event.ApiRequestAlertEvent;
import com.belvevex.live.core.room.live.event.AudioAnchorsBroadcastEvent;
import com.belvevex.live.core.room.live.event.AudioAnchorsListEvent;
import com.belvevex.live.core.room.live.event.ClosePlayRoomEvent;
import com.belvevex.live.core.room.live.event.GameDiceActionEvent;
import com.belvevex.live.core.room.live.event.GameDiceStatusEvent;
import com.belvevex.live.core.room.live.event.HomeRequestAlertEvent;
import com.belvevex.live.core.room.live.event.JoinGameResultEvent;
import com.belvevex.live.core.room.live.event.LoginRoomServerSuccessEvent;
import com.belvevex.live.core.account.LogoutEvent;
import com.belvevex.live.core.room.live.event.MultimicApplyResponseEvent;
import com.belvevex.live.core.room.live.event.PersonalRequestAlertEvent;
import com.belvevex.live.core.room.live.event.PkCloseBroadcastEvent;
import com.belvevex.live.core.room.live.event.PkStartBroadcastEvent;
import com.belvevex.live.core.room.live.event.RoomUserUpdateEvent;
import com.belvevex.live.core.room.event.action.SendGiftEvent;
import com.belvevex.live.core.room.live.event.SocketReconnectPkCloseEvent;
import com.belvevex.live.core.room.live.event.TextChatMessage;
import com.belvevex.live.core.room.live.player.DefaultPlayView;
import com.belvevex.live.core.room.live.player.PlayView;
import com.belvevex.live.core.room.live.player.PlayViewListener;
import com.belvevex.live.core.room.live.player.PlayerInfo;
import com.belvevex.live.core.room.live.player.PlayerSession;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.model.AnnouncementItem;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.model.LogEvent;
import com.belvevex.live.core.room.model.RoomFinishedEvent;
import com.belvevex.live.core.room.model.SeatUser;
import com.belvevex.live.core.room.model.ServerAddress;
import com.belvevex.live.core.room.model.StickerLabel;
import com.belvevex.live.core.room.model.StrangerResult;
import com.belvevex.live.core.room.presenter.IRoomPresenter;
import com.belvevex.live.core.room.presenter.RoomPresenter;
import com.belvevex.live.core.live.stat.RoomActions;
import com.belvevex.live.core.room.trace.TraceLog;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.core.util.PermissionHelper;
import com.belvevex.live.lib.widget.RoomViewPager;
import com.belvevex.live.lib.widget.app.ActivityStack;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.link.event.PlayOvertimeEvent;
import com.belvevex.live.link.event.RoomServerAddressEvent;
import com.belvevex.live.media.phone.listener.CallStateListener;
import com.belvevex.live.medialibrary.mic.receiver.PhoneReceiver;
import com.belvevex.live.permissions.callback.PermissionCallbacks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends RoomBaseActivity implements View.OnClickListener, RoomView, MultimicApplyDialog.OnMultimicApplyDialogActionListener, AudioAnchorChangeListener, CallStateListener, PermissionCallbacks {
  /**
   * Set in onCreate and cleared in finish; being volatile, a read from another thread sees the
   * latest write.
   */
  public static volatile boolean isActive = false;
  protected RoomViewPager viewPager;
  protected int currentRoomIndex;
  protected boolean isAnchorRoom;

  private TextView logView;
  private RoomLoadingView loadingView;
  private RoomFinishedView finishedView;
  private Runnable pendingRunnable;
  RoomPresenter roomPresenter;
  private UserRoomBottomBar bottomBar3;

  private AnnouncementLayout announcementLayout;

  MultimicApplyDialog multimicApplyDialog;
  int initialPageIndex;
  AudioAnchorLayout audioLayout;
  View followingView;
  WeakHandler<RoomActivity> mHandler;
  private TextView anchorNameView;
  private View leaveLayout;

  private final int stateIdle = 0;
  private final int stateApplying = 1;
  private final int stateConnected = 2;
  private final int anchorTimeoutMs = 3 * 60 * 1000;
  private final int pkTimeoutMs = 3 * 60 * 1000;
  /**
   * Delay before heartbeat message 1 fires: 3 × 60 × 1000 = 180000 ms. scheduleHeartbeat re-arms
   * it on each call, so the room ends only after three minutes without a new call.
   */
  private final int heartbeatTimeoutMs = 3 * 60 * 1000;
  private final int retryIntervalMs = 3 * 1000;


  private boolean anchorInfoInitialized;

  /**
   * Announcements wait here to be shown one at a time. onDestroy clears and nulls the queue, and
   * processAnnouncementQueue returns on null, so an animation that ends after destroy does
   * nothing.
   */
  private LinkedBlockingQueue<AnnouncementItem> announcementQueue = new LinkedBlockingQueue<>();
  public boolean announcementShowing = false;
  private boolean gameJoined;
  private MultimicAnchorHelper multimicAnchorHelper;

  PlayView playView;

  protected int defaultRoomType = 1;

  protected int layoutMode;

  /**
   * When false, handleBackExit skips the floating window and leaves the room. It is set true on a
   * restore from the floating window and on a switch to another anchor, and false once the room is
   * ready, in exitRoom and doNotExit, and on a stranger block.
   */
  protected boolean exitAllowed = true;

  /**
   * Set by prepareRoomEntry when a player comes back from the floating window: roomPrepared makes
   * initPlayView reuse that player, and roomInitialized makes onCreate skip the enter request and
   * makes the first switchRoom keep the current params.
   */
  private boolean roomPrepared = false;
  private boolean roomInitialized = false;
  /**
   * Set once the room shrinks into the floating window; after that onPause and onStop leave the
   * presenter alone, and onDestroy only releases it for the float instead of leaving the room.
   */
  private boolean floatingWindowShown = false;

  /**
   * Adapter position now shown. RoomPageTransformer moves the room layout onto the page whose id
   * equals it, and onPageSelected ignores a reselect of it.
   */
  int currentPageIndex = -1;

  int lastSelectedIndex = -1;
  /**
   * Index into the anchor list, derived as the page position modulo the anchor count.
   */
  protected int currentAnchorIndex = -1;
  private ViewStub leaveViewStub;
  private SimpleDraweeView anchorHeadView;
  private SimpleDraweeView floatingAvatarView;

  int switchCount = 0;
  public RoomAnchorAdapter anchorAdapter;

  /**
   * Both take the first page index from setupPager; getAdjustedPosition shifts positions away from
   * pageCenter.
   */
  protected int pageCenter, pageInitial;
  private AlertDialogView micTipsDialog;

  /**
   * Set by showFragmentDialog and never cleared in this class, so once an error dialog has shown,
   * runPendingStart no longer starts playback.
   */
  protected boolean errorOccurred;
  int pageLimit = 100;
  int previousPageIndex = -1;
  public RoomActivity() { }

  /**
   * When roomUsersView has not been laid out yet its bottom is 0, so positioning is retried from a
   * layout listener instead of using a zero offset.
   */
  final void updateFloatingPosition() {
    // The seat layout gets the message panel's y, 44 dp sizes and the users view bottom plus 15
    // dp; for example a bottom of 300 px at density 3 gives 300 + 45 = 345 px.
    int spacing = ScreenUtils.dp2px(this, 15f);
    int viewSize = ScreenUtils.dp2px(this, 44f);
    int bottom = getBottomY();
    if (bottom == 0) {
      roomUsersView.addOnLayoutChangeListener(new UsersViewLayoutListener(this));
    } else {
      roomUsersView.removeOnLayoutChangeListener(null);
      audioLayout.layout(videoContainer, (int) messagePanel.getY(),
          viewSize, bottom + spacing, viewSize, spacing);
    }
  }

  /**
   * Ends the PK link only when the room is in PK mode and holds a PK anchor; both the PK close
   * broadcast and the close after a socket reconnect arrive here.
   */
  private void cancelPkMultimic () {
    if(getRoomInfo().isPkMode()) {
      if(getRoomInfo().pkAnchorId != 0) {
        isControlUser(getRoomInfo().pkAnchorId);
      }
    }
  }

  /**
   * Used below API 23. Audio rooms need only the mic, so the camera counts as granted there; a
   * single settings dialog names what is missing, and the link may start only when this returns
   * true.
   */
  private boolean checkCameraAndMicPermission() {
    boolean micGranted = PermissionHelper.PermissionDialogHelper.hasMicPermission();
    boolean cameraGranted;
    if (!getRoomInfo().isAudioRoom()) {
      cameraGranted = PermissionHelper.PermissionDialogHelper.hasCameraPermission();
    } else {
      cameraGranted = true;
    }

    if (!cameraGranted && !micGranted) {
      PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera_and_mic, getString(R.string.qiju_li_sdk_app_name)));
      return false;
    }
    if (!cameraGranted) {
      PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera, getString(R.string.qiju_li_sdk_app_name)));
      return false;
    }
    if (!micGranted) {
      PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_mic, getString(R.string.qiju_li_sdk_app_name)));
      return false;
    }
    return true;
  }

  /**
   * Audio rooms and video rooms pass different request codes to the permission helper.
   */
  private int getPermissionRequestCode() {
    return getRoomInfo().isAudioRoom() ? 0x20 : 0x28;
  }

  /**
   * Builds the video link helper once, with its geometry taken from the message panel's y and the
   * users view bottom with 15 dp gaps, hands it the main surface and gives its controller to the
   * presenter; playView must already exist. A stored PK anchor outside PK mode is connected right
   * away.
   */
  private void initMultimicView() {
    if (multimicAnchorHelper == null) {
      int spacing = ScreenUtils.dp2px(this, 15f);
      multimicAnchorHelper = new MultimicAnchorHelper(videoContainer, (int) messagePanel.getY(), MultimicAnchorHelper.Scene.ROOM, spacing, getBottomY() + spacing, spacing, spacing);
      multimicAnchorHelper.setMainSurfaceView(playView.getSurfaceView());
      roomPresenter.setMultimicController(multimicAnchorHelper.getController());
    }
    if (getRoomInfo().pkAnchorId > 0 && !getRoomInfo().isPkMode()) {
      connectAnchorMultimic(getRoomInfo().pkAnchorId);
    }
  }

  /**
   * Clears the audio seats, then starts the helper in PK or normal layout; it relies on
   * initMultimicView having built the helper, which startPlayRoom calls first.
   */
  private void updateMultimicState() {
    if (audioLayout != null) {
      audioLayout.reset();
    }

    if (getRoomInfo().isPkMode()) {
      multimicAnchorHelper.startPk();
    } else {
      multimicAnchorHelper.startNormal();
    }
  }

  /**
   * Registers for phone call changes, sizes the video container to the full screen, builds the
   * loading, finished and apply dialog views and the audio seat layout from the room params, and
   * finds the follow button and the leave stub. The loading view is added at child index 1 only
   * when isLoadingAllowed is false, which only a subclass can make it.
   */
  private void initViews() {
    PhoneReceiver.addListener(this);
    viewPager.setOnStartScrollListener(new StartScrollListener(this));
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
    layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
    layoutParams.height = ScreenUtils.getScreenHeight();
    videoContainer.setLayoutParams(layoutParams);
    loadingView = new RoomLoadingView(getApplicationContext(), getRoomInfo().coverUrl);
    initBottomBar();

    finishedView = new RoomFinishedView(this);
    if (!isLoadingAllowed()) {
      roomLayout.addView(loadingView, 1);
    }
    RoomInfo roomInfo = roomPresenter.getRoomParams();
    multimicApplyDialog = new MultimicApplyDialog(this, UserManager.getInstance().getCurrentUserInfo(), roomInfo.anchorAvatar);
    multimicApplyDialog.setOnMultimicApplyDialogActionListener(this);
    audioLayout = new AudioAnchorLayout(SeatUser.fromRoom(getRoomInfo()), AudioAnchorLayout.Style.defaultStyle());

    followingView = roomLayout.findViewById(R.id.view_float_following);
    Analytics.report("c_movie_euw33dkw", "b_movie_gvvuahob_mv", null, "view");
    followingView.setOnClickListener(this);
    floatingAvatarView = (SimpleDraweeView) roomLayout.findViewById(R.id.sdv_float_following);
    leaveViewStub = (ViewStub) roomLayout.findViewById(R.id.vs_leave);
  }

  /**
   * Replaces whatever the bottom bar holds with a watcher bar whose clicks come back to this
   * activity.
   */
  private void addBottomBar() {
    bottomBar.removeAllViews();
    bottomBar3 = new UserRoomBottomBar(this);
    bottomBar3.setOnBottomBarClickListener(this);
    bottomBar.addView(bottomBar3);
    Analytics.report("c_movie_euw33dkw", "b_movie_xx7ogtpo_mv", null, "view");
  }

  /**
   * Quits the game if joined, then hides the float button and both dice panels without animation
   * and resets them, so a switched-to room starts with no dice panels up.
   */
  private void stopDicePlaying() {
    getCloseContainerRect();
    if (isGameButtonShown()) gameFloatButton.hide();
    if (dicePrepare != null && dicePrepare.isShowing()) {
      dicePrepare.hide(false, null);
      dicePrepare.reset();
    }
    if (dicePlaying != null && dicePlaying.isShowing()) {
      dicePlaying.hide(false, null);
      dicePlaying.reset();
    }
  }

  /**
   * Empties the gift display and its queue and stops the SVGA animation, clearing the svgaPlaying
   * flag with it.
   */
  final void clearGameState() {
    giftShowContainer.clearAll();
    giftAnimQueue.clear();
    svgaView.stopAnimation();
    svgaPlaying = false;
  }

  /**
   * Not cancelable, so the dialog closes only through its OK button, which finishes the page.
   */
  final void showScrollFinishDialog() {
    Logger.d("RoomActivity", "FUNC scrollFinish");
    AlertDialogView.AlertDialogBuilder alertBuilder = new AlertDialogView.AlertDialogBuilder(this);
    alertBuilder.setMessage(getString(R.string.qiju_scroll_finish));
    alertBuilder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
    alertBuilder.setCancelable(false);
    alertBuilder.setOnButtonClickListener(new ScrollFinishDialogListener(this));
    alertBuilder.show();
  }

  /**
   * Tears down the live room's overlays when the room ends: loading view, keyboard, and the gift,
   * guard, more and user dialogs, then posts RoomFinishedEvent and shows the finished view. The
   * parent check keeps the finished view from being added twice, which Android rejects for a view
   * that already has a parent.
   */
  private void dismissRoomDialogs() {
    if (surfaceView != null) {
      ((TopSurfaceView) surfaceView).reset();
    }
    if (roomLayout.indexOfChild(loadingView) >= 0) {
      roomLayout.removeView(loadingView);
    }

    roomInputView.setSoftKeyboardVisible(false);

    if (giftDialog != null && giftDialog.isShowing()) {
      giftDialog.dismiss();
    }
    if (guardBuyDialog != null && guardBuyDialog.isShowing()) {
      guardBuyDialog.dismiss();
    }
    if (moreDialog != null && moreDialog.isShowing()) {
      moreDialog.dismiss();
    }
    if (userInfoDialog != null && userInfoDialog.isShowing()) {
      userInfoDialog.dismiss();
    }
    EventBusHelper.getInstance().post(new RoomFinishedEvent());
    if (finishedView != null) {
      finishedView.bind(getRoomInfo(), roomLogicManager.isAnchor());
      if (finishedView.getParent() == null) {
        roomLayout.addView(finishedView);
      }
    }
  }

  /**
   * 展示浮窗
   * @return true 展示浮窗（返回首页），false 不展示浮窗，直接退出
   */
  private boolean tryShowFloatingWindow() {
    // Audio rooms, and users who turned the floating window off in preferences (on by default),
    // leave directly.
    if (getRoomInfo().isAudioRoom() || !PrefsUtil.getBoolean(this, "sp_float", "float_state", true)) {
      return false;
    }
    // without overlay permission the room is left instead of shrinking to a floating window
    if ((Build.VERSION.SDK_INT < 23 && Build.BRAND.contains("mi") && !PermissionHelper.PermissionDialogHelper.hasPermissions(this, java.util.Arrays.asList("android.permission.SYSTEM_ALERT_WINDOW")))
        || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this))
        ) {
      // Pending requests are dropped and an alert event for the page on top is posted:
      // SearchActivity and PersonalMainActivity get their own events, and any other page gets the
      // home one.
      UserManager.getInstance().pendingRequests.clear();
      Activity activity = ActivityStack.getTopActivity();
      if (activity != null) {
        String name = activity.getClass().getName();
        if (name.contains("com.belvevex.live") && name.contains("SearchActivity")) {
          EventBusHelper.getInstance().post(new ApiRequestAlertEvent());
        } else if (name.contains("com.belvevex.live") && name.contains("PersonalMainActivity")) {
          EventBusHelper.getInstance().post(new PersonalRequestAlertEvent());
        } else {
          EventBusHelper.getInstance().post(new HomeRequestAlertEvent());
        }
      }
      return false;
    }
    // Hands the floating window what it needs to carry the room on: the game flag, params, home
    // anchor, link helper, the container and player surface, and the leave state, 1 when the
    // anchor's leave banner is visible and 2 otherwise.
    FloatWindowManager floatV = FloatWindowManager.getInstance(getApplicationContext());
    floatV.setGameJoined(gameJoined);
    if (roomPresenter != null) {
      roomPresenter.prepareFloat();
    }
    floatV.setRoomParams(getRoomInfo());
    floatV.setHomeAnchor(createRoomSession().getHomeAnchor());
    floatV.setMultimicAnchorHelper(multimicAnchorHelper);

    // 119 × 212 dp; at density 3 that is 357 × 636 px.
    int width = ScreenUtils.dp2px(getApplicationContext(), 119f);
    int height = ScreenUtils.dp2px(getApplicationContext(), 212f);
    if(multimicAnchorHelper != null) {
      multimicAnchorHelper.setPkMode(getRoomInfo().isPkMode());
    }

    floatV.setVideoContainer(videoContainer, -1, -1);
    if (getPlayView() != null) floatV.setHolder(getPlayView().getHolder());
    floatV.setLeaveState(leaveLayout != null && leaveLayout.getVisibility() == View.VISIBLE ? 1 : 2);
    floatV.setLeaveText(getString(R.string.qiju_li_room_leave_top));

    floatV.show(width, height);

    // Marking the window shown before detaching keeps onPause, onStop and onDestroy from stopping
    // or leaving the room the window now plays.
    floatingWindowShown = true;
    if (playView != null) {
      playView.detach();
    }

    return true;
  }

  final void processAnnouncementQueue() {
    // Shows at most one announcement at a time: while one shows this returns, and the animation
    // end calls it again. Items for the current room are dropped, so with A for room 7 and B for
    // room 9 queued in room 7, A is skipped and B is shown.
    if (announcementShowing || (this.announcementQueue == null)) return;
    AnnouncementItem m = this.announcementQueue.poll();
    if (m == null) return;
    if (m.roomId == getRoomInfo().roomId) {
      processAnnouncementQueue();
    } else {
      showAnnouncement(m);
    }
  }

  private void resetMultimicState() {
    // Ends the user's link by the dialog state: 1 reports the mic off and disconnects, 2 leaves
    // the seat in audio rooms and disconnects, and any other state is only reset to 0. Home,
    // background, logout, calls, dialog replies and finish all come here.
    if (multimicApplyDialog.getState() == 1) {
      reportMicState(false);
      onMicDisconnected();
    } else if(multimicApplyDialog.getState() == 2) {
      onMultimicDisconnect();
    } else {
      setMultimicState(0);
    }
  }

  /**
   * Hook for subclasses: it returns true here, so this class never adds or toggles the loading
   * view.
   */
  protected boolean isLoadingAllowed() {
    return true;
  }

  /**
   * Clears the shown flags of the entry, guard and noble effects, so they start unset in the next
   * room.
   */
  protected void resetFlags() {
    enterEffectShown = false;
    guardEffectShown = false;
    nobleEffectShown = false;
  }

  @Override public void onMultimicRequest() {
    // In state 1 or 2 the dialog opens to manage the existing link. Otherwise permissions come
    // first: on API 23 and up the dialog opens when the helper's request returns true, and else
    // onPermissionsGranted with code 5 opens it later; below 23 checkCameraAndMicPermission
    // decides.
    int state = multimicApplyDialog.getState();
    if(state == 1 || state == 2) {
      multimicApplyDialog.show();
    } else {
      if (Build.VERSION.SDK_INT >= 23) {
        if (PermissionHelper.PermissionDialogHelper.requestPermissions(this,
            getString(R.string.qiju_li_grant_camera_and_audio_permission), 5,
            getPermissionRequestCode())) {
          multimicApplyDialog.show();
        }
      } else {
        if (checkCameraAndMicPermission()) {
          multimicApplyDialog.show();
        }
      }
    }
  }

  protected void initBottomBar() {
    addBottomBar();
  }

  /**
   * Removes the pending timeout, sends message 2 at once and arms message 1 for 180000 ms;
   * RoomHandler acts only on 0 and 1, and message 1 leads to doNotExit.
   */
  public void scheduleHeartbeat() {
    mHandler.removeMessages(1);
    mHandler.sendEmptyMessage(2);
    mHandler.sendEmptyMessageDelayed(1, heartbeatTimeoutMs);
  }

  @Override public void onMultimicStart() {
    reportMicState(true);
    roomPresenter.startMultimic();
  }

  public void showMicConnectTips() {
    // The message depends on whether the dialog is in state 1; a new tips dialog is shown only
    // when none from before is still up.
    AlertDialogView.AlertDialogBuilder builder = new AlertDialogView.AlertDialogBuilder(activity);
    builder.setMessage(getString((multimicApplyDialog.getState() == 1) ? R.string.qiju_li_room_mic_connect_tips5 : R.string.qiju_li_room_mic_connect_tips4));
    builder.setCancelable(false);
    builder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
    if (micTipsDialog == null || !micTipsDialog.isShowing()) {
      micTipsDialog = builder.show();
    }
  }

  protected void resetLiveChat() {
    praiseView.stopAnimation();
  }
  protected int getAdjustedPosition(int position) {
    // Moves a position one step further from pageCenter, only within 0 to the adapter count: with
    // pageCenter 10 and count 100, 12 gives 13 and 8 gives 7, while 10 and 150 stay unchanged.
    int count = anchorAdapter.getCount(), pos = position;
    if(position > pageCenter && position >= 0 && position <= count) {
      pos += 1;
    } else if(position < pageCenter && position >= 0 && position <= count) {
      pos -= 1;
    }
    return pos;
  }

  /**
   * Reports the mic off, stops the link with false as every path except exitRoom and the close
   * event does, and unlocks the pager through state 0.
   */
  @Override public void onMicDisconnected() {
    reportMicState(false);
    roomPresenter.stopMultimic(false);
    setMultimicState(0);
  }

  /**
   * The open is reported only when a network is connected; the gift dialog is shown either way.
   */
  @Override public void showDanmuDialog() {
    if (ScreenUtils.isNetworkConnected(this)) {
      RoomActions.getInstance();
      RoomActions.reportOpen(new RoomActions.RoomActionRequest(roomPresenter.getRoomParams().roomId, roomPresenter.getRoomParams().anchorLevel, roomPresenter.getRoomParams().anchorName));
    }
    giftDialog.show();
  }

  /**
   * In audio rooms the user's own seat, looked up in the seat layout, is released before the link
   * stops and the state returns to 0.
   */
  @Override public void onMultimicDisconnect() {
    if (getRoomInfo().isAudioRoom()) { //is audio room
      roomLogicManager.leaveSeat(UserInfoHolder.getUserId(), 1, audioLayout.getSeatIndex(UserInfoHolder.getUserId()));
    }
    roomPresenter.stopMultimic(false);
    setMultimicState(0);
  }

  /**
   * The second argument marks the room kind: 1 for audio rooms, 0 otherwise.
   */
  private void reportMicState(boolean isConnected) {
    boolean isAudio = getRoomInfo().isAudioRoom();
    roomLogicManager.sendMicState(isConnected, isAudio ? 1 : 0);
  }

  /**
   * Clears isActive and the call listener and ends any link before the page finishes; pending
   * requests are dropped only when no floating window carries the room on, and resources are
   * released either way.
   */
  @Override public void finish() {
    Logger.d("RoomActivity", "finish()");
    isActive = false;
    PhoneReceiver.removeListener(this);
    if (multimicApplyDialog != null) resetMultimicState();
    super.finish();
    FileLogger.write("RoomActivity", "-----------------------------------------finish()------------------------------------");
    if (!FloatWindowManager.getInstance(getApplicationContext()).isShowing()) UserManager.getInstance().pendingRequests.clear();
    ResourceManager.getInstance().release();
  }

  /**
   * Leaves the room: exit is barred so back cannot shrink the room into the floating window, any
   * link is stopped with true, and with isCheckCloseVoice the current anchor is marked not playing
   * and the finished view shown. finishRoom then closes the room.
   */
  private void exitRoom(boolean isCheckCloseVoice) {
    exitAllowed = false;
    int multimicState = multimicApplyDialog.getState();
    if (multimicState == 2) {
      roomPresenter.stopMultimic(true);
      if(getRoomInfo().isAudioRoom()) {
        roomLogicManager.leaveSeat(UserInfoHolder.getUserId(), 1, audioLayout.getSeatIndex(UserInfoHolder.getUserId()));
      }
    }
    if (multimicState == 1) {
      roomPresenter.stopMultimic(true);
      reportMicState(false);
    }
    if (isCheckCloseVoice) {
      anchorAdapter.getAnchors().get(currentAnchorIndex).playing = false;
      dismissRoomDialogs();
    }

    if (multimicApplyDialog != null && this.multimicApplyDialog.isShowing()) {
      this.multimicApplyDialog.dismiss();
    }
    finishRoom();
  }

  /**
   * Ends any link and tells the presenter; onStop also routes here when the app has left the
   * foreground.
   */
  @Override public void handleHomeKey() {
    super.handleHomeKey();
    resetMultimicState();
    if (roomPresenter != null) roomPresenter.onHomePressed();
  }

  /**
   * Lets the base handle the message, then reports every message as handled.
   */
  @Override public boolean handleMessage(Message msg) {
    super.handleMessage(msg);
    return true;
  }

  /**
   * The room layout is inflated without a parent and later placed on the current page by
   * RoomPageTransformer. Swiping between rooms is enabled only on API 23 and up, and the
   * one-element animPosition array is shared by the page listener and transformer that setupPager
   * creates.
   */
  @Override public void initContentView() {
    roomLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.qiju_li_activity_room, null);
    statusBarEnabled = false;
    surfaceView = new TopSurfaceView(this);
    float animPosition = -1f;
    setContentView(R.layout.qiju_li_activity_vertical_room);
    ArrayList<AnchorInfo> anchorInfos = roomPresenter.getAnchorList();
    viewPager = (RoomViewPager) findViewById(R.id.view_pager);
    viewPager.setScrollable(Build.VERSION.SDK_INT >= 23);
    anchorAdapter = new RoomAnchorAdapter(anchorInfos, this);
    setupPager(new float[] { animPosition });

    // initContentView reads the anchor list from roomPresenter, so onCreate creates the presenter
    // before this runs.
    IRoomPresenter presenter = roomPresenter;
    if (presenter != null) {
      presenter.initJoinInterval();
    }
  }

  /**
   * Once the room is ready, back no longer offers the floating window until a switch to another
   * anchor or a restore sets exitAllowed again.
   */
  @Override protected void onRoomReady() {
    exitAllowed = false;
  }

  /**
   * While linked in state 2 the user must confirm, since leaving ends the link; otherwise back
   * goes straight to handleBackExit.
   */
  @Override public void onBackPressed() {
    Logger.d("RoomActivity", "RoomActivity.onBackPressed()");
    if (multimicApplyDialog.getState() == 2) {
      AlertDialogView.AlertDialogBuilder alertBuilder = new AlertDialogView.AlertDialogBuilder(this);
      alertBuilder.setMessage(getString(R.string.qiju_li_room_leave_room_will_cancel_multimic));
      alertBuilder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
      alertBuilder.setNegativeButton(getString(R.string.qiju_li_sdk_btn_cancel));
      alertBuilder.setOnButtonClickListener(new LeaveMultimicDialogListener(this));
      alertBuilder.show();
    } else {
      handleBackExit();
    }
  }

  /**
   * Going to the background ends the user's link.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onBackground(BackgroundEvent event) {
    resetMultimicState();
  }

  @Override public void onClick(View view) {
    // A tap on the root sends a like every time but shows the like system message once per room,
    // as switchRoom clears likeSent. The follow button is disabled on tap so a second tap cannot
    // send a second follow; with no network it stays enabled and shows an error. Every click also
    // reaches the base.
    int id = view.getId();
    if (id == R.id.room_root_layout) {
      roomLogicManager.sendLike();
      if (!roomPresenter.likeSent) {
        showSystemMsg(getString(R.string.qiju_li_room_message_like), 5);
        roomPresenter.likeSent = true;
      }
    } else if (id == R.id.view_float_following) {
      if (!ScreenUtils.isNetworkAvailable(getContext())) {
        ToastUtils.show(getContext(), R.string.qiju_li_room_net_error);
        return;
      }
      followingView.setClickable(false);
      if (roomPresenter != null && roomPresenter.getRoomParams() != null)
        roomPresenter.followAnchor(roomPresenter.getRoomParams().anchorId);
      Analytics.report("c_movie_euw33dkw", "b_movie_gvvuahob_mc", null, "click");
    }
    super.onClick(view);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    TraceLog.begin("RoomActivity::onCreate");
    isActive = true;
    roomStarted = false;
    // Without room params there is nothing to show: with no presenter, the base finishes the page.
    RoomInfo roomInfo = (RoomInfo) getIntent().getSerializableExtra("room_params");
    if (roomInfo == null) {
      super.onCreate(savedInstanceState);
      return;
    }
    // Created and given its params before super.onCreate, because initContentView depends on
    // them.
    roomPresenter = new RoomPresenter(this);
    roomPresenter.setRoomParams(roomInfo);
    DebugLog.important("RoomActivity", "onCreate(),roomId:" + roomInfo.roomId);
    super.onCreate(savedInstanceState);
    // Runs before initViews: a player returning from the floating window sets roomPrepared and
    // roomInitialized here, which decide below whether the room type is refreshed and whether the
    // enter request is sent.
    prepareRoomEntry();
    rootLayout.setOnClickListener(this);
    // 注册event事件
    EventBusHelper.getInstance().register(this);
    initViews();

    if (roomPrepared) {
      roomPresenter.updateRoomType(getRoomInfo().roomType);
    }
    roomPresenter.init();
    roomPresenter.requestAnchorInfo();
    roomPresenter.requestNobleInfo();
    roomLogicManager.requestRoomData();
    if (!roomInitialized) {
      roomPresenter.requestEnterRoom();
    }
    // Created last, so anything that uses this class's mHandler, such as scheduleHeartbeat and
    // switchRoom, must run after onCreate.
    pendingRunnable = new PendingStartRunnable(this);
    mHandler = new RoomHandler(this, this);
    roomPresenter.requestExtras();
  }

  @Override protected void onDestroy() {
    // With no floating window the presenter leaves the room and ends its page; with one it only
    // releases for the float. All handler messages are dropped, so no timeout or start fires on a
    // destroyed page.
    Logger.d("RoomActivity", "CLASS RoomActivity,FUNC onDestroy(),Run...");
    if (roomPresenter != null) {
      if (!floatingWindowShown && !FloatWindowManager.getInstance(getApplicationContext()).isShowing()) {
        roomPresenter.leaveRoom();
        roomPresenter.onActivityDestroy();
      } else {
        roomPresenter.releaseForFloat();
      }
      roomPresenter.destroy();
    }
    announcementQueue.clear();
    announcementQueue = null;
    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventAnchorLiveStatus(AnchorLiveStatusEvent event) {
    // A ViewStub can be inflated only once, so its views are looked up on the first event and
    // reused after.
    if (anchorHeadView == null && anchorNameView == null) {
      View inflate = leaveViewStub.inflate();
      anchorHeadView = (SimpleDraweeView) inflate.findViewById(R.id.img_head);
      anchorNameView = (TextView) inflate.findViewById(R.id.tv_name);
      leaveLayout = inflate.findViewById(R.id.layout_leave);
    }
    updateAnchorHead(event.status);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventAnchorMultimicResponseToUser(AnchorMultimicResponseEvent event) {
    // Result 1 ends the link with a toast, 2 only tells the user of the refusal, and other results
    // are ignored.
    if (event.result == 1) {
      ToastUtils.show(this, R.string.qiju_li_room_mic_connect_tips1);
      roomPresenter.stopMultimic(false);
      setMultimicState(0);
    }else if (event.result == 2) {
      ToastUtils.show(this, R.string.qiju_li_room_multimic_refuse);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventAudioRoomAnchorsBroadcast(AudioAnchorsBroadcastEvent event) {
    // Only audio rooms keep seats. A join adds the seat; a leave at seat 0 is ignored, any other
    // seat is removed, and when the leaver is the current user, the user's own link ends too.
    if (getRoomInfo().isAudioRoom()) {
      if (event.joined) {
        audioLayout.addAnchor(SeatUser.fromApplyInfo(event.anchor));
      } else {
        int anchorIndex = event.anchor.seatIndex;
        if (anchorIndex == 0) return;

        audioLayout.removeSeat(anchorIndex);
        if (event.anchor.userId == UserInfoHolder.getUserId()) {
          roomPresenter.stopMultimic(false);
          setMultimicState(0);
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventAudioRoomAnchorsList(AudioAnchorsListEvent event) {
    // Replaces all seats with the listed anchors; an empty list leaves no seats.
    if (getRoomInfo().isAudioRoom()) {
      audioLayout.clearSeats();
      for (ApplyInfo anchor : event.anchors) {
        audioLayout.addAnchor(SeatUser.fromApplyInfo(anchor));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventGameDiceActionBroadcast(GameDiceActionEvent event) {
    Logger.d("RoomActivity", String.format(Locale.CHINA, "onEventGameDiceActionBroadcast[action = %d]", event.action));
    // diceState is updated before the switch, whatever the action.
    diceState = event.action;
    // 1 frees the user to join again; 2 collapses the prepare panel and hides the float button; 0
    // resets both panels for a new round, and with the float button up only the countdown
    // restarts, otherwise the panel expands and counts down once out. Other actions change only
    // diceState.
    switch (event.action) {
      case 1:
        gameJoined = false;
        dicePrepare.setActionEnabled(true);
        break;
      case 2:
        dicePrepare.hide(true, new DiceActionCollapseCallback(this));
        if (gameFloatButton != null) {
          if (gameFloatButton.isVisible()) gameFloatButton.hide();
        }
        break;
      case 0:
        if (giftDialog.isShowing()) giftDialog.dismiss();
        dicePlaying.reset();
        dicePrepare.reset();
        dicePrepare.setDefaultPlayer(UserManager.getInstance().getCurrentUserInfo());
        if (dicePlaying != null && dicePlaying.isShowing()) {
          dicePlaying.hide(false, null);
          dicePlaying.reset();
        }
        if (isGameButtonShown()) {
          dicePrepare.startCountdown();
        } else {
          dicePrepare.setVisibility(View.VISIBLE);
          dicePrepare.show(true, new DiceActionExpandCallback(this));
        }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventGameDiceStatus(GameDiceStatusEvent event) {
    long anchorId = roomPresenter.getRoomParams().anchorId;
    Logger.d("RoomActivity", String.format(Locale.CHINA, "onEventGameDiceStatus[gamestate = %d, anchorId = %d, roomId = %d]", event.state, anchorId, event.roomId));
    // Dropped unless the event's roomId equals the room params' anchorId. States 1 and 2 collapse
    // the float button and both panels, each reset once collapsed; any other state resets both and
    // counts down, updating the players in place if the panel is already out and otherwise
    // expanding it first.
    if (anchorId != event.roomId) {
      return;
    }
    List<ApplyInfo> players = event.players;
    if (players != null) Logger.d("RoomActivity", players.toString());
    diceState = event.state;
    if (diceState == 2 || diceState == 1) {
      if (isGameButtonShown()) {
        gameFloatButton.hide();
      }
      if (dicePrepare != null && dicePrepare.isShowing()) {
        dicePrepare.hide(true, new DicePrepareCollapseCallback(this));
      }
      if (dicePlaying != null && dicePlaying.isShowing()) {
        dicePlaying.hide(true, new DicePlayingCollapseCallback(this));
      }
    } else {
      if (giftDialog.isShowing()) giftDialog.dismiss();
      dicePlaying.reset();
      dicePrepare.reset();
      dicePrepare.setDefaultPlayer(UserManager.getInstance().getCurrentUserInfo());
      if (isGameButtonShown()) {
        dicePrepare.setPlayers(event.players);
        dicePrepare.startCountdown();
      } else {
        if (dicePrepare.isShowing()) {
          dicePrepare.setPlayers(event.players);
          dicePrepare.startCountdown();
          return;
        }
        dicePrepare.setVisibility(View.VISIBLE);
        dicePrepare.show(true, new DiceStatusExpandCallback(this, event));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventHandleClosePlayRoom(ClosePlayRoomEvent event) {
    // Ends the link with true, leaves through exitRoom showing the finished view, and tells other
    // pages the room changed.
    Logger.d("RoomActivity", "RoomActivity.onEventHandleClosePlayRoom");
    roomPresenter.stopMultimic(true);
    setMultimicState(0);
    exitRoom(true);
    EventBusHelper.getInstance().post(new RoomChangedEvent());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventHandleLoginRoomServerSuccess(LoginRoomServerSuccessEvent event) {
    // Shows the chat and users, records the room type from the login, and asks switchRoomType for
    // the audio layout when the type is 1.
    messagePanel.setVisibility(View.VISIBLE);
    roomUsersView.getUsersView().setVisibility(View.VISIBLE);
    roomUsersView.setUserCount(event.userCount);
    roomPresenter.updateRoomType(event.roomType);
    if (1 == event.roomType) {
      switchRoomType(event.roomType);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventIsStranger(StrangerResult isStranger) {
    // Unsuccessful checks are ignored. Relations 1 and 2 bar the floating window and finish the
    // page, each with its own message; other relations change nothing.
    if (!isStranger.isSuccess()) {
      return;
    }
    switch (isStranger.relation) {
      case 1:
        exitAllowed = false;
        finishWithMessage(getString(R.string.qiju_li_room_shielding_tip));
        break;
      case 2:
        exitAllowed = false;
        finishWithMessage(getString(R.string.qiju_li_room_be_shielding_tip));
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventJoinGameResult(JoinGameResultEvent event) {
    // 0 and 2 mark the user joined and disable the join action; 1 re-enables it with a limit
    // toast; other results are ignored.
    switch (event.result) {
      case 0:
      case 2:
        gameJoined = true;
        dicePrepare.setActionEnabled(false);
        break;
      case 1:
        gameJoined = false;
        dicePrepare.setActionEnabled(true);
        ToastUtils.show(this, R.string.qiju_li_room_game_involed_limit_up);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventLogout(LogoutEvent event) {
    resetMultimicState();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventPKCloseBroadcast(PkCloseBroadcastEvent event) {
    cancelPkMultimic();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventPKStartBroadcast(PkStartBroadcastEvent event) {
    // Acts only on a new PK anchor, so a repeated broadcast for the same anchor does not
    // reconnect.
    if (getRoomInfo().pkAnchorId != event.pkAnchorId) {
      getRoomInfo().pkAnchorId = event.pkAnchorId;
      connectAnchorMultimic(getRoomInfo().pkAnchorId);
    }
  }

  /**
   * 无流
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventPlayOvertimeBro(PlayOvertimeEvent event) {
    // exitRoom(false) leaves the finished view hidden; the error dialog also sets errorOccurred,
    // so no later start plays.
    exitRoom(false);
    showFragmentDialog(10002, getString(R.string.qiju_li_room_live_error_timeout));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventSendDanMu(TextChatMessage event) {
    // The chat is always sent; the report only when a network is connected.
    roomLogicManager.sendPublicChat(event.content, null);
    if (ScreenUtils.isNetworkConnected(this)) {
      RoomActions.getInstance();
      RoomActions.reportChat(new RoomActions.RoomActionRequest(roomPresenter.getRoomParams().roomId, roomPresenter.getRoomParams().anchorLevel, roomPresenter.getRoomParams().anchorName), 0, event.content);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventSendGift(SendGiftEvent event) {
    // giftId is parsed to an int, so a non-numeric id throws NumberFormatException here.
    roomLogicManager.sendGift(event.receiverId, Integer.parseInt(event.gift.giftId), event.count);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventSocketReconnectPKCloseBroadcast(SocketReconnectPkCloseEvent event) {
    cancelPkMultimic();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventUserMultimicApplyResponse(MultimicApplyResponseEvent event) {
    Logger.d("RoomActivity", "onEventUserMultimicApplyResponse(). result = "+ event.result);
    // Separate checks on one result: 0 and 2 enter state 1, -1 returns to 0, 1 only toasts, 5
    // stops the link without changing the state, and 7 resets the state and stops the link.
    if (event.result == 0 || event.result == 2) {
      setMultimicState(1);
    }
    if(event.result == -1) {
      setMultimicState(0);
    }
    if(event.result == 1) {
      ToastUtils.show(this, getString(R.string.qiju_li_room_there_too_many_people_apply));
    }
    if(event.result == 5) {
      ToastUtils.show(activity, R.string.qiju_li_room_apply_refuse);
      roomPresenter.stopMultimic(false);
    }
    if(event.result == 7) {
      ToastUtils.show(activity, R.string.qiju_li_room_cancel_multimic_exception);
      setMultimicState(0);
      roomPresenter.stopMultimic(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onLog(LogEvent event) {
    // The red scrolling overlay is built and added at child index 1 of the video container only on
    // the first event; the event's content is not read here.
    if (logView == null) {
      logView = new TextView(this);
      logView.setMovementMethod(ScrollingMovementMethod.getInstance());
      logView.setTextColor(Color.RED);
      logView.setTextSize(15.0f);
      logView.setSingleLine(false);
      logView.setVerticalScrollBarEnabled(true);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      params.setMargins(100, ScreenUtils.dp2px(this, 60.0f), 20, 20);
      videoContainer.addView(logView, 1, params);
    }
  }

  @Override protected void finishRoom() {
    // closeRoom gets true only when no floating window is showing.
    super.closeRoom(!FloatWindowManager.getInstance(getApplicationContext()).isShowing());
  }

  @Override protected IRoomPresenter createRoomSession() {
    return roomPresenter;
  }

  public void isControlUser(long anchorId) {
    // Ends a PK link: with a helper and presenter the layout returns to type 0 and the presenter
    // disconnects from anchorId; in every case the sticker shows again, the PK anchor is cleared
    // and room info is requested anew.
    Logger.d("RoomActivity", "FUNC cancelAnchorMultimic");
    if (roomPresenter != null && multimicAnchorHelper != null) {
      switchRoomType(0);
      roomPresenter.disconnectPk(anchorId);
    }
    if(stickerContent != null) {
      stickerContent.setVisibility(View.VISIBLE);
    }
    getRoomInfo().pkAnchorId = 0;
    roomPresenter.requestRoomInfo(getRoomInfo().anchorId);
  }

  private void connectAnchorMultimic(long anchorId) {
    // The sticker is hidden even when no helper exists yet; with one, the layout switches to type
    // 2 before the presenter connects.
    Logger.d("RoomActivity", "FUNC connectAnchorMultimic");
    stickerContent.setVisibility(View.GONE);
    if(multimicAnchorHelper == null || roomPresenter == null) return;
    switchRoomType(2);
    roomPresenter.connectPk(anchorId);
  }

  public void getCloseContainerRect() {
    // Quits the dice game only if the user joined it.
    if (gameJoined) {
      roomLogicManager.quitGame();
    }
  }

  public boolean resetDiceGame() {
    // Returns whether a network is connected, toasting the error when not; doNotExit and
    // switchRoom use it as a network check.
    if (!ScreenUtils.isNetworkConnected(getApplicationContext())) {
      ToastUtils.show(getApplicationContext(), R.string.qiju_li_room_net_error);
      return false;
    } else {
      return true;
    }
  }

  protected void showFloatButton() {
    // With server addresses in the room params, the first one's host and port are written into the
    // params' own serverAddress object, set on PkInviteManager and posted with that object's token
    // and CDN fields; with none, the presenter requests an address for the anchor.
    if (getRoomInfo().serverAddresses != null && getRoomInfo().serverAddresses.size() > 0) {
      ServerAddress roomServerAddress = getRoomInfo().serverAddresses.get(0);
      DebugLog.i("RoomActivity", "传入的服务器地址： " + roomServerAddress.host + " : " + roomServerAddress.port);
      ServerAddress newServerAddress=  getRoomInfo().serverAddress;
      newServerAddress.host = roomServerAddress.host;
      newServerAddress.port = roomServerAddress.port;
      PkInviteManager.getInstance().setServerAddress(roomServerAddress.host, roomServerAddress.port);
      EventBusHelper.getInstance().post(new RoomServerAddressEvent(roomServerAddress.host, roomServerAddress.port, newServerAddress.token, newServerAddress.cdnPort, newServerAddress.cdnHost));
    } else {
      Logger.d("RoomActivity", "transSwitchRoom getRoomServerAddress");
      roomPresenter.requestRoomServerAddress(getRoomInfo().anchorId);
    }
  }

  @Override public void onAnchorSelected(SeatUser anchorInfo) {}

  @Override public void onAnchorDeselected(SeatUser anchorInfo) {}

  @Override protected void onResume() {
    super.onResume();
    onPageStart("c_movie_euw33dkw");
    FileLogger.write("RoomActivity",
        "-----------------------------------------onResume()------------------------------------");
    if(roomPresenter != null) roomPresenter.onActivityResume();
  }

  @Override protected void onPause() {
    onPageEnd("c_movie_euw33dkw");
    Logger.d("RoomActivity", "CLASS RoomActivity,FUNC onPause(),RUN...");
    FileLogger.write("RoomActivity", "-----------------------------------------onPause()------------------------------------");
    super.onPause();
    // While the room lives on in the floating window, the presenter is not paused.
    if (roomPresenter != null && !floatingWindowShown && !FloatWindowManager.getInstance(getApplicationContext()).isShowing()) {
      roomPresenter.onActivityPause();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionHelper.PermissionDialogHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onStartUp() {
  }

  @Override
  public void onRoomEvent(SeatUser event) {
    if(event == null) return;
    EventBusHelper.getInstance().post(new RoomUserUpdateEvent(null, event.userId));
  }

  @Override protected void onStart() {
    super.onStart();
    roomPresenter.onActivityStart();
  }

  @Override protected void onStop() {
    super.onStop();
    // As in onPause, the presenter keeps running while the floating window shows.
    if (roomPresenter != null && !floatingWindowShown && !FloatWindowManager.getInstance(getApplicationContext()).isShowing()) {
      roomPresenter.onActivityStop();
    }
    // When the app is no longer in the foreground, the stop is handled like the home key, ending
    // any link.
    if(!AppContext.isForeground()) handleHomeKey();
  }

  private void updateAnchorHead(int status) {
    // Does nothing until the leave stub is inflated. Status 1 shows the anchor's avatar and name
    // in the leave banner; any other status hides it, as switchRoom does with 2.
    if (leaveLayout == null) {
      return;
    }
    if (status == 1) {
      anchorHeadView.setImageURI(Uri.parse(getRoomInfo().anchorAvatar));
      anchorNameView.setText(getRoomInfo().anchorName);
      leaveLayout.setVisibility(View.VISIBLE);
    } else {
      leaveLayout.setVisibility(View.GONE);
    }
  }

  @Override public void hideFloatingView() {
    // Hides only the player's surface view.
    if (playView != null) playView.getSurfaceView().setVisibility(View.GONE);
  }

  @Override
  public void runPendingStart() {
    // RoomHandler message 0 leads here; after an error dialog nothing starts.
    if (errorOccurred) return;
    pendingRunnable.run();
  }

  private void setupPager(float[] animPosition){
    // The start index is count × (position + 40) + position, at least 40 full rounds of anchors
    // in, which leaves pages to swipe back through; onPageSelected maps back with modulo. With 5
    // anchors and position 2: 10 + 200 + 2 = 212, and 212 % 5 = 2.
    if(viewPager != null) {
      IRoomPresenter presenter = roomPresenter;
      int anchorPosition = presenter.getAnchorPosition(presenter.getRoomParams().roomId);
      int pageIndex = anchorAdapter.getAnchorCount() * anchorPosition
                  + anchorAdapter.getAnchorCount() * 40
                  + anchorPosition;
      initialPageIndex = pageIndex;
      pageInitial = pageIndex;
      viewPager.setAdapter(anchorAdapter);
      pageCenter = pageInitial;
      viewPager.setCurrentItem(pageIndex);
      currentPageIndex = pageIndex;
      currentAnchorIndex = anchorPosition;
    }
    // Both listeners share animPosition, each writing the latest scroll value to its one slot.
    viewPager.setOnPageChangeListener(new RoomPageChangeListener(this, animPosition));
    viewPager.setScrollTransformer(false, new RoomPageTransformer(this, animPosition));
  }

  @Override
  public void resetRoomPrepared() {
    roomPrepared = false;
  }

  @Override public void initPlayView() {
    // Creates the player view once, listening through a weak reference so the player does not keep
    // the page alive. When prepareRoomEntry restored a room and the floating window still has a
    // session, the view takes over that session's player; otherwise it attaches fresh.
    if (playView == null) {
      playView = new DefaultPlayView();
      playView.setPlayViewListener(new WeakPlayViewListener(RoomActivity.this));
    }
    FloatWindowManager floatingWindow = FloatWindowManager.getInstance(this);
    PlayerSession playerInfo = floatingWindow.getPlayerSession();
    if (roomPrepared && playerInfo != null) {
      playView.attachFromFloat(getApplicationContext(), videoContainer, roomLayout, playerInfo);
    } else {
      playView.attach(getApplicationContext(), videoContainer, roomLayout);
    }
  }

  @Override
  public PlayerInfo getPlayerInfo() {
    return FloatWindowManager.getInstance(AppContext.get()).getPlayerInfo();
  }

  @Override public void showTopBar() {
    removeTextSticker(stickerContent);
  }

  @Override public void onAnnouncementEvent(AnnouncementMessage x) {
    // Queued first, so an announcement that arrives while another plays waits for its animation to
    // end.
    AnnouncementItem m = new AnnouncementItem(x);
    announcementQueue.add(m);
    processAnnouncementQueue();
  }

  public void setPlayLoadingVisible(boolean isShow) {
    // Acts only when isLoadingAllowed is false. Hiding also drops the view reference, so later
    // calls find it null and do nothing.
    Logger.d("RoomActivity","setPlayLoadingViewVisible(),isShow:"+isShow);
    if(isShow) {
      if(this.loadingView != null && !isLoadingAllowed()) {
        this.loadingView.setVisibility(View.VISIBLE);
      }
    } else if(this.loadingView != null && !isLoadingAllowed()) {
      this.loadingView.setVisibility(View.GONE);
      this.loadingView = null;
    }
  }

  @Override
  public PlayView getPlayView() {
    return playView;
  }

  @Override
  public void showSticker(StickerLabel stickerLabel) {
    showTextSticker(stickerContent, stickerLabel);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // With code 5 granted, the apply dialog opens once the microphone, and the camera outside
    // audio rooms, are both available.
    switch (requestCode) {
      case 5:
        if (PermissionHelper.PermissionDialogHelper.hasMicPermission()
            && (getRoomInfo().isAudioRoom() || PermissionHelper.PermissionDialogHelper.hasCameraPermission())) {
          multimicApplyDialog.show();
        }
        break;
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    switch (requestCode) {
      case 5:
        PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera_and_mic, getString(R.string.qiju_li_sdk_app_name)));
        break;
    }
  }

  @Override public boolean isRoomPrepared() {
    return this.roomPrepared;
  }

  @Override public void onMultimicStateChanged() {

  }

  @Override public void onFloatWindowClosed() {

  }

  @Override public void onAnchorListLoaded() {

  }

  @Override
  public void showMessage(String msg) {
    // Null messages are ignored.
    if (msg == null) return;
    ToastUtils.showText(this, msg);
  }

  @Override
  public void showMessageRes(int resId) {
    ToastUtils.show(this, resId);
  }

  public void switchRoomType(int type) {
    // Does nothing without a link helper or when the type is already set; otherwise the type is
    // stored first. 0 switches the helper to the normal layout, 2 to PK, and 1 hides the helper
    // and lays out the audio seats.
    if (multimicAnchorHelper == null || type == getRoomInfo().roomType) return;
    getRoomInfo().roomType = type;
    switch (type) {
      case 0:
        multimicAnchorHelper.switchToNormal();
        break;
      case 1:
        refreshAnchorInfo();
        break;
      case 2:
        multimicAnchorHelper.switchToPk();
        break;
    }
  }

  private void refreshAnchorInfo() {
    // The first call sets the anchor, listener and position of the seat layout; later calls only
    // update the anchor info. The relayout request applies the change.
    if (multimicAnchorHelper != null) {
      multimicAnchorHelper.hide();
    }
    if (!anchorInfoInitialized) {
      audioLayout.setAnchorInfo(SeatUser.fromRoom(getRoomInfo()));
      audioLayout.setChangeListener(this);
      updateFloatingPosition();
      anchorInfoInitialized = true;
    } else {
      audioLayout.updateAnchorInfo(SeatUser.fromRoom(getRoomInfo()));
    }

    rootLayout.requestLayout();
  }

  @Override
  public void onMultimicReply(int type) {
    // Both reply types end the link.
    switch (type) {
      case 1:
        resetMultimicState();
        break;
      case 2:
        resetMultimicState();
        break;
    }
  }

  @Override public void onMicPermissionDenied() {
    // Shown through showFragmentDialog, which also sets errorOccurred and so stops any pending
    // start.
    showFragmentDialog(10002, getString(R.string.qiju_li_room_allow_mic, getString(R.string.qiju_li_sdk_app_name)));
  }

  @Override public void onCameraPermissionDenied() {
    showFragmentDialog(10002, getString(R.string.qiju_li_room_allow_camera, getString(R.string.qiju_li_sdk_app_name)));
  }

  @Override public void onMultimicDisconnectConfirm() {
    // The pager is unlocked and the bar's link indicator hidden already before the user answers;
    // OK disconnects through DisconnectConfirmDialogListener.
    this.viewPager.setScrollLocked(false);
    bottomBar3.setMultimicStateVisible(false);
    AlertDialogView.AlertDialogBuilder alertBuilder = new AlertDialogView.AlertDialogBuilder(this);
    alertBuilder.setMessage(getString(R.string.qiju_li_room_mic_connect_disconect_confirm));
    alertBuilder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
    alertBuilder.setNegativeButton(getString(R.string.qiju_li_sdk_btn_cancel));
    alertBuilder.setOnButtonClickListener(new DisconnectConfirmDialogListener(this));
    alertBuilder.show();
  }

  @Override public void onDisconnectMultimic() {
    // Same confirmation as onMultimicDisconnectConfirm, but the pager lock is left as it is.
    bottomBar3.setMultimicStateVisible(false);
    AlertDialogView.AlertDialogBuilder alertBuilder = new AlertDialogView.AlertDialogBuilder(this);
    alertBuilder.setMessage(getString(R.string.qiju_li_room_mic_connect_disconect_confirm));
    alertBuilder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
    alertBuilder.setNegativeButton(getString(R.string.qiju_li_sdk_btn_cancel));
    alertBuilder.setOnButtonClickListener(new DisconnectMultimicDialogListener(this));
    alertBuilder.show();
  }

  @Override
  public void showFragmentDialog(int type, String msg) {
    // Every error dialog marks the page as failed.
    super.showFragmentDialog(type, msg);

    this.errorOccurred = true;
  }

  @Override public void showToast4(String msg) {
    ToastUtils.show(this, msg, true);
  }

  @Override
  public void setMultimicState(int state) {
    // Keeps three views in step: state 0 unlocks swiping and hides the bar's indicator, while 1
    // and 2 lock swiping, so rooms cannot be switched during a link, and show it; the dialog takes
    // the same number. Other values change nothing.
    switch (state) {
      case 0:
        viewPager.setScrollLocked(false);
        bottomBar3.setMultimicStateVisible(false);
        this.multimicApplyDialog.setState(0);
        break;
      case 1:
        viewPager.setScrollLocked(true);
        bottomBar3.setMultimicStateVisible(true);
        multimicApplyDialog.setState(1);
        break;
      case 2:
        viewPager.setScrollLocked(true);
        bottomBar3.setMultimicStateVisible(true);
        multimicApplyDialog.setState(2);
        break;
    }
  }

  @Override public void setDialogVisible(boolean visible) {
    // Shows or dismisses only on a change, and does nothing before the dialog exists.
    if(multimicApplyDialog == null) return;

    if (!visible && this.multimicApplyDialog.isShowing()) {
      this.multimicApplyDialog.dismiss();
    }
    if (visible && !this.multimicApplyDialog.isShowing()) {
      this.multimicApplyDialog.show();
    }
  }

  final int getBottomY() {
    // 0 until the users view is laid out, which updateFloatingPosition checks.
    return roomUsersView.getVeritableBottom();
  }

  private void prepareRoomEntry() {
    // A non-null restore means the floating window handed its player back: the flags mark the room
    // as entered and prepared, the float's link helper is reused with PK mode off, and one second
    // later the player view attaches and playback starts. This runs before mHandler exists, so it
    // posts on the base's handler.
    FloatWindowManager floatingWindow = FloatWindowManager.getInstance(getApplicationContext());
    if (roomPresenter.restoreFloatPlayer(videoContainer) != null) {
      roomPrepared = true;
      roomInitialized = true;
      exitAllowed = true;
      floatingWindowShown = false;
      if(floatingWindow.getMultimicAnchorHelper() != null) {
        multimicAnchorHelper = floatingWindow.getMultimicAnchorHelper();
        multimicAnchorHelper.setPkMode(false);
      }

      Handler baseHandler = RoomBaseActivity.mHandler;
      if (baseHandler != null) {
        baseHandler.postDelayed(new RestoreFloatRunnable(this), 1000L);
      }
    }
  }

  final void handleBackExit() {
    // In state 1 the mic is reported off first. The floating window is tried only when exit is
    // allowed; when it is not tried or cannot show, the dice game is quit. The base back handling
    // runs in all cases.
    if(multimicApplyDialog.getState() == 1) {
      reportMicState(false);
    }
    if (!exitAllowed || !tryShowFloatingWindow()) {
      getCloseContainerRect();
    }
    super.onBackPressed();
  }

  final void doNotExit() {
    // Reached when heartbeat message 1 fires. Outside anchor rooms the room is closed and left;
    // with a single anchor the page finishes; otherwise, with a network and the room not finished,
    // the current anchor is marked not playing and the pager scrolls to currentRoomIndex.
    // RoomChangedEvent is posted whenever the isLoadingAllowed check passes.
    Logger.d("RoomActivity", "RoomActivity.doNotExit()");
    exitAllowed = false;
    if (!isLoadingAllowed()) return;
    if (!isAnchorRoom) {
      finishRoom();
      roomPresenter.leaveRoom();
      finishWithMessage(getString(R.string.qiju_li_room_live_no_exist));
    } else if (anchorAdapter.isSingleAnchor()) {
      finishWithMessage(getString(R.string.qiju_li_room_live_no_exist));
    } else if (resetDiceGame() && !roomFinished) {
      anchorAdapter.getAnchors().get(currentAnchorIndex).playing = false;
      viewPager.scrollToPage(currentRoomIndex, false);
    }
    EventBusHelper.getInstance().post(new RoomChangedEvent());
  }

  public void showAnnouncement(AnnouncementItem m) {
    // Width is estimated at 17 dp per character beyond two: 12 characters give 170 dp. The layout
    // slides down 68 dp over 2000 ms, runs its own horizontal animation prepared by startTransX,
    // then slides back up over 2000 ms, and the end listener removes it and shows the next one.
    this.announcementShowing = true;
    if (this.announcementLayout == null) {
      this.announcementLayout = new AnnouncementLayout(this);
    }
    this.announcementLayout.setCurItem(m);
    int contentW = ScreenUtils.dp2px(this, (m.content.length() - 2) * 17);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are in sp against the system display metrics: 7 on top, 6 on each side.
    layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7.0f, Resources.getSystem().getDisplayMetrics());
    layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6.0f, Resources.getSystem().getDisplayMetrics());
    layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6.0f, Resources.getSystem().getDisplayMetrics());
    this.announcementLayout.setLayoutParams(layoutParams);
    super.announcementLayout.addView(this.announcementLayout);
    this.announcementLayout.setOnClickListener(new AnnouncementClickListener(this, m));
    ValueAnimator valueAnimator = new ObjectAnimator();
    valueAnimator = ObjectAnimator.ofFloat(this.announcementLayout, "translationY", new float[]{(float) (-ScreenUtils.dp2px(this, 68.0f)), 0.0f});
    valueAnimator.setDuration(2000);
    ObjectAnimator oa = new ObjectAnimator();
    ObjectAnimator transXAnim = ObjectAnimator.ofFloat(this.announcementLayout, "translationX", new float[]{0.0f, (float) (ScreenUtils.getScreenWidth(this) - contentW), 0.0f});
    transXAnim.setDuration(16000);
    transXAnim.setInterpolator(new LinearInterpolator());
    ObjectAnimator oa1 = new ObjectAnimator();
    ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(this.announcementLayout, "translationY", new float[]{0.0f, (float) (-ScreenUtils.dp2px(this, 68.0f))});
    valueAnimator1.setDuration(2000);
    AnimatorSet animatorSet = new AnimatorSet();
    this.announcementLayout.startTransX(contentW);


    animatorSet.playSequentially(new Animator[]{valueAnimator, this.announcementLayout.getTransXAnim(), valueAnimator1});
    animatorSet.addListener(new AnnouncementAnimListener(this));
    animatorSet.start();
  }

  /**
   * Camera disconnect requests open the dialog of onDisconnectMultimic and mic requests that of
   * onMultimicDisconnectConfirm; once the activity has been collected, requests are dropped.
   */
  static class WeakPlayViewListener implements PlayViewListener {
    WeakReference<RoomActivity> activityRef;
    public WeakPlayViewListener(RoomActivity activity) {
      activityRef = new WeakReference<RoomActivity>(activity);
    }
    @Override public void onCameraDisconnectRequest() {
      RoomActivity activity = activityRef.get();
      if (activity != null) {
        activity.onDisconnectMultimic();
      }
    }
    @Override public void onMicDisconnectRequest() {
      RoomActivity activity = activityRef.get();
      if (activity != null) {
        activity.onMultimicDisconnectConfirm();
      }
    }
  }

  @Override
  public void startPlayRoom() {
    // Reveals the room once playback can begin. Audio rooms use the seat layout, others build the
    // link helper, which needs playView. The sticker shows only when enabled and not in PK, and
    // preview mode skips the heartbeat timeout and marks the presenter previewing instead.
    Logger.d("RoomActivity", "startPlay(). roomType = "+ getRoomInfo().roomType);
    setPlayLoadingVisible(false);
    freezeFrame.setVisibility(View.GONE);
    videoContainer.setVisibility(View.VISIBLE);
    messagePanel.setVisibility(View.VISIBLE);
    roomUsersView.getUsersView().setVisibility(View.VISIBLE);
    rootLayout.setRoomType(getRoomInfo().roomType);
    if (getRoomInfo().isAudioRoom()) {
      refreshAnchorInfo();
    } else {
      initMultimicView();
      updateMultimicState();
    }
    stickerContent.setVisibility((!getRoomInfo().isStickerEnabled() || getRoomInfo().isPkMode()) ? View.GONE : View.VISIBLE);
    if (!getRoomInfo().previewMode) {
      scheduleHeartbeat();
    } else {
      roomPresenter.previewing = true;
    }
  }

  // 切换直播间，主动切换或自动切换
  // switchRoom: 是否是切换
  public void switchRoom(AnchorInfo anchorInfo, boolean switchRoom) {
    // The old room's timeout, banner, sticker, dice game and logic state go first; then new params
    // are built unless a floating window restore already set them; then room info and the logic
    // start for the new room, and with switchRoom the per-room views are reset and message 0
    // starts playback.
    Logger.d("RoomActivity", "transSwitchRoom(),roomId:" + anchorInfo.roomId + ", switchRoom = " + switchRoom);
    roomPresenter.previewing = false;
    // Clearing message 1 keeps the old room's timeout from ending the new one.
    mHandler.removeMessages(1);
    switchCount = 0;
    updateAnchorHead(2);
    showTopBar();
    stopDicePlaying();
    roomLogicManager.reset();
    if(anchorInfo.anchorId != getRoomInfo().currentAnchorId) {
      // A PK link is ended only when leaving an anchor in PK mode and not on the first switch
      // after a restore.
      if (getRoomInfo().isPkMode() && getRoomInfo().pkAnchorId != 0 && !roomInitialized) {
        isControlUser(getRoomInfo().pkAnchorId);
      }
    }
    if (anchorInfo.anchorId != getRoomInfo().currentAnchorId) {
      exitAllowed = true;
      roomInputView.clearInput();
    }
    // Skipped on the first call after a restore, when the params already describe this room.
    // Otherwise a fresh RoomInfo is built from the anchor entry, carrying the channel and
    // currentAnchorId over from the old one.
    if(!roomInitialized) {
      RoomInfo roomInfo = new RoomInfo();
      roomInfo.anchorId = anchorInfo.anchorId;
      roomInfo.anchorAvatar = anchorInfo.avatar;
      roomInfo.anchorName = anchorInfo.nickName;
      roomInfo.channel = getRoomInfo().channel;
      roomInfo.roomId = anchorInfo.roomId;
      roomInfo.currentAnchorId = getRoomInfo().currentAnchorId;
      roomInfo.from = anchorInfo.from;
      roomInfo.serverAddresses = anchorInfo.serverAddresses;
      roomInfo.serverAddress = anchorInfo.serverAddress;
      roomInfo.roomType = anchorInfo.roomType;
      roomInfo.coverUrl = anchorInfo.coverUrl;
      roomPresenter.resetRoom();
      roomPresenter.setRoomParams(roomInfo);
      roomPresenter.setHomeAnchor(anchorInfo);
    }

    if (floatingAvatarView != null) {
      if (getRoomInfo() != null && !TextUtils.isEmpty(getRoomInfo().anchorAvatar)) {
        floatingAvatarView.setImageURI(Uri.parse(getRoomInfo().anchorAvatar));
      }
    }

    // Only that first call after a restore keeps the old params.
    roomInitialized = false;
    if(getRoomInfo() != null) {
      // Debug text with the CDN host and port; serverAddress must be set here.
      cmsAdText.setText("ip:" + getRoomInfo().serverAddress.cdnHost + ":" + getRoomInfo().serverAddress.cdnPort + "\nAddressLocal:" + false);
    }

    if(finishedView != null && finishedView.getParent() != null) roomLayout.removeView(finishedView);

    roomPresenter.requestRoomInfo(getRoomInfo().anchorId);


    roomLogicManager.init(RoomActivity.this, getRoomInfo());
    roomUsersView.updateUsers(new ArrayList<ApplyInfo>());
    roomUsersView.switchRoom(getRoomInfo());
    if (switchRoom) {
      if(audioLayout != null) audioLayout.reset();
      rootLayout.setScreenState(2);
      flyView.removeAllViews();
      flyingItems.clear();
      flyMessageQueue.clear();
      resetFlags();
      resetLiveChat();
      svgaView.stopAnimation();
      clearMessagePanel();
      giftDialog.bindRoom(getRoomInfo());
      messagePanel.setRoomInfo(getRoomInfo().anchorId, getRoomInfo().anchorName, getRoomInfo().anchorLevel);
      roomInputView.setAnchorId(getRoomInfo().anchorId);
      resetDiceGame();
      if(roomPresenter != null) {
        roomPresenter.clearRoomState();
        roomPresenter.stopMultimic(false);
      }
      roomLogicManager.setOnChatReceivedListener(RoomActivity.this);
      showFloatButton();
      roomLogicManager.requestRoomData();
      roomPresenter.likeSent = false;
      roomPresenter.requestNobleInfo();
      // A start message still queued from an earlier switch is removed, so quick swipes start
      // playback once, for the latest room.
      mHandler.removeMessages(0);
      stickerContent.removeAllViews();
      mHandler.sendEmptyMessage(0);
      // An announcement promoting the room just switched to is taken off screen.
      if (announcementShowing && anchorInfo.roomId == announcementLayout.getCurItem().roomId) {
        announcementLayout.clearAnimation();
        super.announcementLayout.removeAllViews();
        processAnnouncementQueue();
      }
      roomPresenter.refreshAnchorList();
      updateAnchorHead(2);
    }
  }

  /** A ringing or answered call ends the user's mic link, as going to the background does. */
  @Override public void onCallStateChanged(int state) {
    if (state != android.telephony.TelephonyManager.CALL_STATE_IDLE) resetMultimicState();
  }

  /** The watcher's bar's mic link button. */
  @Override public void openMultimic() {
    onMultimicRequest();
  }

  /** Until the users view is laid out its bottom is 0: the floating seats are placed once it is. */
  static class UsersViewLayoutListener implements View.OnLayoutChangeListener {
    private final RoomActivity activity;

    UsersViewLayoutListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removed before repositioning, so each registration fires once; updateFloatingPosition
      // registers again if the bottom is still 0.
      v.removeOnLayoutChangeListener(this);
      activity.updateFloatingPosition();
    }
  }

  /** A swipe to another room begins: the keyboard goes. */
  static class StartScrollListener implements RoomViewPager.OnStartScrollListener {
    private final RoomActivity activity;

    StartScrollListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onStartScroll() {
      activity.roomInputView.setSoftKeyboardVisible(false);
    }
  }

  /** Ok on "no more rooms" closes the page. */
  static class ScrollFinishDialogListener implements android.content.DialogInterface.OnClickListener {
    private final RoomActivity activity;

    ScrollFinishDialogListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.content.DialogInterface dialog, int which) {
      activity.finish();
    }
  }

  /** Ok on leaving while linked leaves the room (ending the link). */
  static class LeaveMultimicDialogListener implements android.content.DialogInterface.OnClickListener {
    private final RoomActivity activity;

    LeaveMultimicDialogListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.content.DialogInterface dialog, int which) {
      // Only OK acts; the link ends first, so handleBackExit sees state 0.
      if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
        activity.onMultimicDisconnect();
        activity.handleBackExit();
      }
    }
  }

  /** Ok on ending the mic link ends it. */
  static class DisconnectConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    private final RoomActivity activity;

    DisconnectConfirmDialogListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.content.DialogInterface dialog, int which) {
      if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
        activity.onMultimicDisconnect();
      }
    }
  }

  /** Ok on ending the camera link ends it. */
  static class DisconnectMultimicDialogListener implements android.content.DialogInterface.OnClickListener {
    private final RoomActivity activity;

    DisconnectMultimicDialogListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.content.DialogInterface dialog, int which) {
      if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
        activity.onMultimicDisconnect();
      }
    }
  }

  /** The room's start held back until the page may play. */
  static class PendingStartRunnable implements Runnable {
    private final RoomActivity activity;

    PendingStartRunnable(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void run() {
      activity.startPlayRoom();
    }
  }

  /** The player taken back from the floating window plays on in the page. */
  static class RestoreFloatRunnable implements Runnable {
    private final RoomActivity activity;

    RestoreFloatRunnable(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void run() {
      activity.initPlayView();
      activity.startPlayRoom();
    }
  }

  /**
   * 0: a room switched to starts playing; 1: no heartbeat for 180 s, the live is gone; 2: a heartbeat
   * (the live server keeps none).
   */
  static class RoomHandler extends WeakHandler<RoomActivity> {
    RoomHandler(RoomActivity owner, android.content.Context context) {
      super(owner, context.getMainLooper());
    }

    @Override public void handleMessage(RoomActivity activity, Message msg) {
      // Message 0 runs the pending start and 1 the timeout exit; other messages are ignored.
      if (msg.what == 0) {
        activity.runPendingStart();
      } else if (msg.what == 1) {
        activity.doNotExit();
      }
    }
  }

  /** The prepare panel is in after a round's end: it is reset. */
  static class DiceActionCollapseCallback implements com.belvevex.live.app.sdk.room.game.PanelAnimationListener {
    private final RoomActivity activity;

    DiceActionCollapseCallback(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onAnimationFinished() {
      activity.dicePrepare.reset();
    }
  }

  /** The prepare panel is out for a new round: its countdown starts. */
  static class DiceActionExpandCallback implements com.belvevex.live.app.sdk.room.game.PanelAnimationListener {
    private final RoomActivity activity;

    DiceActionExpandCallback(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onAnimationFinished() {
      activity.dicePrepare.startCountdown();
    }
  }

  /**
   * After the prepare panel collapses on dice status 1 or 2, it is reset.
   */
  static class DicePrepareCollapseCallback implements com.belvevex.live.app.sdk.room.game.PanelAnimationListener {
    private final RoomActivity activity;

    DicePrepareCollapseCallback(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onAnimationFinished() {
      activity.dicePrepare.reset();
    }
  }

  /**
   * After the playing panel collapses on dice status 1 or 2, it is reset.
   */
  static class DicePlayingCollapseCallback implements com.belvevex.live.app.sdk.room.game.PanelAnimationListener {
    private final RoomActivity activity;

    DicePlayingCollapseCallback(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onAnimationFinished() {
      activity.dicePlaying.reset();
    }
  }

  /** The prepare panel is out for the round the status tells: its players are seated and its countdown starts. */
  static class DiceStatusExpandCallback implements com.belvevex.live.app.sdk.room.game.PanelAnimationListener {
    private final RoomActivity activity;
    private final GameDiceStatusEvent event;

    DiceStatusExpandCallback(RoomActivity activity, GameDiceStatusEvent event) {
      this.activity = activity;
      this.event = event;
    }

    @Override public void onAnimationFinished() {
      activity.dicePrepare.setPlayers(event.players);
      activity.dicePrepare.startCountdown();
    }
  }

  /** Another page is selected: the room of its anchor is switched to. */
  static class RoomPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    private final RoomActivity activity;
    private final float[] animPosition;

    RoomPageChangeListener(RoomActivity activity, float[] animPosition) {
      this.activity = activity;
      this.animPosition = animPosition;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      animPosition[0] = positionOffset;
    }

    @Override public void onPageSelected(int position) {
      // Reselecting the current page or an empty list does nothing. The anchor is position modulo
      // count: with 5 anchors, page 213 gives anchor 3.
      if (position == activity.currentPageIndex || activity.anchorAdapter.getAnchorCount() == 0) return;
      activity.previousPageIndex = activity.currentPageIndex;
      activity.currentPageIndex = position;
      activity.currentAnchorIndex = position % activity.anchorAdapter.getAnchorCount();
      activity.switchRoom(activity.anchorAdapter.getAnchors().get(activity.currentAnchorIndex), true);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
  }

  /** The room's layout lies on the current page and moves with it. */
  static class RoomPageTransformer implements androidx.viewpager.widget.ViewPager.PageTransformer {
    private final RoomActivity activity;
    private final float[] animPosition;

    RoomPageTransformer(RoomActivity activity, float[] animPosition) {
      this.activity = activity;
      this.animPosition = animPosition;
    }

    @Override public void transformPage(View page, float position) {
      // Only the page whose view id equals currentPageIndex takes the room layout, and only when
      // it does not hold it yet; the layout leaves its old parent first, since a view can have
      // only one parent.
      if (page.getId() != activity.currentPageIndex || activity.roomLayout.getParent() == page) return;
      animPosition[0] = position;
      if (activity.roomLayout.getParent() instanceof android.view.ViewGroup) {
        ((android.view.ViewGroup) activity.roomLayout.getParent()).removeView(activity.roomLayout);
      }
      ((android.view.ViewGroup) page).addView(activity.roomLayout);
    }
  }

  /** A tap on another room's announcement opens that room. */
  static class AnnouncementClickListener implements View.OnClickListener {
    private final RoomActivity activity;
    private final AnnouncementItem item;

    AnnouncementClickListener(RoomActivity activity, AnnouncementItem item) {
      this.activity = activity;
      this.item = item;
    }

    @Override public void onClick(View v) {
      // Only the room id is set before UserManager.enterRoom opens the room.
      RoomInfo roomInfo = new RoomInfo();
      roomInfo.roomId = item.roomId;
      UserManager.enterRoom(activity, roomInfo);
    }
  }

  /** The announcement is gone: the next one queued is shown. */
  static class AnnouncementAnimListener extends android.animation.AnimatorListenerAdapter {
    private final RoomActivity activity;

    AnnouncementAnimListener(RoomActivity activity) {
      this.activity = activity;
    }

    @Override public void onAnimationEnd(Animator animation) {
      activity.announcementShowing = false;
      ((RoomBaseActivity) activity).announcementLayout.removeAllViews();
      activity.processAnnouncementQueue();
    }
  }
}
