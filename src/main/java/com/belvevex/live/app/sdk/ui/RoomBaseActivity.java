/*
 * The abstract base screen of a live room, shared by the anchor's and the watcher's pages.
 * onCreate gets a RoomSession from createRoomSession, finds its views in roomLayout, builds the
 * dialogs, dice panels and chat panel, and starts a background thread that passes bullet-screen
 * messages to the main-thread handler. Server events come in through the EventBus subscriber
 * methods and RoomLogicManager's chat callback. They become chat lines, toasts, queued gift and
 * entry animations, dialogs, or a room teardown. Teardown goes through finish, which calls
 * closeRoom via finishRoom, and then onDestroy; both tolerate a session that was never made.
 */
package com.belvevex.live.app.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.opensource.svgaplayer.SVGAImageView;
import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.BeautyAdapter;
import com.belvevex.live.app.sdk.adapter.BeautyAdjustAdapter;
import com.belvevex.live.app.sdk.adapter.EffectAdapter;
import com.belvevex.live.app.sdk.room.game.DicePlaying;
import com.belvevex.live.app.sdk.room.game.DicePrepare;
import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.ui.anim.SvgaGiftPlayer;
import com.belvevex.live.app.sdk.ui.dialog.BeautyAdjustDialog;
import com.belvevex.live.app.sdk.ui.dialog.BeautyDialog;
import com.belvevex.live.app.sdk.ui.dialog.EffectDialog;
import com.belvevex.live.app.sdk.ui.dialog.GuardOpenDialog;
import com.belvevex.live.app.sdk.ui.dialog.UserInfoDialog;
import com.belvevex.live.app.sdk.ui.game.GameFloatButton;
import com.belvevex.live.app.sdk.ui.gift.GiftShowContainer;
import com.belvevex.live.app.sdk.ui.gift.dialog.GiftDialog;
import com.belvevex.live.app.sdk.ui.gift.dialog.GuardBuyDialog;
import com.belvevex.live.app.sdk.view.NoTouchEventRelativeLayout;
import com.belvevex.live.app.sdk.view.TextStickerView;
import com.belvevex.live.app.service.MusicService;
import com.belvevex.live.app.ui.share.ShareDialog;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.common.util.LevelLogger;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.AppConfigHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.dialog.RoomUserInfoDialog;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.logic.BeautyHolder;
import com.belvevex.live.core.room.logic.RoomLogicManager;
import com.belvevex.live.core.room.logic.cache.UserInfoCache;
import com.belvevex.live.core.room.bus.event.BanAccountEvent;
import com.belvevex.live.core.room.logic.event.BanExitEvent;
import com.belvevex.live.core.room.logic.event.ChatPayload;
import com.belvevex.live.core.room.logic.event.ChatReceivedEvent;
import com.belvevex.live.core.room.logic.event.CloseRoomEvent;
import com.belvevex.live.core.room.logic.event.DanMuMessage;
import com.belvevex.live.core.room.logic.event.ExitGameDiceResultEvent;
import com.belvevex.live.core.room.logic.event.FragmentDialogEvent;
import com.belvevex.live.core.room.logic.event.GameAnnouncementEvent;
import com.belvevex.live.core.room.logic.event.GameDiceResultEvent;
import com.belvevex.live.core.room.logic.event.GuardBuyConfirmEvent;
import com.belvevex.live.core.room.logic.event.HandleCloseBaseRoomEvent;
import com.belvevex.live.core.room.logic.event.HomeRefreshEvent;
import com.belvevex.live.core.room.logic.event.JoinGameDicePlayerEvent;
import com.belvevex.live.core.room.logic.event.LiveForbiddenEvent;
import com.belvevex.live.core.room.logic.event.LoginForbiddenEvent;
import com.belvevex.live.core.room.logic.event.LoginValidateErrorEvent;
import com.belvevex.live.core.room.logic.event.NetWorkErrorEvent;
import com.belvevex.live.core.room.logic.event.OnlineGuarderStatusEvent;
import com.belvevex.live.core.room.logic.event.OpenPersonalMainPageEvent;
import com.belvevex.live.core.room.logic.event.PersonalRefreshEvent;
import com.belvevex.live.core.room.logic.event.RechargeLoginEvent;
import com.belvevex.live.core.room.logic.event.RoomGuardBroadcastEvent;
import com.belvevex.live.core.room.logic.event.RoomGuardBuyCallbackEvent;
import com.belvevex.live.core.room.logic.event.RoomHotIndexEvent;
import com.belvevex.live.core.room.logic.event.RoomPraiseEvent;
import com.belvevex.live.core.room.logic.event.RoomRechargeEvent;
import com.belvevex.live.core.room.logic.event.RoomSendDanMuCallbackEvent;
import com.belvevex.live.core.room.logic.event.RoomSendDanMuWithTagEvent;
import com.belvevex.live.core.room.logic.event.RoomSendGiftBroEvent;
import com.belvevex.live.core.room.logic.event.RoomSendGiftCallbackEvent;
import com.belvevex.live.core.room.logic.event.RoomSystemMessageEvent;
import com.belvevex.live.core.room.logic.event.RoomUserComeBroEvent;
import com.belvevex.live.core.room.live.event.RoomUserUpdateEvent;
import com.belvevex.live.core.room.logic.event.RoomUserLevelUpEvent;
import com.belvevex.live.core.room.logic.event.SearchRefreshEvent;
import com.belvevex.live.core.room.logic.event.SendPublicChatEvent;
import com.belvevex.live.core.room.logic.event.SoftInputEvent;
import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.core.room.logic.state.RoomStateTracker;
import com.belvevex.live.core.room.live.trace.TraceLogger;
import com.belvevex.live.core.room.model.AdminOperationEvent;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.live.room.stream.AnchorLiveRoom;
import com.belvevex.live.core.room.model.BanClientEvent;
import com.belvevex.live.core.room.control.ControlListEvent;
import com.belvevex.live.module.room.model.ControlInfo;
import com.belvevex.live.core.room.model.EffectEvent;
import com.belvevex.live.core.room.model.EnterAnimation;
import com.belvevex.live.core.room.model.FlyMessage;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.model.GiftMessage;
import com.belvevex.live.module.room.model.SetControlEvent;
import com.belvevex.live.core.room.model.StickerData;
import com.belvevex.live.core.room.model.StickerFactory;
import com.belvevex.live.core.room.model.StickerLabel;
import com.belvevex.live.core.room.model.UserInOutEvent;
import com.belvevex.live.core.room.notice.AtYouEvent;
import com.belvevex.live.core.room.notice.MultiDeviceLoginEvent;
import com.belvevex.live.core.room.session.RoomSession;
import com.belvevex.live.core.live.stat.RoomActions;
import com.belvevex.live.core.room.stats.RoomDataRequester;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.util.InsufficientBalanceDialog;
import com.belvevex.live.host.context.ContextProvider;
import com.belvevex.live.lib.widget.app.ActivityStack;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.lib.widget.ui.sheet.DialogHelper;
import com.belvevex.live.media.beauty.model.BeautyAdjust;
import com.belvevex.live.media.beauty.model.BeautyFilter;
import com.belvevex.live.media.beauty.model.BeautyItem;
import com.belvevex.live.media.beauty.model.BeautyParams;
import com.belvevex.live.module.room.request.AnalyticsHelper;
import com.belvevex.live.roomserverlibrary.protobuf.DoLike;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for dialogs, clicks, handler messages, chat, beauty and effect
 * lists, dice panels, the bottom bar and the clear-screen gesture. Most bottom-bar and anchor
 * callbacks are empty here, so a subclass overrides only the ones its page uses.
 */
public abstract class RoomBaseActivity extends BaseFragmentActivity implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, Handler.Callback, View.OnClickListener, RoomLogicManager.OnChatReceivedListener, EffectAdapter.OnEffectClickListener, BeautyAdapter.OnItemClickListener, BeautyAdjustAdapter.OnItemClickListener, DicePlaying.PlayingCallback, DicePrepare.Callback, RoomCallback, ResizeAndScreenClearLayout.ClearScreenCallback, BeautyAdjustDialog.AdjustListener, OnBottomBarClickListener, ContextProvider {

    /**
     * Static, so every room instance shares it. Each onCreate replaces it with a handler that
     * calls back into that instance's handleMessage. MessageDispatchThread, the entry-delay
     * message and the delayed runnables all go through it.
     */
    protected static Handler mHandler;
    /**
     * This instance's own handler, kept apart from the static field. closeRoom can then clear its
     * messages even after a newer room has replaced mHandler.
     */
    protected Handler roomHandler;
    protected boolean roomStarted;
    protected boolean softInputVisible;
    protected ImageView bottomBg;
    protected PraiseView praiseView;
    protected GiftShowContainer giftShowContainer;
    protected RoomDialogFragment dialogFragment;
    protected RoomDataRequester dataRequester;
    /**
     * Height of one bullet-screen row, 40dp. showFlyMessage multiplies it by the row index 0 or 1,
     * so messages take turns between two rows.
     */
    protected int flyRowHeight;
    protected RelativeLayout videoContainer;
    protected RoomLogicManager roomLogicManager;
    protected TextView cmsAdText;
    protected RoomStateTracker stateTracker;
    protected NoTouchEventRelativeLayout stickerContent;
    protected SurfaceView surfaceView;
    protected RoomInputView roomInputView;
    /**
     * Bottom margin of the message panel while the soft keyboard is up (56dp). normalBottomMargin
     * (52dp) is restored when the keyboard goes down.
     */
    protected int inputBottomMargin;
    protected int normalBottomMargin;
    protected DicePrepare dicePrepare;
    protected DicePlaying dicePlaying;
    protected GameFloatButton gameFloatButton;
    /**
     * When false, every send-gift callback switches the gift dialog's combo off. handleNormalGift
     * switches it back on when the user's own gift is broadcast.
     */
    protected boolean giftComboActive;
    protected UserInfoDialog userInfoDialog;
    protected GuardBuyDialog guardBuyDialog;
    private View closeContainer;
    protected FrameLayout roomLayout;
    protected FrameLayout flyView;
    protected FrameLayout announcementLayout;
    /**
     * Registered in onCreate and unregistered by finish or onDestroy, whichever runs first. The
     * field is nulled after unregistering, so the second call skips it instead of unregistering
     * twice.
     */
    private ChatRecvReceiver netChangeReceiver;
    /**
     * Largest root-layout height seen by ResizeListener. The video container is pinned to it, so
     * the video keeps full size while the keyboard shrinks the root.
     */
    private int maxRootHeight;
    protected FrameLayout enterUpgradeView;
    private float baseOffset;
    protected View freezeFrame;
    private MessageDispatchThread dispatchThread;
    protected RoomUsersView roomUsersView;
    private PopupWindow guardHeadPopup;
    protected ResizeAndScreenClearLayout rootLayout;
    protected ResizeListener resizeListener;
    /**
     * Cached here and pushed into roomUsersView when that view is made in onCreate, and again on
     * each OnlineGuarderStatusEvent.
     */
    private boolean hasOnlineGuarder;
    protected GiftDialog giftDialog;
    /**
     * Same caching as hasOnlineGuarder, fed by RoomHotIndexEvent.
     */
    private int hallHotIndex;
    protected ShareDialog shareDialog;
    /**
     * Drops rapid repeat clicks. onCreate sets only the close container's id as filtered.
     */
    private ClickFilter clickFilter;
    protected BeautyDialog beautyDialog;
    private RoomSession roomSession;
    protected EffectDialog effectDialog;
    private GuardOpenDialog guardOpenDialog;
    protected BeautyAdjustDialog beautyAdjustDialog;
    protected SVGAImageView svgaView;
    protected MessagePanel messagePanel;
    protected boolean svgaPlaying;
    protected RelativeLayout bottomBar;
    protected TextStickerView textStickerView;
    protected boolean roomPrepared = false;
    protected boolean roomPlaying = false;
    protected boolean roomFinished = false;
    /**
     * Gifts with showType 1 wait here for the SVGA view. playNextGiftAnim plays one at a time,
     * gated by svgaPlaying.
     */
    protected LinkedBlockingQueue<GiftMessage> giftAnimQueue = new LinkedBlockingQueue<>();
    /**
     * Maps each running bullet-screen animation, keyed by its Object.toString (class name plus
     * identity hash), to the item it moves. FlyAnimationListener can then find the item when that
     * animation ends.
     */
    protected Map<String, FlyItemLayout> flyingItems = new HashMap<>();
    /**
     * Entry and level-up animations. Items are added only while the activity is not paused.
     */
    protected Queue<EnterAnimation> enterAnimQueue = new LinkedList<>();
    protected LinkedBlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * The room's controllers, matched by uid. Each successful ControlListEvent replaces the whole
     * list, and isController scans it.
     */
    protected ArrayList<ControlInfo> controlList = new ArrayList<>();
    /**
     * Effect parameters last applied. A resource id of 0 means no effect, used both at start and
     * when the effect is cleared.
     */
    protected BeautyParams beautyParams = new BeautyParams(0);
    // 0: preparing, 1: playing, 2: idle
    protected int diceState = 2;
    /**
     * Becomes true when the delayed message 2000000, posted 3 s after onCreate, reaches
     * handleMessage.
     */
    private boolean entryDelayPassed = false;
    /**
     * True between onPause and onResume. onUserCome and onUserLevelUp queue no animation while it
     * is set.
     */
    private boolean isPaused = false;
    private boolean isGuard = false;
    /**
     * Toggled between 0 and 1 by XOR with 1 for each bullet-screen message.
     */
    private int flyRowIndex = 0;
    private boolean headPopupShown = false;
    /** Whether the room's entry, guard and noble effects were shown since the room was entered. */
    protected boolean enterEffectShown;
    protected boolean guardEffectShown;
    protected boolean nobleEffectShown;
    /**
     * Producer and consumer run on different threads: addFlyMessage puts on the main thread, and
     * MessageDispatchThread waits in take(). A blocking queue lets the worker sleep until a
     * message exists.
     */
    public LinkedBlockingQueue<FlyMessage> flyMessageQueue = new LinkedBlockingQueue<>();
    /**
     * Reusable bullet-screen items. showFlyMessage takes from the front before building a new one.
     */
    ArrayList<FlyItemLayout> flyItemPool = new ArrayList<>();

    /**
     * Duration 0 is Toast's short length. The toast sits bottom-centred, lifted 300dp from the
     * bottom edge.
     */
    private void showGiftToast(String str) {
        Toast toast = com.sankuai.common.utils.ToastUtils.makeToastWithDuration(this, str, 0);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dp2px(getApplicationContext(), 300.0f));
        toast.show();
    }

    /**
     * The close button's area in window coordinates. The rect is empty while the button is not yet
     * laid out or not visible.
     */
    private Rect getCloseContainerRect() {
        Rect rect = new Rect();
        this.closeContainer.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Only the anchor, whose user id equals the room's anchorId, starts a round. The old result
     * panel is reset and state 0 is sent to the server. If the float button is showing, the
     * prepare panel is minimised, so it is reset and its countdown restarts without animation.
     * Otherwise the panel slides in and DicePrepareShowListener starts the countdown once it is
     * in.
     */
    private void startDicePrepare() {
        if (UserManager.getInstance().getUserId() == this.roomSession.getRoomInfo().anchorId) {
            this.dicePlaying.reset();
            this.roomLogicManager.sendDiceState(0);
            if (!isGameButtonShown()) {
                this.dicePrepare.show(true, new DicePrepareShowListener(this));
            } else {
                this.dicePrepare.reset();
                this.dicePrepare.startCountdown();
            }
            this.diceState = 0;
        }
    }

    /**
     * The button is made and placed only once, then reused. The first placement value is
     * roomLayout's measured height divided by 1.8 and the second its measured width less 76dp. At
     * 1920×1080 px and density 3 these are 1066 and 852. Its clicks reach onClick, which matches
     * GameFloatButton's view id.
     */
    private void showGameFloatButton() {
        if (this.gameFloatButton == null) {
            this.gameFloatButton = new GameFloatButton(this);
            this.gameFloatButton.addToLayout(this.rootLayout, (int) (this.roomLayout.getMeasuredHeight() / 1.8d), this.roomLayout.getMeasuredWidth() - ScreenUtils.dp2px(this, 76.0f));
            this.gameFloatButton.setOnClickListener(this);
        }
        this.gameFloatButton.show();
    }

    @Override
    public void hideDicePrepare() {
        // Animated out; DicePrepareHideListener then shows the float button so the panel can be
        // brought back.
        this.dicePrepare.hide(true, new DicePrepareHideListener(this));
    }

    @Override
    public void hideDicePlaying() {
        this.dicePlaying.hide(true, new DicePlayingHideListener(this));
    }

    @Override
    public void startDiceGame() {
        // Only tells the server to start. The panels switch when GameDiceResultEvent arrives with
        // the results.
        this.roomLogicManager.sendDiceState(1);
    }

    @Override
    public void showInputKeyboard() {
        // The keyboard is opened only once the message panel exists; setSoftKeyboardVisible goes
        // to roomInputView.
        MessagePanel messagePanel = this.messagePanel;
        if (messagePanel != null) {
            setSoftKeyboardVisible(true);
        }
    }

    @Override
    public void onOpenGuardClick() {
        RoomActions.getInstance();
        // The open-guard action is reported with the anchor's id, level and name and the isGuard
        // flag as text, before the dialog is checked. It is reported even when the dialog does not
        // open.
        RoomActions.reportOpenGuard(new RoomActions.RoomActionRequest(this.roomSession.getRoomInfo().anchorId, this.roomSession.getRoomInfo().anchorLevel, this.roomSession.getRoomInfo().anchorName), String.valueOf(this.isGuard));
        Dialog dialog = this.guardOpenDialog;
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        this.guardOpenDialog.show();
    }

    @Override
    public void exitDiceGame() {
        // State 2 goes to the server and into diceState before the exit animation.
        // JoinGameDicePlayerEvent and ExitGameDiceResultEvent arriving during the animation act
        // only in state 0, so they are ignored from here on.
        this.roomLogicManager.sendDiceState(2);
        this.diceState = 2;
        this.dicePrepare.hide(true, new DiceExitListener(this));
    }

    @Override
    public void resetBeauty() {
        // The default beauty config is reset and persisted at once.
        BeautyHolder.getInstance().getDefaultConfig().reset();
        BeautyHolder.getInstance().save();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Masking the action with 0xff and comparing to 0 matches ACTION_DOWN. A down outside the
        // visible input view closes the keyboard and is consumed, so that tap does not also reach
        // the views underneath. Every other event is dispatched as usual.
        if ((event.getAction() & 0xff) == 0 && hideInputView(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override // android.app.Activity
    public void finish() {
        Logger.log("RoomBaseActivity", "finish");
        TraceLogger.log("RoomBaseActivity", getClass(), "finish", "房间finish");
        // The gift banner stops before the activity finishes, so no banner is started during the
        // rest of the teardown.
        GiftShowContainer giftShowContainer = this.giftShowContainer;
        if (giftShowContainer != null) {
            giftShowContainer.stopShowing();
        }
        // Every field touched below is null-checked. This lets the early finish from onCreate,
        // made before any view or dialog exists, run to the end.
        super.finish();
        dismissDialogs();
        Dialog dialog = this.giftDialog;
        if (dialog != null && dialog.isShowing()) {
            this.giftDialog.dismiss();
        }
        Dialog dialog2 = this.userInfoDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.userInfoDialog.dismiss();
        }
        GuardBuyDialog guardBuyDialog = this.guardBuyDialog;
        if (guardBuyDialog != null) {
            guardBuyDialog.dismiss();
        }
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            roomUsersView.unregisterEvents();
        }
        // finishRoom also clears this room's handler and nulls the static mHandler while it is
        // still this room's, so no delayed message or runnable of this room runs after this point.
        finishRoom();
        // onDestroy checks the same field, so whichever of the two runs second finds it null.
        if (this.netChangeReceiver != null) {
            unregisterReceiver(this.netChangeReceiver);
            this.netChangeReceiver = null;
        }
        EventBusHelper.getInstance().unregister(this);
    }

    public void addRealSystemMsg(String str) {
        // Same panel call as addSystemMsg, with 1 as the message kind; only the log line differs.
        showRealSystemMsg(str, 1);
    }

    public void addSystemMsg(String str) {
        showSystemMsg(str, 1);
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        // 100900 carries a FlyMessage sent by MessageDispatchThread. 2000000 is the entry delay
        // posted in onCreate. Any other code returns false, so the Handler's own handleMessage
        // gets it.
        int what = message.what;
        if (what != 100900) {
            if (what != 2000000) {
                return false;
            }
            this.entryDelayPassed = true;
        } else {
            showFlyMessage((FlyMessage) message.obj);
        }
        return true;
    }

    protected void finishWithMessage(String str) {
        // The room finishes first; the page now on top of ActivityStack then decides which refresh
        // event carries the message. A search page gets SearchRefreshEvent and the personal main
        // page gets PersonalRefreshEvent. Any other page gets HomeRefreshEvent, and an empty stack
        // gets none.
        finish();
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity != null) {
            String name = topActivity.getClass().getName();
            if (name.contains("com.belvevex.live") && name.contains("SearchActivity")) {
                EventBusHelper.getInstance().post(new SearchRefreshEvent("", str));
                return;
            }
            if (name.contains("com.belvevex.live") && name.contains("PersonalMainActivity")) {
                EventBusHelper.getInstance().post(new PersonalRefreshEvent("", str));
                return;
            }
            EventBusHelper.getInstance().post(new HomeRefreshEvent("", str));
        }
    }

    public void updateCloseButtonArea() {
        // While the rect is empty, a one-shot CloseContainerLayoutListener calls this method again
        // after the next layout. Once the rect has size, it is given to the root layout under key
        // 4 so swipes there do not clear the screen.
        if (this.closeContainer != null && this.roomLayout != null) {
            Rect rect = getCloseContainerRect();
            if (rect.isEmpty()) {
                this.closeContainer.addOnLayoutChangeListener(new CloseContainerLayoutListener(this));
                return;
            }
            this.closeContainer.removeOnLayoutChangeListener(null);
            this.rootLayout.setExcludeRect(4, rect);
        }
    }

    protected void setBottomVisibility(int visibility) {
        // The bottom bar and the close button are shown or hidden together; onShow, onDismiss and
        // the keyboard handlers all rely on this pairing.
        RelativeLayout relativeLayout = this.bottomBar;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(visibility);
        }
        View view = this.closeContainer;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected boolean isGameButtonShown() {
        GameFloatButton gameFloatButton = this.gameFloatButton;
        return gameFloatButton != null && gameFloatButton.isVisible();
    }

    public void clearMessagePanel() {
        MessagePanel messagePanel = this.messagePanel;
        if (messagePanel != null) {
            messagePanel.clearMessages();
        }
    }

    protected void dismissDialogs() {
        DialogFragment fragment = this.dialogFragment;
        if (fragment != null) {
            // dismissAllowingStateLoss lets the fragment close even after the activity's state was
            // saved, for example during finish. The field is nulled so nothing dismisses it twice.
            fragment.dismissAllowingStateLoss();
            this.dialogFragment = null;
        }
        Dialog dialog = this.beautyDialog;
        if (dialog != null && dialog.isShowing()) {
            this.beautyDialog.dismiss();
        }
        Dialog dialog2 = this.beautyAdjustDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.beautyAdjustDialog.dismiss();
        }
        EffectDialog effectDialog = this.effectDialog;
        if (effectDialog != null) {
            effectDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit is reported before the default back handling finishes the activity and so runs
        // finish. The close button, CloseRoomEvent and MultiDeviceLoginEvent all leave the room
        // through here.
        Logger.log("RoomBaseActivity", "onBackPressed(),Run...");
        RoomActions.getInstance();
        RoomActions.reportExit(new RoomActions.RoomActionRequest(this.roomSession.getRoomInfo().anchorId, this.roomSession.getRoomInfo().anchorLevel, this.roomSession.getRoomInfo().anchorName));
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // rootLayout also sends its clicks here. Its id matches neither branch, so those clicks
        // pass the filter and do nothing.
        int id = view.getId();
        if (this.clickFilter.isFastClick(id)) {
            return;
        }
        if (id == R.id.rl_close_container) {
            onBackPressed();
            return;
        }
        if (id == GameFloatButton.Companion.getViewId()) {
            onGameButtonClick();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.inputBottomMargin = ScreenUtils.dp2px(this, 56.0f);
        this.normalBottomMargin = ScreenUtils.dp2px(this, 52.0f);
        this.roomSession = createRoomSession();
        // With no session the room cannot be built. super.onCreate still has to run before finish,
        // since Android throws if an activity returns from onCreate without calling it.
        if (this.roomSession == null) {
            super.onCreate(bundle);
            finish();
            return;
        }
        this.roomSession.attach();
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before content
        // is added, so this precedes initContentView.
        getWindow().requestFeature(1);
        // Every findViewById below reads roomLayout, so the subclass's initContentView must leave
        // roomLayout non-null.
        initContentView();
        Logger.log("RoomBaseActivity", "onCreate()");
        if (this.roomSession == null) {
            finish();
            return;
        }
        // Asks music players that listen for this music-service command broadcast to pause, so
        // their sound does not mix with the room's.
        Intent intent = new Intent("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        sendBroadcast(intent);
        startService(new Intent(this, MusicService.class));
        // The logic manager is built before the handler and views, so roomUsersView and the
        // dialogs made later can use it.
        this.roomLogicManager = new RoomLogicManager();
        this.roomLogicManager.setOnChatReceivedListener(this);
        this.roomLogicManager.init(this, this.roomSession.getRoomInfo());
        // The handler is built with this activity as its Callback, so its messages go to
        // handleMessage. The same handler is kept in the instance field for closeRoom.
        mHandler = new Handler(this);
        this.roomHandler = mHandler;
        this.dataRequester = new RoomDataRequester();
        this.cmsAdText = (TextView) this.roomLayout.findViewById(R.id.tvCmsAdr);
        this.flyView = (FrameLayout) this.roomLayout.findViewById(R.id.li_room_fly_view);
        this.announcementLayout = (FrameLayout) this.roomLayout.findViewById(R.id.fl_announcement);
        this.enterUpgradeView = (FrameLayout) this.roomLayout.findViewById(R.id.li_room_enter_upgrade_view);
        this.freezeFrame = this.roomLayout.findViewById(R.id.freeze_frame);
        this.videoContainer = new RelativeLayout(getApplicationContext());
        // Inserted at index 0, under every other child, full size. ResizeListener later fixes its
        // height to the largest root height.
        this.roomLayout.addView(this.videoContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.stickerContent = (NoTouchEventRelativeLayout) this.roomLayout.findViewById(R.id.stickerContent);
        this.bottomBar = (RelativeLayout) this.roomLayout.findViewById(R.id.layout_room_bottom_bar);
        this.closeContainer = this.roomLayout.findViewById(R.id.rl_close_container);
        this.closeContainer.setOnClickListener(this);
        this.clickFilter = new ClickFilter();
        this.clickFilter.setFilterIds(new int[]{R.id.rl_close_container});
        this.rootLayout = (ResizeAndScreenClearLayout) this.roomLayout.findViewById(R.id.room_root_layout);
        this.resizeListener = new ResizeListener();
        this.rootLayout.setOnResizeListener(this.resizeListener);
        this.rootLayout.setClearScreenCallback(this);
        this.rootLayout.setOnClickListener(this);
        this.bottomBg = (ImageView) this.roomLayout.findViewById(R.id.iv_bottom_bg);
        this.praiseView = (PraiseView) this.roomLayout.findViewById(R.id.praise_view);
        this.giftShowContainer = (GiftShowContainer) this.roomLayout.findViewById(R.id.gift_show_container);
        this.svgaView = (SVGAImageView) this.roomLayout.findViewById(R.id.svga_view);
        this.roomInputView = (RoomInputView) this.roomLayout.findViewById(R.id.room_input_view);
        this.roomInputView.setAnchorId(getRoomInfo().anchorId);
        this.dicePrepare = (DicePrepare) this.roomLayout.findViewById(R.id.dice_prepare);
        this.dicePrepare.setCallback(this);
        this.dicePlaying = (DicePlaying) this.roomLayout.findViewById(R.id.dice_playing);
        this.dicePlaying.setCallback(this);
        // The gift, beauty, effect and adjust dialogs all report show and dismiss to this
        // activity. onShow and onDismiss hide and restore the bottom controls for them.
        this.giftDialog = new GiftDialog(this, this.roomSession.getRoomInfo());
        this.giftDialog.setOnDismissListener(this);
        this.giftDialog.setOnShowListener(this);
        this.beautyDialog = new BeautyDialog(this, BeautyHolder.getInstance().getBeautyItems());
        this.beautyDialog.setOnDismissListener(this);
        this.beautyDialog.setOnShowListener(this);
        this.beautyDialog.setItemClickListener(this);
        this.effectDialog = new EffectDialog(this);
        this.effectDialog.setOnDismissListener(this);
        this.effectDialog.setOnShowListener(this);
        this.effectDialog.setItemEffectClickListener(this);
        this.beautyAdjustDialog = new BeautyAdjustDialog(this);
        this.beautyAdjustDialog.setOnDismissListener(this);
        this.beautyAdjustDialog.setOnShowListener(this);
        this.beautyAdjustDialog.setItemClickListener(this);
        this.beautyAdjustDialog.setAdjustListener(this);
        this.messagePanel = (MessagePanel) this.roomLayout.findViewById(R.id.layout_message_panel);
        this.messagePanel.setRoomInfo(getRoomInfo().anchorId, getRoomInfo().anchorName, getRoomInfo().anchorLevel);
        // The users view is added to the root layout and then fed the cached hot index and guarder
        // flag. Events that came before this point are then not lost.
        this.roomUsersView = new RoomUsersView(this, getRoomInfo(), this.roomLogicManager);
        this.rootLayout.addView(this.roomUsersView);
        this.roomUsersView.sethallHotIndex(this.hallHotIndex);
        this.roomUsersView.setHasOnlineGuarder(this.hasOnlineGuarder);
        // The receiver keeps only a weak reference to the activity and drops the first broadcast
        // it gets after registering.
        this.netChangeReceiver = new ChatRecvReceiver(this);
        registerReceiver(this.netChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.flyRowHeight = ScreenUtils.dp2px(this, 40.0f);
        this.dataRequester.requestAnchorInfo(getRoomInfo().anchorId);
        // The worker starts at once but first sleeps 3 s, so the earliest bullet-screen message
        // shows about 3 s after the room opens. The entry-delay message uses the same 3 s.
        this.dispatchThread = new MessageDispatchThread();
        this.dispatchThread.start();
        mHandler.sendEmptyMessageDelayed(2000000, 3000L);
        this.roomStarted = false;
        this.baseOffset = 425.0f;
        this.dataRequester.requestControlList(getRoomInfo().roomId);
        View view = LayoutInflater.from(this).inflate(R.layout.qiju_li_room_open_guard_head, null);
        // -2 is WRAP_CONTENT for both sizes, and false makes the popup not focusable. With
        // setTouchable(false) it never takes touches from the room.
        this.guardHeadPopup = new PopupWindow(view, -2, -2, false);
        this.guardHeadPopup.setTouchable(false);
        this.guardHeadPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.qiju_li_alpha));
        this.guardOpenDialog = new GuardOpenDialog(this);
        // Waits 500 ms so the views have usually been laid out. If the close button's rect is
        // still empty, updateCloseButtonArea waits for the next layout instead.
        mHandler.postDelayed(new RoomInitRunnable(this), 500L);
    }

    @Override
    protected void onDestroy() {
        Logger.log("RoomBaseActivity", "onDestroy");
        super.onDestroy();
        // A null session means onCreate finished early, before the logic manager, thread and views
        // were set. Nothing below exists to release.
        if (this.roomSession == null) {
            return;
        }
        this.roomSession.detach();
        this.roomLogicManager.destroy();
        // The interrupt wakes the worker from sleep or take. Its InterruptedException handler
        // clears shouldLive, so the loop ends.
        this.dispatchThread.interrupt();
        this.enterUpgradeView.removeAllViews();
        this.flyMessageQueue.clear();
        this.announcementLayout.clearAnimation();
        if (this.netChangeReceiver != null) {
            unregisterReceiver(this.netChangeReceiver);
            this.netChangeReceiver = null;
        }
        EventBusHelper.getInstance().unregister(this);
        MessagePanel messagePanel = this.messagePanel;
        if (messagePanel != null) {
            messagePanel.clearHandler();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Logger.log("RoomBaseActivity", "onDismiss()");
        Dialog dialog = this.beautyAdjustDialog;
        // onBeautyItemClick shows the adjust dialog before it dismisses the beauty dialog. That
        // dismissal lands here while the adjust dialog is already showing, so the bottom controls
        // stay hidden until the adjust dialog itself closes.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        setBottomVisibility(View.VISIBLE);
        MessagePanel messagePanel = this.messagePanel;
        if (messagePanel == null) {
            return;
        }
        messagePanel.setVisibility(View.VISIBLE);
        this.bottomBg.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAdminOperation(AdminOperationEvent event) {
        // The tag must be an Integer, since unboxing a null or another type throws. On success,
        // tag 0 shows the get-out text and tag 1 the silence text. On failure, a server message
        // wins first. Then codes 200201 to 200499, both bounds excluded, are mapped by
        // ErrorMessages. Any other failure shows the failure text matching the tag.
        if (event.getCode() == 0) {
            int intValue = (Integer) event.getTag();
            if (intValue != 0) {
                if (intValue == 1) {
                    ToastUtils.show(this, getString(R.string.qiju_li_room_be_silence));
                }
            } else {
                ToastUtils.show(this, getString(R.string.qiju_li_room_be_get_out));
            }
        } else if (event.hasMessage()) {
            ToastUtils.show(this, event.getMessage());
        } else if (200200 < event.getCode() && event.getCode() < 200500) {
            ToastUtils.show(this, ErrorMessages.getMessage(event.getCode()));
        } else {
            int intValue = (Integer) event.getTag();
            if (intValue != 0) {
                if (intValue == 1) {
                    ToastUtils.show(this, getString(R.string.qiju_li_room_be_silence_fail));
                }
            } else {
                ToastUtils.show(this, getString(R.string.qiju_li_room_be_get_out_fail));
            }
        }
        Logger.log("RoomBaseActivity", "code()+" + event.getCode() + "  message=" + ErrorMessages.getMessage(event.getCode()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBanAccount(BanAccountEvent event) {
        // The room is torn down but the activity is not finished here; leaving is left to whoever
        // handles BanExitEvent.
        finishRoom();
        EventBusHelper.getInstance().post(new BanExitEvent());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBanClientOperation(BanClientEvent event) {
        Logger.log("RoomBaseActivity", "RoomBaseActivity" + event.getCode() + "------------");
        // Code 0 is success; on failure the server's own message wins over the generic text.
        if (event.getCode() == 0) {
            ToastUtils.show(this, getString(R.string.qiju_li_room_set_success));
            return;
        }
        if (event.hasMessage()) {
            ToastUtils.show(this, event.getMessage());
            return;
        }
        ToastUtils.show(this, getString(R.string.qiju_li_room_set_fail));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseRoom(CloseRoomEvent event) {
        Logger.log("RoomBaseActivity", "RoomBaseActivity.onEventCloseRoom()");
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventControlList(ControlListEvent event) {
        // On success the list is replaced; a null or empty list clears it. On failure the previous
        // list is kept unchanged.
        if (event.isSuccess()) {
            List<ControlInfo> users = event.controls;
            if (users != null && users.size() > 0) {
                this.controlList.clear();
                this.controlList.addAll(event.controls);
            } else {
                this.controlList.clear();
            }
            Logger.log("RoomBaseActivity", "controlList.size+" + this.controlList.size());
            return;
        }
        Logger.log("RoomBaseActivity", "CLASS onEventControlList请求controlList失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEtyou(AtYouEvent event) {
        if (this.messagePanel != null && event != null) {
            // The chat line is added 500 ms after the event, through the shared handler.
            mHandler.postDelayed(new AtYouRunnable(this, event), 500L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitGameDiceResult(ExitGameDiceResultEvent event) {
        // Players join or leave the list only while a round is being prepared (state 0).
        if (this.diceState == 0) {
            this.dicePrepare.removePlayer(event.player);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFragmentDialog(FragmentDialogEvent event) {
        // The subclass hook runs before the room finishes.
        onFragmentDialogEvent();
        finishWithMessage(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameAnnouncement(GameAnnouncementEvent event) {
        addSystemMsg(getResources().getString(R.string.qiju_li_room_game_announcement, event.content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameDiceResult(GameDiceResultEvent event) {
        // Results arrive: state becomes 1 and the four values are set on the playing panel. If the
        // float button is showing, the game is minimised. The playing panel then stays hidden
        // without animation and shows its results directly, with no roll. Otherwise the prepare
        // panel is hidden at once and the playing panel slides in, rolling once it is in.
        this.diceState = 1;
        this.dicePlaying.setVisibility(View.VISIBLE);
        this.dicePrepare.reset();
        this.dicePlaying.setResult(event.first, event.second, event.third, event.fourth);
        if (isGameButtonShown()) {
            this.dicePlaying.hide(false, null);
            this.dicePlaying.showResultDirectly();
            return;
        }
        this.dicePrepare.hide(false, null);
        this.dicePlaying.show(true, new DicePlayingShowListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuardBuyConfirm(GuardBuyConfirmEvent event) {
        // The gift dialog closes first so only the guard dialog is on screen. One GuardBuyDialog
        // is kept and given the new item on later confirms.
        Dialog dialog = this.giftDialog;
        if (dialog != null && dialog.isShowing()) {
            this.giftDialog.dismiss();
        }
        GuardBuyDialog guardBuyDialog = this.guardBuyDialog;
        if (guardBuyDialog == null) {
            this.guardBuyDialog = new GuardBuyDialog(this, event.guardItem);
        } else {
            guardBuyDialog.setGuardItem(event.guardItem);
        }
        this.guardBuyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleCloseBaseRoom(HandleCloseBaseRoomEvent event) {
        Logger.log("RoomBaseActivity", "RoomBaseActivity.onEventHandleCloseBaseRoom()");
        finishRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleRoomUserInfoDialog(RoomUserUpdateEvent event) {
        // The control list refresh is asynchronous. The isController checks below therefore see
        // the list as it was before this event.
        this.dataRequester.requestControlList(getRoomInfo().roomId);
        Dialog dialog = this.userInfoDialog;
        if (dialog != null && dialog.isShowing()) {
            this.userInfoDialog.dismiss();
        }
        // A new dialog is built for each event after any showing one is dismissed, so stale user
        // data is not reused.
        this.userInfoDialog = new RoomUserInfoDialog(this);
        this.userInfoDialog.setUserId(event.userId);
        this.userInfoDialog.setRoomLogicManager(this.roomLogicManager);
        this.userInfoDialog.setSelf(this.roomLogicManager.getMyUserId() == event.userId);
        if (this.roomLogicManager.getMyUserId() == event.userId) {
            this.userInfoDialog.setRoomUserInfo(event.user);
        }
        // Management opens only when the target is another user who is a controller, and this user
        // is an admin, the anchor, a controller or a super admin.
        if (this.roomLogicManager.getMyUserId() != event.userId && (this.roomLogicManager.isAdmin() || this.roomLogicManager.isAnchor() || isController(this.roomLogicManager.getMyUserId()) || this.roomLogicManager.isSuperAdmin()) && isController(event.userId)) {
            this.userInfoDialog.setManageEnabled(true);
        }
        this.userInfoDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleSendPublicChat(SendPublicChatEvent event) {
        this.roomLogicManager.sendPublicChat(event.content, event.extra);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsSetControl(SetControlEvent event) {
        // The tag must be an Integer; 0 means setting a controller and anything else means
        // cancelling. Result 1 is success and reloads the list, and 0 is a plain failure. Results
        // 2 and 3 are answered only when setting: 2 opens the limit notice and 3 the already-set
        // toast. A failed request shows the set-failure text.
        int intValue = (Integer) event.getTag();
        if (event.isSuccess()) {
            int result = event.result;
            if (result == 1) {
                ToastUtils.show(this, getString(intValue == 0 ? R.string.qiju_li_room_set_control_success : R.string.qiju_li_room_cancel_control_success));
                this.dataRequester.requestControlList(getRoomInfo().roomId);
            } else if (result == 0) {
                ToastUtils.show(this, getString(intValue == 0 ? R.string.qiju_li_room_set_fail : R.string.qiju_li_room_cancle_fail));
            } else if (result == 2) {
                if (intValue == 0) {
                    AlertDialogView.AlertDialogBuilder alertDialog = new AlertDialogView.AlertDialogBuilder(this);
                    alertDialog.setTitle("");
                    alertDialog.setMessage(getString(R.string.qiju_li_room_control_max_num));
                    alertDialog.setPositiveButton(getString(R.string.qiju_li_room_tip_know));
                    alertDialog.setOnButtonClickListener(new ControlMaxTipListener(this));
                    alertDialog.show();
                }
            } else if (result == 3 && intValue == 0) {
                ToastUtils.show(this, getString(R.string.qiju_li_room_not_repeat));
            }
            Logger.log("RoomBaseActivity", "CLASS onEventIsSetControlstatus.tag:" + event.getTag() + " result+" + event.result);
            return;
        }
        Logger.log("RoomBaseActivity", "CLASS onEventIsSetControl请求失败");
        ToastUtils.show(this, getString(R.string.qiju_li_room_set_fail));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJoinGameDicePlayer(JoinGameDicePlayerEvent event) {
        if (this.diceState == 0) {
            this.dicePrepare.addPlayer(event.player);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveForbidden(LiveForbiddenEvent event) {
        // The room is torn down first; the finishWithMessage below then runs finishRoom again
        // through finish.
        finishRoom();
        // The end-minus-current difference is divided by 60 and truncated. A difference of 30
        // gives 0, shown as 1 minute. 3600 gives 60, still shown in minutes. 7260 gives 121
        // minutes, shown as 2 hours. 90000 gives 1500 minutes, which is 25 hours, more than 24, so
        // the plain forbidden text is used.
        int minutes = (int) ((event.endTime - event.currentTime) / 60L);
        if (minutes <= 60) {
            String time = (minutes == 0 ? minutes + 1 : minutes) + getString(R.string.qiju_li_room_time_min);
            finishWithMessage(getString(R.string.qiju_li_room_kick_open_live, time));
            return;
        }
        int hours = minutes / 60;
        if (hours <= 24) {
            String time = hours + getString(R.string.qiju_li_room_time_hour);
            finishWithMessage(getString(R.string.qiju_li_room_kick_open_live, time));
            return;
        }
        finishWithMessage(getString(R.string.qiju_li_room_live_live_forbidden));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogigValidateError(LoginValidateErrorEvent event) {
        // The room is torn down and dialog type 9 explains why.
        finishRoom();
        showFragmentDialog(9, getString(R.string.qiju_li_room_live_vilidate_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginForbiden(LoginForbiddenEvent event) {
        finishRoom();
        // Same minute and hour thresholds as onEventLiveForbidden. 59 minutes shows as minutes,
        // 150 minutes shows as 2 hours, and more than 24 hours uses the plain forbidden text.
        int minutes = (int) ((event.endTime - event.currentTime) / 60L);
        if (minutes <= 60) {
            String time = (minutes == 0 ? minutes + 1 : minutes) + getString(R.string.qiju_li_room_time_min);
            finishWithMessage(getString(R.string.qiju_li_room_kick_enter_live, time));
            return;
        }
        int hours = minutes / 60;
        if (hours <= 24) {
            String time = hours + getString(R.string.qiju_li_room_time_hour);
            finishWithMessage(getString(R.string.qiju_li_room_kick_enter_live, time));
            return;
        }
        finishWithMessage(getString(R.string.qiju_li_room_live_forbidden));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMutiDeviceLogin(MultiDeviceLoginEvent event) {
        Logger.log("RoomBaseActivity", "RoomBaseActivity.onEventMutiDeviceLogin()");
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNetWorkError(NetWorkErrorEvent event) {
        ToastUtils.showRes(getApplicationContext(), R.string.qiju_li_room_net_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOnlineGuarderStatus(OnlineGuarderStatusEvent event) {
        // Any nonzero status counts as a guarder being online.
        this.hasOnlineGuarder = event.status != 0;
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            roomUsersView.setHasOnlineGuarder(this.hasOnlineGuarder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPersonalMainPage(OpenPersonalMainPageEvent event) {
        UserManager.openPersonalPage(this, event.userId, event.source);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomGuardBroadcast(RoomGuardBroadcastEvent event) {
        DebugLog.info("RoomBaseActivity", "onEventRoomGuardBroadcast(),openGuardLevel:" + event.openGuardLevel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomGuardBuyCallback(RoomGuardBuyCallbackEvent event) {
        // 401 opens the insufficient-balance dialog, other nonzero codes show a toast, and 0 needs
        // nothing here.
        int code = event.code;
        if (code == 401) {
            InsufficientBalanceDialog.show(this);
            return;
        }
        if (code != 0) {
            ToastUtils.show(this, getString(R.string.qiju_li_room_guard_open_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomHotIndex(RoomHotIndexEvent event) {
        this.hallHotIndex = event.hotIndex;
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            roomUsersView.sethallHotIndex(this.hallHotIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomPrise(RoomPraiseEvent event) {
        // The like counts are summed and added in one call. Likes of 2, 5 and 1 give addPraise(8)
        // with a single animation start. A null or empty list does nothing.
        List<DoLike> likes = event.likes;
        if (likes != null && likes.size() != 0) {
            int total = 0;
            for (int i = 0; i < likes.size(); i++) {
                total += likes.get(i).num.intValue();
            }
            PraiseView view = this.praiseView;
            if (view != null) {
                view.startAnimation();
            }
            this.praiseView.addPraise(total);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomRecharge(RoomRechargeEvent event) {
        openRecharge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSendDanMuCallBack(RoomSendDanMuCallbackEvent event) {
        // Success refreshes the balance, since sending a bullet message costs money; 401 opens the
        // insufficient-balance dialog.
        int code = event.code;
        if (code == 0) {
            this.roomSession.refreshBalance();
            return;
        }
        if (code == 401) {
            InsufficientBalanceDialog.show(this);
            return;
        }
        ToastUtils.show(this, getString(R.string.qiju_li_room_chat_danmu_send_fail));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSendDanMuWithTagBro(RoomSendDanMuWithTagEvent event) {
        // One broadcast gives three updates: a flying message, the refreshed user list and a chat
        // line of the given type.
        DanMuMessage danMuMessage = event.message;
        ApplyInfo sender = danMuMessage.sender;
        addFlyMessage(sender.userId, sender.headUrl, sender.nickName, sender.level, danMuMessage.content);
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            roomUsersView.updateUsers(danMuMessage.users);
        }
        showChatMsg(danMuMessage.sender, danMuMessage.content, event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSendGiftBro(RoomSendGiftBroEvent event) {
        onGiftBroadcast(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSendGiftCallBack(RoomSendGiftCallbackEvent event) {
        // This runs before the result code is read, so combo is switched off on success and
        // failure alike unless giftComboActive is set.
        if (!this.giftComboActive) {
            this.giftDialog.setComboEnabled(false);
        }
        int code = event.code;
        if (code == 0) {
            this.roomSession.refreshBalance();
            return;
        }
        if (code == 401) {
            InsufficientBalanceDialog.show(this);
            return;
        }
        ToastUtils.show(this, getString(R.string.qiju_li_room_chat_gift_send_fail));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSystemMessageBro(RoomSystemMessageEvent event) {
        // Type 0 messages are added to the chat. For type 1, the JSON is read only for logging,
        // and a parse failure is printed and ignored. The room is then torn down and BanExitEvent
        // posted once for each message in the list. Other types are ignored.
        int size = event.messages.size();
        for (int i = 0; i < size; i++) {
            int type = event.type;
            if (type == 0) {
                addRealSystemMsg(event.messages.get(i));
            } else if (type == 1) {
                try {
                    ((JSONObject) new JSONObject(event.messages.get(i)).get("date")).get("msg");
                    Logger.log("RoomBaseActivity", "RoomBaseActivitycontent = " + event.messages.get(i) + "------------");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishRoom();
                EventBusHelper.getInstance().post(new BanExitEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserComeBro(RoomUserComeBroEvent event) {
        traceLog(getClass(), "onEventRoomUserComein", event.user.toString() + "来啦~");
        onUserCome(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventRoomUserInfo(ApplyInfo applyInfo) {
        Logger.logInfo("RoomBaseActivity", "onEventRoomUserInfo, name = " + applyInfo.nickName);
        if (applyInfo.isSuccess()) {
            this.roomSession.getUserInfoMap().put(applyInfo.userId, applyInfo);
            LiveUserInfo liveUserInfo = new LiveUserInfo();
            liveUserInfo.clone(applyInfo);
            UserInfoCache.getInstance().put(liveUserInfo, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserLevelUp(RoomUserLevelUpEvent event) {
        LevelLogger.log("RoomBaseActivity", "onEventRoomUserComeBro(),升级userid:" + UserManager.getInstance().getUserId() + ",name:" + event.user.nickName + ",level:" + event.user.level + ",type:" + event.type);
        onUserLevelUp(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInOut(UserInOutEvent event) {
        // Only updates for this room's anchor replace the user list.
        if (event.isSuccess() && event.anchorId == getRoomInfo().anchorId) {
            this.roomUsersView.updateUsers(event.users);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserManage(UserManageEvent event) {
        // Items are added by role, so a user with several roles gets each matching group. A super
        // admin gets the account ban and an admin the number ban. Any manager gets remove and
        // silence, and the anchor gets set or cancel controller and the controller list.
        DialogHelper dialogHelper = new DialogHelper(this);
        if (this.roomLogicManager.isSuperAdmin()) {
            dialogHelper.addItem(getString(R.string.qiju_li_room_be_out), 4, null, new KickOutListener(this, event));
        }
        if (this.roomLogicManager.isAdmin()) {
            dialogHelper.addItem(getString(R.string.qiju_li_room_be_out_num), 4, null, new KickOutNumListener(this, event));
        }
        if (this.roomLogicManager.isAdmin() || this.roomLogicManager.isAnchor() || isController(this.roomLogicManager.getMyUserId()) || this.roomLogicManager.isSuperAdmin()) {
            dialogHelper.addItem(getString(R.string.qiju_li_room_get_out_person), 4, null, new GetOutListener(this, event));
            dialogHelper.addItem(getString(R.string.qiju_li_room_silence), 4, null, new SilenceListener(this, event));
        }
        if (this.roomLogicManager.isAnchor()) {
            // The toggle's label and action depend on whether the target is in the current control
            // list.
            boolean isControl = isController(event.userId);
            dialogHelper.addItem(getString(isControl ? R.string.qiju_li_room_cancel_control : R.string.qiju_li_room_set_control), 4, null, new ControlToggleListener(this, isControl, event));
            dialogHelper.addItem(getString(R.string.qiju_li_room_control_list), 4, null, new ControlListListener(this));
        }
        dialogHelper.showDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The surface is reset and the logic manager paused; the isPaused flag then stops entry
        // animations from queueing.
        pauseSurface();
        this.roomLogicManager.pause();
        this.isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        this.roomLogicManager.resume();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Logger.log("RoomBaseActivity", "onShow()");
        // Other dialogs hide both the bottom bar and the close button. The beauty, adjust and
        // effect dialogs hide only the bottom bar, so the close button stays usable. That branch
        // also skips the messagePanel null check.
        if (!(dialogInterface instanceof BeautyDialog) && !(dialogInterface instanceof BeautyAdjustDialog) && !(dialogInterface instanceof EffectDialog)) {
            setBottomVisibility(View.GONE);
            MessagePanel messagePanel = this.messagePanel;
            if (messagePanel == null) {
                return;
            }
            messagePanel.setVisibility(View.GONE);
            this.bottomBg.setVisibility(View.INVISIBLE);
            return;
        }
        this.bottomBar.setVisibility(View.GONE);
        this.messagePanel.setVisibility(View.GONE);
        this.bottomBg.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: the logic manager and the gift banner run only while the activity is
        // visible.
        this.roomLogicManager.start();
        this.giftShowContainer.startShowing();
    }

    @Override
    protected void onStop() {
        Logger.log("RoomBaseActivity", "onStop()");
        super.onStop();
        this.roomLogicManager.stop();
        this.giftShowContainer.stopShowing();
    }

    @Override
    public void onUserLeaveHint() {
        // Leaving the app, for example with the home key, closes the room's dialogs and the
        // keyboard.
        dismissDialogs();
        this.roomInputView.setSoftKeyboardVisible(false);
    }

    protected void finishRoom() {
        Logger.log("RoomBaseActivity", "RoomBaseActivity.finishRoom");
        // Always a full close, passing true to RoomLogicManager.release.
        closeRoom(Boolean.valueOf(true));
    }

    protected ApplyInfo buildAnchorUserInfo() {
        // Only id, nickname and avatar are set; every other field keeps ApplyInfo's default.
        ApplyInfo applyInfo = new ApplyInfo();
        applyInfo.userId = this.roomSession.getRoomInfo().anchorId;
        applyInfo.nickName = this.roomSession.getRoomInfo().anchorName;
        applyInfo.avatar = this.roomSession.getRoomInfo().anchorAvatar;
        return applyInfo;
    }

    protected RoomInfo getRoomInfo() {
        // Null only when createRoomSession returned null.
        RoomSession roomSession = this.roomSession;
        if (roomSession == null) {
            return null;
        }
        return roomSession.getRoomInfo();
    }

    protected void openRecharge() {
        // The config chooses how recharge opens: by posting RechargeLoginEvent, or by starting the
        // activity class it names. An empty class name opens nothing.
        if (AppConfigHolder.getInstance().useRechargeEvent()) {
            EventBusHelper.getInstance().post(new RechargeLoginEvent());
            return;
        }
        String className = AppConfigHolder.getInstance().getRechargeActivityName();
        if (!TextUtils.isEmpty(className)) {
            Intent intent = new Intent();
            intent.setClassName(this, className);
            startActivity(intent);
        }
    }

    @Override
    public void restartDiceGame() {
        // If a round is still shown, the playing panel animates out first and DiceRestartListener
        // prepares the next round after it. Otherwise preparing starts at once.
        if (this.dicePlaying.isPlaying()) {
            this.dicePlaying.hide(true, new DiceRestartListener(this));
            return;
        }
        startDicePrepare();
    }

    public void playNextGiftAnim() {
        // One gift animation at a time. svgaPlaying is set before play, and GiftAnimCallback
        // clears it and calls here again to chain the next gift. An entry whose gift is null is
        // taken off the queue and not played.
        if (this.svgaPlaying) {
            return;
        }
        GiftMessage poll = this.giftAnimQueue.poll();
        if (poll != null && poll.gift != null) {
            this.svgaPlaying = true;
            SvgaGiftPlayer.play(getContext(), this.svgaView, poll, new GiftAnimCallback(this));
        }
    }

    protected void onGameButtonClick() {
        // The button is hidden before the state is read. State 0 brings the prepare panel back and
        // state 1 the playing panel. State 2 only hides the button.
        this.gameFloatButton.hide();
        int state = this.diceState;
        if (state != 0) {
            if (state == 1) {
                if (isGameButtonShown()) {
                    return;
                }
                this.dicePlaying.show(true, null);
                return;
            }
        } else {
            this.dicePrepare.show(true, null);
        }
    }

    protected void pauseSurface() {
        SurfaceView view = this.surfaceView;
        if (view != null) {
            ((TopSurfaceView) view).reset();
        }
    }

    @Override
    public void onSwitchCameraClick() {
        this.roomLogicManager.switchCamera();
    }

    private void handleSpecialGift(RoomSendGiftBroEvent event) {
        // Ids that onGiftBroadcast treats as special. A known gift gives the sender's own toast, a
        // chat line with the count and the subclass hook. An unknown id gives only a short gift
        // tip.
        Gift gift = GiftRepository.getInstance().getGift(event.giftInfo.giftId);
        ApplyInfo sender = event.sender;
        if (gift != null) {
            if (sender.userId == UserManager.getInstance().getUserId()) {
                showGiftToast(getString(R.string.qiju_li_room_send_gift_success));
            }
            this.messagePanel.addComboGiftMessage(sender, gift.name, String.valueOf(event.giftInfo.count), 1);
            onSpecialGiftReceived(gift);
            return;
        }
        this.messagePanel.addGiftTip(sender.userId, sender.nickName, sender.level);
    }

    private void handleNormalGift(RoomSendGiftBroEvent event) {
        // The user's own gift broadcast re-enables combo, before the lookup and whether or not the
        // gift is known.
        if (event.sender.userId == UserManager.getInstance().getUserId()) {
            this.giftDialog.setComboEnabled(true);
        }
        Gift gift = GiftRepository.getInstance().getGift(event.giftInfo.giftId);
        DebugLog.debug("RoomBaseActivity", "onEventRoomSendGiftBro(),gift == null:" + gift);
        ApplyInfo sender = event.sender;
        if (gift != null) {
            DebugLog.debug("RoomBaseActivity", "onEventRoomSendGiftBro(),gift.name:" + gift.name);
            // Gifts other than showType 1 go to the banner container. showType 1 gifts get a chat
            // line and queue for the full-screen SVGA animation. When the gift is the user's own,
            // the gift dialog also closes so the animation is seen.
            if (gift.showType != 1) {
                this.giftShowContainer.addGift(event.sender, gift, event.giftInfo.count, event.extra);
                return;
            }
            if (event.sender.userId == UserManager.getInstance().getUserId()) {
                showGiftToast(getString(R.string.qiju_li_room_send_gift_success));
                if (this.giftDialog.isShowing()) {
                    this.giftDialog.dismiss();
                }
            }
            this.messagePanel.addComboGiftMessage(sender, gift.name, String.valueOf(event.giftInfo.count), 1);
            if (this.giftAnimQueue != null) {
                try {
                    DebugLog.debug("RoomBaseActivity", "onEventRoomSendGiftBro(),将礼物加入队列，uid:" + sender.userId);
                    // The queue has no bound, so put does not wait here; the InterruptedException
                    // is only what the signature requires.
                    this.giftAnimQueue.put(new GiftMessage(gift, sender.userId, sender.nickName, getRoomInfo().anchorName, sender.headUrl));
                    playNextGiftAnim();
                    return;
                } catch (InterruptedException e) {
                    Logger.logError("RoomBaseActivity", "", e);
                    return;
                }
            }
        } else {
            this.messagePanel.addGiftTip(sender.userId, sender.nickName, sender.level);
        }
    }

    private boolean isController(long userId) {
        // A linear scan of controlList by uid. An empty list, or one not loaded yet, gives false.
        int size = this.controlList.size();
        boolean result = false;
        if (size > 0) {
            for (int i = 0; i < this.controlList.size(); i++) {
                if (this.controlList.get(i).uid == userId) {
                    return true;
                }
            }
            return result;
        }
        return result;
    }

    public void setSoftKeyboardVisible(boolean visible) {
        this.roomInputView.setSoftKeyboardVisible(visible);
    }

    public static void traceLog(Class cls, String method, String message) {
        TraceLogger.log("RoomBaseActivity", cls, method, message);
    }

    public void onSoftInputShown(int deltaH) {
        // deltaH is how far the root shrank, in pixels. The message panel takes the keyboard
        // margin, while the bottom controls and users view hide. The gift banner and fly view move
        // up by deltaH, and other components hear of the change through SoftInputEvent(true).
        Logger.log("RootLayoutSize", "RoomActivity LayoutResizeListener softInputVisible = true");
        this.softInputVisible = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.messagePanel.getLayoutParams();
        layoutParams.bottomMargin = this.inputBottomMargin;
        this.messagePanel.setLayoutParams(layoutParams);
        setBottomVisibility(View.GONE);
        this.roomUsersView.setVisibility(View.GONE);
        setGiftBottom(true, deltaH);
        EventBusHelper.getInstance().post(new SoftInputEvent(true));
    }

    public void updateRoomInfo(RoomInfo roomInfo) {
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            // Only the users view changes room here; the session and logic manager are left
            // unchanged.
            roomUsersView.switchRoom(roomInfo);
        }
    }

    protected void closeRoom(Boolean veritableClose) {
        Logger.log("RoomBaseActivity", "RoomBaseActivity.finishRoom(). veritableClose = " + veritableClose);
        RoomLogicManager roomLogicManager = this.roomLogicManager;
        if (roomLogicManager != null) {
            // The flag goes straight to RoomLogicManager.release. finishRoom always passes true.
            roomLogicManager.release(veritableClose.booleanValue());
        }
        // mHandler is static and shared by every room instance; this room's own handler drops its
        // pending callbacks and messages, and mHandler is nulled only while it is still this room's.
        Handler handler = this.roomHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // The static field is cleared only while it still points to this room's handler. A
            // newer room that already replaced it keeps its handler.
            if (RoomBaseActivity.mHandler == handler) {
                RoomBaseActivity.mHandler = null;
            }
        }
        GiftShowContainer giftShowContainer = this.giftShowContainer;
        if (giftShowContainer != null) {
            giftShowContainer.clearPending();
        }
        RoomSession roomSession = this.roomSession;
        if (roomSession != null && roomSession.getUserInfoMap() != null) {
            this.roomSession.getUserInfoMap().clear();
        }
        ResizeAndScreenClearLayout rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.setOnResizeListener(null);
            // The resize listener is detached so keyboard changes after teardown no longer move
            // views that are being released.
            this.resizeListener = null;
        }
        GuardOpenDialog guardOpenDialog = this.guardOpenDialog;
        if (guardOpenDialog != null) {
            guardOpenDialog.dismiss();
        }
        TraceLogger.log("RoomBaseActivity", getClass(), "finishRoom", "over");
        // Set last, after the logic manager, handler, gift banner, user map and dialogs are
        // released. This path runs twice when a ban or forbidden handler calls finishRoom and
        // finish follows.
        this.roomFinished = true;
        DebugLog.warn("Room", "finish room");
    }

    protected void setGiftBottom(boolean softInputShown, int deltaH) {
        Logger.log("RootLayoutSize", "setGiftBottom() called. deltaH = " + deltaH);
        // With the keyboard up, the banner's top margin is 203dp less deltaH. Hidden, it gets
        // fresh params aligned to the parent's top at 150dp. The fly view's top is always 300dp
        // less deltaH. At density 3 and deltaH 800, the banner top is 609−800 = −191 px and the
        // fly view top is 900−800 = 100 px.
        if (softInputShown) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.giftShowContainer.getLayoutParams();
            int top = ScreenUtils.dp2px(this, 203.0f) - deltaH;
            layoutParams.setMargins(ScreenUtils.dp2px(this, 10.0f), top, 0, 0);
            this.giftShowContainer.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(ScreenUtils.dp2px(this, 10.0f), ScreenUtils.dp2px(this, 150.0f), 0, 0);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            this.giftShowContainer.setLayoutParams(layoutParams2);
        }
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.flyView.getLayoutParams();
        layoutParams3.setMargins(0, ScreenUtils.dp2px(this, 300.0f) - deltaH, 0, 0);
        this.flyView.setLayoutParams(layoutParams3);
    }

    public void onSoftInputHidden(int deltaH) {
        // Undoes onSoftInputShown: normal margin, visible controls and users view, and banner and
        // fly view back at their zero-offset positions.
        Logger.log("RootLayoutSize", "RoomActivity LayoutResizeListener softInputVisible = false");
        this.softInputVisible = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.messagePanel.getLayoutParams();
        layoutParams.bottomMargin = this.normalBottomMargin;
        this.messagePanel.setLayoutParams(layoutParams);
        // Also hides the keyboard through the input view, for the case where the root grew for
        // some other reason.
        setSoftKeyboardVisible(false);
        setBottomVisibility(View.VISIBLE);
        this.roomUsersView.setVisibility(View.VISIBLE);
        setGiftBottom(false, 0);
        EventBusHelper.getInstance().post(new SoftInputEvent(false));
    }

    @Override
    public void onClearScreen(boolean clear) {
        // Clearing the screen hides only the gift banner, bullet messages and entry effects.
        // INVISIBLE keeps their layout space, so nothing shifts when they return.
        if (clear) {
            this.giftShowContainer.setVisibility(View.INVISIBLE);
            this.flyView.setVisibility(View.INVISIBLE);
            this.enterUpgradeView.setVisibility(View.INVISIBLE);
            return;
        }
        this.giftShowContainer.setVisibility(View.VISIBLE);
        this.flyView.setVisibility(View.VISIBLE);
        this.enterUpgradeView.setVisibility(View.VISIBLE);
    }

    public void showSystemMsg(String str, int i) {
        Logger.log("RoomBaseActivity", "onChatReceived RoomBaseActivity mpShowSystemMsg message=" + str);
        this.messagePanel.addSystemMessage(str, i);
    }

    @Override
    public void onChatReceived(ChatReceivedEvent chatReceivedEvent) {
        ChatPayload chatPayload = chatReceivedEvent.payload;
        SensitiveWordFilter filter = UserManager.getInstance().getWordFilter();
        Logger.log("RoomBaseActivity", "onChatReceived RoomBaseActivity message=" + chatPayload.content);
        // Messages holding a sensitive word are dropped before anything is shown or reported.
        if (filter != null && filter.containsSensitiveWord(chatPayload.content)) {
            return;
        }
        if (this.messagePanel == null) {
            return;
        }
        int chatType = chatPayload.chatType;
        // Chat types 5, 1, 8 and 9 are shown as entry-style lines with the sender's level and
        // guard type. Type 6 is dropped whether or not this user is the anchor. Every other type
        // becomes a normal chat line, and the user's own messages are also reported.
        if (chatType != 5 && chatType != 1 && chatType != 8 && chatType != 9) {
            if (chatType == 6 && this.roomLogicManager.isAnchor()) {
                return;
            }
            if (chatPayload.chatType == 6 && !this.roomLogicManager.isAnchor()) {
                return;
            }
            showChatMsg(chatPayload.sender, chatPayload.content, chatReceivedEvent.type, chatPayload.chatType);
            Logger.log("room_chat_message", chatPayload.sender.toString() + " content:" + chatPayload.content + " head: " + chatPayload.sender.headUrl);
            if (UserManager.getInstance().getUserId() == chatPayload.sender.userId) {
                RoomActions.getInstance();
                RoomActions.reportChat(new RoomActions.RoomActionRequest(this.roomSession.getRoomInfo().anchorId, this.roomSession.getRoomInfo().anchorLevel, this.roomSession.getRoomInfo().anchorName), 0, chatPayload.content);
            }
            return;
        }
        ApplyInfo applyInfo = chatPayload.sender;
        showUserFirstMsg(applyInfo.nickName, applyInfo.userId, applyInfo.level, chatPayload.content, applyInfo.guardType, chatReceivedEvent.type, chatPayload.chatType);
    }

    public void onGiftBroadcast(RoomSendGiftBroEvent event) {
        String giftId = event.giftInfo.giftId;
        // A broadcast without a gift id is ignored entirely, including its user list.
        if (giftId == null) {
            return;
        }
        RoomUsersView roomUsersView = this.roomUsersView;
        if (roomUsersView != null) {
            roomUsersView.updateUsers(event.users);
        }
        // Ids of exactly five characters starting with 6 take the special path. "61234" is
        // special, while "6123" and "71234" are normal.
        if (giftId.startsWith("6") && giftId.length() == 5) {
            handleSpecialGift(event);
            return;
        }
        handleNormalGift(event);
    }

    public void showGiftMsg(ApplyInfo applyInfo, String giftName, String giftIcon, int count) {
        MessagePanel messagePanel = this.messagePanel;
        if (messagePanel != null) {
            // The count is passed as text and the last argument is fixed at 1, as in
            // handleSpecialGift and handleNormalGift.
            messagePanel.addComboGiftMessage(applyInfo, giftName, String.valueOf(count), 1);
        }
    }

    public void onUserCome(RoomUserComeBroEvent roomUserComeBroEvent) {
        ApplyInfo applyInfo = roomUserComeBroEvent.user;
        // Every arrival gets an entry line; only users above level 20 also queue an animation.
        showUserFirstMsg(applyInfo.nickName, applyInfo.userId, applyInfo.level, getString(R.string.qiju_li_room_tip_come), applyInfo.guardType, roomUserComeBroEvent.type);
        int level = roomUserComeBroEvent.user.level;
        if (level <= 20) {
            return;
        }
        LevelLogger.log("RoomBaseActivity", "onEventRoomUserComein:" + UserManager.getInstance().getUserId() + ",name:" + roomUserComeBroEvent.user.nickName + ",level:" + roomUserComeBroEvent.user.level + ",type:" + roomUserComeBroEvent.type);
        Logger.log("ERoomAnim", level + "---" + roomUserComeBroEvent.user.nickName);
        int type = roomUserComeBroEvent.type;
        // Type −1 with a guard type above 0 becomes guardType + 1, so guard type 2 gives animation
        // type 3. Type −1 without a guard stays −1.
        if (type == -1) {
            int guardType = applyInfo.guardType;
            if (guardType > 0) {
                type = guardType + 1;
            }
        }
        if (!this.isPaused) {
            this.enterAnimQueue.add(new EnterAnimation(roomUserComeBroEvent.user.nickName, level, 0, type));
        }
    }

    public void onUserLevelUp(RoomUserLevelUpEvent roomUserLevelUpEvent) {
        if (!this.isPaused) {
            ApplyInfo user = roomUserLevelUpEvent.user;
            // Kind 1 marks a level-up, against kind 0 for an arrival, and the event's own type is
            // used unchanged.
            this.enterAnimQueue.add(new EnterAnimation(user.nickName, user.level, 1, roomUserLevelUpEvent.type));
        }
    }

    protected boolean hideInputView(MotionEvent motionEvent) {
        Logger.log("RoomBaseActivity", "CLASS RoomBaseActivity,FUNC hideInputView(),Run...");
        // Acts only while the input view is visible and the touch is outside it. The bottom
        // controls come back if the keyboard had hidden them.
        if (this.roomInputView.getVisibility() == View.VISIBLE && !isInInputView((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            Logger.log("RoomBaseActivity", "CLASS RoomBaseActivity,FUNC hideInputView(),isClickInputlayout:false");
            this.roomInputView.setSoftKeyboardVisible(false);
            if (this.bottomBar.getVisibility() == View.GONE) {
                setBottomVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    public boolean isInInputView(int x, int y) {
        Rect rect = new Rect();
        this.roomInputView.getGlobalVisibleRect(rect);
        // Compares the touch's raw coordinates with the view's global visible rect.
        if (rect.contains(x, y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBeautyItemClick(BeautyItem beautyItem) {
        if (beautyItem == null) {
            return;
        }
        // The custom item opens the adjust dialog before closing the beauty dialog. onDismiss
        // relies on this order to keep the bottom controls hidden.
        if (R.string.qiju_li_room_beauty_custom == beautyItem.nameRes) {
            Dialog dialog = this.beautyAdjustDialog;
            if (dialog != null && !dialog.isShowing()) {
                this.beautyAdjustDialog.show();
            }
            Dialog dialog2 = this.beautyDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        onBeautyChanged(beautyItem);
        this.roomLogicManager.applyBeauty(beautyItem);
    }

    @Override
    public void onFilterItemClick(BeautyFilter beautyFilter) {
        // The filter is written into the custom item, persisted, then applied. A missing filter or
        // custom item does nothing.
        BeautyItem customItem = BeautyHolder.getInstance().getCustomItem();
        if (beautyFilter != null && customItem != null) {
            customItem.filter = beautyFilter.filter;
            BeautyHolder.getInstance().save();
            this.roomLogicManager.applyBeauty(customItem);
        }
    }

    @Override
    public void onAdjustChanged(BeautyAdjust beautyAdjust) {
        BeautyItem customItem = BeautyHolder.getInstance().getCustomItem();
        if (beautyAdjust == null || customItem == null) {
            return;
        }
        // Slider progress becomes a fraction: 65 gives 0.65. The name resource picks the custom
        // item's field. A name that matches none still saves and re-applies the unchanged item.
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_adjust_meibai) {
            customItem.whiten = beautyAdjust.progress / 100.0f;
        }
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_adjust_mopi) {
            customItem.smooth = beautyAdjust.progress / 100.0f;
        }
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_filter_nuansediao) {
            customItem.warmth = beautyAdjust.progress / 100.0f;
        }
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_adjust_shoulian) {
            customItem.faceSlim = beautyAdjust.progress / 100.0f;
        }
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_adjust_yankuang) {
            customItem.eyeFrame = beautyAdjust.progress / 100.0f;
        }
        if (beautyAdjust.nameRes == R.string.qiju_li_room_beauty_adjust_yanqiu) {
            customItem.eyeball = beautyAdjust.progress / 100.0f;
        }
        BeautyHolder.getInstance().save();
        this.roomLogicManager.applyBeauty(customItem);
    }

    @Override
    public void onEffectItemClick(EffectEvent effectEvent) {
        if (effectEvent == null) {
            // Null means no effect: parameters with resource id 0 are applied at once. Any other
            // effect is looked up asynchronously, and EffectLoadCallback applies it.
            this.beautyParams = new BeautyParams(0);
            this.roomLogicManager.applyEffect(this.beautyParams);
            return;
        }
        GiftRepository.getInstance().loadGift(getContext(), effectEvent.effectId, new EffectLoadCallback(this));
    }

    public void addFlyMessage(long userId, String headUri, String name, int level, String msg) {
        FlyMessage flyMessage = new FlyMessage(userId, headUri, name, level, msg);
        // The message is queued first. If the worker is not alive, shouldLive is reset and the
        // thread started, so it can deliver the queued message.
        this.flyMessageQueue.add(flyMessage);
        if (this.dispatchThread == null) {
            this.dispatchThread = new MessageDispatchThread();
        }
        if (!this.dispatchThread.isAlive()) {
            this.dispatchThread.setShouldLive(true);
            this.dispatchThread.start();
        }
    }

    public void showFlyMessage(FlyMessage flyMessage) {
        FlyItemLayout flyItemLayout;
        if (flyMessage == null) {
            return;
        }
        // Pooled items are reused from the front; otherwise a new item is made.
        if (this.flyItemPool.size() > 0) {
            flyItemLayout = this.flyItemPool.remove(0);
        } else {
            flyItemLayout = new FlyItemLayout(this);
        }
        flyItemLayout.setHeadUriString(flyMessage.headUri);
        flyItemLayout.setName(flyMessage.name);
        flyItemLayout.setMsg(flyMessage.msg);
        flyItemLayout.setLevel(flyMessage.level);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows alternate: the first message goes to row 1 at flyRowHeight, the next to row 0 at
        // the top.
        this.flyRowIndex = this.flyRowIndex ^ 1;
        int offset = this.flyRowIndex * this.flyRowHeight;
        float f2 = offset;
        // Moves horizontally from the right screen edge to 1.5 screen widths past the left, at a
        // fixed row height. On a 1080 px screen that is 2700 px in 15 s, 180 px per second,
        // linear. The item is 400 px wider than the display so long text fits.
        Animation animation = new TranslateAnimation(ScreenUtils.getScreenWidth(this), 0.0f - ScreenUtils.getScreenWidth(this) * 1.5f, f2, f2);
        layoutParams.width = ScreenUtils.getDisplayWidth() + 400;
        flyItemLayout.setLayoutParams(layoutParams);
        this.flyView.addView(flyItemLayout);
        flyItemLayout.clearAnimation();
        // The key is the animation's own toString, which FlyAnimationListener uses on end to find
        // this item.
        this.flyingItems.put(animation.toString(), flyItemLayout);
        animation.setAnimationListener(new FlyAnimationListener(this));
        animation.setDuration(15000L);
        animation.setInterpolator(new LinearInterpolator());
        flyItemLayout.startAnimation(animation);
    }

    public void showTextSticker(RelativeLayout relativeLayout, StickerLabel stickerLabel) {
        if (stickerLabel != null && relativeLayout != null) {
            Matrix matrix = new Matrix();
            float[] fArr = new float[9];
            // The position is a fraction of the display, rounded to pixels: 0.5 on a 1080 px wide
            // display gives x = 540.
            float xRatio = stickerLabel.posX;
            float yRatio = stickerLabel.posY;
            float f2 = Math.round(xRatio * ScreenUtils.getDisplayWidth());
            float f3 = Math.round(yRatio * ScreenUtils.getDisplayHeight());
            float f4 = stickerLabel.scale;
            float f5 = stickerLabel.rotation;
            StickerData stickerData = StickerFactory.create(relativeLayout.getContext(), stickerLabel.stickerId);
            stickerData.setText(stickerLabel.text);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bitmap's bounds are decoded, to find its centre for scaling and rotation
            // without loading pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(relativeLayout.getResources(), stickerData.resId, options);
            int outHeight = options.outHeight;
            float f6 = options.outWidth / 2;
            float f7 = outHeight / 2;
            ScreenUtils.getDisplayWidth();
            ScreenUtils.getDisplayHeight();
            // Scale and rotation turn about the image centre. Matrix values 2 and 5 are its x and
            // y translation, and are overwritten with the target position. The position then stays
            // exactly where the label puts it, whatever offset scaling and rotation added.
            matrix.postScale(f4, f4, f6, f7);
            matrix.postRotate(f5, f6, f7);
            matrix.postTranslate(f2, f3);
            matrix.getValues(fArr);
            fArr[2] = f2;
            fArr[5] = f3;
            matrix.setValues(fArr);
            // The sticker only displays: it is not enabled, focusable or touchable, and shows no
            // border.
            this.textStickerView = new TextStickerView(relativeLayout.getContext(), -1, stickerLabel.stickerId);
            this.textStickerView.setMatrix(matrix);
            this.textStickerView.setImageResource(stickerData.resId);
            this.textStickerView.setText(stickerLabel.text);
            this.textStickerView.setShowBorder(false);
            this.textStickerView.setEnabled(false);
            this.textStickerView.setFocusable(false);
            this.textStickerView.setTouchable(false);
            TextStickerView textStickerView2 = this.textStickerView;
            textStickerView2.applyPropertyModel(textStickerView2.getmBubblePropertyModel());
            // Any earlier sticker in the layout is removed first, so at most one is shown.
            relativeLayout.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(this.textStickerView, params);
        }
    }

    public void removeTextSticker(RelativeLayout relativeLayout) {
        // Clears the layout only when this activity has shown a sticker.
        if (this.textStickerView != null && relativeLayout != null) {
            relativeLayout.removeAllViews();
            this.textStickerView = null;
        }
    }

    public void showFragmentDialog(int type, String str) {
        Logger.log("RoomBaseActivity", "showFragmentDialog:" + str);
        try {
            if (this.dialogFragment != null) {
                // The replaced fragment is told not to finish the room on its dismissal. Any
                // exception from the fragment transaction is swallowed.
                this.dialogFragment.setFinishOnDismiss(false);
            }
            dismissDialogs();
            this.dialogFragment = RoomDialogFragment.newInstance(type, str);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The dialog is shown under the tag "dialog". Its type and text come from the caller,
            // such as type 9 for the validation error.
            this.dialogFragment.show(transaction, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChatMsg(ApplyInfo applyInfo, String str, int i) {
        // Chat line with kind 0 as the last argument.
        showChatMsg(applyInfo, str, i, 0);
    }

    public void showUserFirstMsg(String str, long j, int i, String str2, int i2, int i3) {
        // Entry line with chat type 0 as the last argument.
        showUserFirstMsg(str, j, i, str2, i2, i3, 0);
    }

    public void showChatMsg(ApplyInfo applyInfo, String str, int i, int i2) {
        Logger.log("RoomBaseActivity", "onChatReceived RoomBaseActivity mpShowChatMsg message=" + str);
        this.messagePanel.addUserMessage(applyInfo, str, i, i2);
    }

    public void showRealSystemMsg(String str, int i) {
        Logger.log("RoomBaseActivity", "onChatReceived RoomBaseActivity mpShowRealSystemMsg message=" + str);
        this.messagePanel.addSystemMessage(str, i);
    }

    public void showUserFirstMsg(String str, long j, int i, String str2, int i2, int i3, int i4) {
        Logger.log("RoomBaseActivity", "onChatReceived RoomBaseActivity mpShowUserFirstMsg message=" + str2);
        this.messagePanel.addEnterMessage(str, j, i, str2, i2, i3, i4);
    }

    @Override
    public void onGiftClick() {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onMessageClick() {
    }

    @Override
    public void onBeautyClick() {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onDiceRuleClick() {
    }

    protected void onSpecialGiftReceived(Gift gift) {
    }

    @Override
    public void onEffectClick() {
    }

    protected void onBeautyChanged(BeautyItem beautyItem) {
    }

    @Override
    public void onMusicClick() {
    }

    @Override
    public Context getContext() {
        // Provides the activity itself as the Context for ContextProvider users, such as the gift
        // player and effect loader.
        return this;
    }

    /**
     * Called from onCreate after the no-title request and before any view lookup; it must leave
     * roomLayout set.
     */
    public abstract void initContentView();

    /** The room's views are laid out. */
    protected void onRoomReady() {
    }

    // The anchor's controls, which the watcher's page has none of.
    @Override
    public void onGameClick() {
    }

    @Override
    public void onMultimicClick() {
    }

    @Override
    public void onStickerClick() {
    }

    @Override
    public void onToggleMic() {
    }

    @Override
    public void onEndLiveClicked() {
    }

    @Override
    public void onSwitchCamera() {
    }

    @Override
    public void toggleSettingsDialog() {
    }

    @Override
    public void onFilterClicked() {
    }

    @Override
    public void showGameList() {
    }

    @Override
    public void toggleToolsDialog() {
    }

    @Override
    public void sendGetFloatButtonRequest() {
    }

    @Override
    public void confirmStopLink() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showMicPermissionDialog() {
    }

    @Override
    public void showCameraPermissionDialog() {
    }

    @Override
    public void showTip(String message) {
        ToastUtils.show(this, message);
    }

    protected void onFragmentDialogEvent() {
    }

    /**
     * Returning null makes onCreate finish the room without building it.
     */
    protected abstract RoomSession createRoomSession();

    @Override
    public void onFlipClick() {
    }

    @Override
    public void openKeyboard() {
        showInputKeyboard();
    }

    @Override
    public void onKeyboardClick() {
        showInputKeyboard();
    }

    @Override
    public void openGift() {
        onGiftClick();
    }

    @Override
    public void openChat() {
        onMessageClick();
    }

    @Override
    public void onChatClick() {
        onMessageClick();
    }

    @Override
    public void openMultimic() {
    }

    @Override
    public void onFlashClick() {
    }

    @Override
    public void onMirrorClick() {
    }

    @Override
    public void onFaceLovelyClick() {
        onEffectClick();
    }

    /**
     * Each pass sleeps 3 s and then waits for a message, so messages go out at least 3 s apart.
     * Three messages queued together show at about 3, 6 and 9 s. An interrupt ends the loop. Any
     * other exception is printed and the loop goes on.
     */
    public class MessageDispatchThread extends Thread {
        public boolean shouldLive = true;

        public void setShouldLive(boolean shouldLive) {
            this.shouldLive = shouldLive;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            while (this.shouldLive) {
                try {
                    Thread.sleep(3000L);
                    FlyMessage take = RoomBaseActivity.this.flyMessageQueue.take();
                    Message obtainMessage = RoomBaseActivity.mHandler.obtainMessage(100900, take);
                    RoomBaseActivity.mHandler.sendMessage(obtainMessage);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    this.shouldLive = false;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * The video height follows the tallest root seen. The first layout (old height 0) and changes
     * under 150 px are ignored. 1920→1100 gives a delta of −820, so onSoftInputShown(820).
     * 1100→1920 calls onSoftInputHidden(820), and 1920→1850 is ignored.
     */
    private class ResizeListener implements OnResizeListener {

        @Override
        public void onResize(int w, int h, int oldw, int oldh) {
            Logger.log("RootLayoutSize", "RoomActivity LayoutResizeListener");
            Logger.logInfo("RootLayoutSize", "onResize() [w = " + w + ", h = " + h + ", oldw = " + oldw + ", oldh = " + oldh + "]");
            RoomBaseActivity activity = RoomBaseActivity.this;
            activity.maxRootHeight = Math.max(h, activity.maxRootHeight);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) RoomBaseActivity.this.videoContainer.getLayoutParams();
            layoutParams.height = RoomBaseActivity.this.maxRootHeight;
            RoomBaseActivity.this.videoContainer.setLayoutParams(layoutParams);
            Logger.log("RootLayoutSize", "room:" + RoomBaseActivity.this.roomLayout.getHeight() + ",root:" + RoomBaseActivity.this.rootLayout.getHeight() + "，video parrent:" + RoomBaseActivity.this.videoContainer.getHeight());
            Logger.log("RootLayoutSize", "maxH:" + RoomBaseActivity.this.maxRootHeight);
            if (oldh <= 0) {
                return;
            }
            int delta = h - oldh;
            if (Math.abs(delta) < 150) {
                return;
            }
            if (oldh < h) {
                RoomBaseActivity.this.onSoftInputHidden(delta);
            } else {
                RoomBaseActivity.this.onSoftInputShown(oldh - h);
            }
        }
    }

    /**
     * Static with a weak reference, so the registered receiver does not keep a finished activity
     * alive. Its broadcasts are dropped once the activity is collected.
     */
    private static class ChatRecvReceiver extends BroadcastReceiver {
        private boolean firstReceive = true;
        private int netType = -1;
        private WeakReference<RoomBaseActivity> activityRef;

        ChatRecvReceiver(RoomBaseActivity roomBaseActivity) {
            this.activityRef = new WeakReference<>(roomBaseActivity);
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (this.activityRef.get() == null || intent == null) {
                return;
            }
            // The sticky broadcast delivered on registration is skipped
            if (this.firstReceive) {
                this.firstReceive = false;
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            Logger.log("RoomBaseActivity", "NetChangeReceiver: is Connected " + ScreenUtils.isNetworkConnected(this.activityRef.get().getApplicationContext()) + " isNetworkAvailable: " + ScreenUtils.isNetworkConnected(this.activityRef.get().getApplicationContext()));
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The active network's type is stored. No active network sets −1 and shows the
                // network-error toast.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activityRef.get().getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    this.netType = activeNetworkInfo.getType();
                    return;
                }
                this.netType = -1;
                ToastUtils.showRes(this.activityRef.get().getApplicationContext(), R.string.qiju_li_room_net_error);
            }
        }
    }

    /** Once the dice prepare panel is in, its countdown starts. */
    static class DicePrepareShowListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DicePrepareShowListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePrepare.startCountdown();
        }
    }

    /** Once the dice prepare panel is out (minimised), the game's float button brings it back. */
    static class DicePrepareHideListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DicePrepareHideListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.showGameFloatButton();
        }
    }

    /** Once the dice playing panel is in, its dice roll to the round's results. */
    static class DicePlayingShowListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DicePlayingShowListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePlaying.roll();
        }
    }

    /** Once the dice playing panel is out (minimised), the game's float button brings it back. */
    static class DicePlayingHideListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DicePlayingHideListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.showGameFloatButton();
        }
    }

    /** Once the dice prepare panel is out after the game was left, the panel and the float button are cleared. */
    static class DiceExitListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DiceExitListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.dicePrepare.reset();
            if (activity.gameFloatButton != null) {
                activity.gameFloatButton.hide();
            }
        }
    }

    /** Once the playing panel of the last round is out, a new round is prepared. */
    static class DiceRestartListener implements PanelAnimationListener {

        private final RoomBaseActivity activity;

        DiceRestartListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {
            activity.startDicePrepare();
        }
    }

    /** Once the room's close button is laid out, its area is set aside from the screen-clearing swipe. */
    static class CloseContainerLayoutListener implements View.OnLayoutChangeListener {

        private final RoomBaseActivity activity;

        CloseContainerLayoutListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The listener removes itself first, so it fires once. If the rect is still empty,
            // updateCloseButtonArea adds a new one.
            v.removeOnLayoutChangeListener(this);
            activity.updateCloseButtonArea();
        }
    }

    /** The notice that the room has as many administrators as it may: understood, it closes. */
    static class ControlMaxTipListener implements DialogInterface.OnClickListener {

        private final RoomBaseActivity activity;

        ControlMaxTipListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The management menu's item: A super administrator bans the user's account from the live server. */
    static class KickOutListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;
        private final UserManageEvent event;

        KickOutListener(RoomBaseActivity activity, UserManageEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onItemClick() {
            new RoomDataRequester().banClient(event.userId, false);
        }
    }

    /** The management menu's item: An administrator bans the user's live number from the live server. */
    static class KickOutNumListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;
        private final UserManageEvent event;

        KickOutNumListener(RoomBaseActivity activity, UserManageEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onItemClick() {
            new RoomDataRequester().banClient(event.userId, true);
        }
    }

    /** The management menu's item: A manager of the room removes the user from it. */
    static class GetOutListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;
        private final UserManageEvent event;

        GetOutListener(RoomBaseActivity activity, UserManageEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onItemClick() {
            new RoomDataRequester().operateUser(activity.getRoomInfo().roomId, event.userId, RoomDataRequester.OP_GET_OUT);
        }
    }

    /** The management menu's item: A manager of the room silences the user in it. */
    static class SilenceListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;
        private final UserManageEvent event;

        SilenceListener(RoomBaseActivity activity, UserManageEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onItemClick() {
            new RoomDataRequester().operateUser(activity.getRoomInfo().roomId, event.userId, RoomDataRequester.OP_SILENCE);
        }
    }

    /**
     * The management menu's item of the anchor: makes the user an administrator of the room, or takes
     * that away when the user is one; a SetControlEvent follows.
     */
    static class ControlToggleListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;
        private final boolean isControl;
        private final UserManageEvent event;

        ControlToggleListener(RoomBaseActivity activity, boolean isControl, UserManageEvent event) {
            this.activity = activity;
            this.isControl = isControl;
            this.event = event;
        }

        @Override
        public void onItemClick() {
            // The current controller state is passed, so the request sets or cancels to match the
            // menu label.
            new AnalyticsHelper().setControl(activity.getRoomInfo().roomId, event.userId, isControl);
        }
    }

    /** The management menu's item of the anchor: opens the room's administrators. */
    static class ControlListListener implements DialogHelper.OnItemClickListener {

        private final RoomBaseActivity activity;

        ControlListListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick() {
            Intent intent = new Intent(activity, RoomControlActivity.class);
            Bundle bundle = new Bundle();
            // The room id and the current control list go to the controller list screen as
            // serializable extras.
            bundle.putSerializable("roomid", activity.getRoomInfo().roomId);
            bundle.putSerializable("controlList", activity.controlList);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /** Once a gift's animation has run, the next gift waiting plays. */
    static class GiftAnimCallback implements SvgaGiftPlayer.Callback {

        private final RoomBaseActivity activity;

        GiftAnimCallback(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinished() {
            // The flag must be cleared before the call, or playNextGiftAnim would return at once
            // and the queue would stall.
            activity.svgaPlaying = false;
            activity.playNextGiftAnim();
        }
    }

    /** Once a bullet-screen message has flown across, its item leaves the fly view. */
    static class FlyAnimationListener implements Animation.AnimationListener {

        private final RoomBaseActivity activity;

        FlyAnimationListener(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removing by the same key used in showFlyMessage also ends the map's reference to the
            // item.
            FlyItemLayout item = activity.flyingItems.remove(animation.toString());
            if (item != null) {
                item.scheduleRemoval();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Run once the room's views are laid out: the close button's area is set aside from the swipe. */
    static class RoomInitRunnable implements Runnable {

        private final RoomBaseActivity activity;

        RoomInitRunnable(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.updateCloseButtonArea();
            // Subclasses get onRoomReady only after the close button's area has been handled.
            activity.onRoomReady();
        }
    }

    /** Shows, in the room's chat, a message that names the user. */
    static class AtYouRunnable implements Runnable {

        private final RoomBaseActivity activity;
        private final AtYouEvent event;

        AtYouRunnable(RoomBaseActivity activity, AtYouEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void run() {
            activity.showSystemMsg(event.name + ": " + event.content, 1);
        }
    }

    /** Applies the face effect of the gift looked up (none when there is no such gift). */
    static class EffectLoadCallback implements GiftRepository.GiftCallback {

        private final RoomBaseActivity activity;

        EffectLoadCallback(RoomBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGiftLoaded(Gift gift) {
            // A missing gift applies resource id 0, clearing any effect.
            activity.beautyParams = new BeautyParams(gift == null ? 0 : gift.resourceId);
            activity.roomLogicManager.applyEffect(activity.beautyParams);
        }
    }

    /** The anchor's live room (the anchor's page makes it; null on the watcher's). */
    protected AnchorLiveRoom liveEngine;
    /** The bottom bar's tools, more, settings and notice dialogs; none is made unless a page makes it. */
    protected Dialog toolsDialog;
    protected Dialog moreDialog;
    protected Dialog settingsDialog;
    protected Dialog noticeDialog;
    /** Set on the anchor's page. */
    protected boolean isAnchorRoom;

    /** A gift's line in the chat: its sender, the gift's name and how many were sent in a row. */
    public void showChatMsg(ApplyInfo applyInfo, String giftId, String giftName, int count) {
        // Unlike the other gift-line calls, the count is also passed as the last argument.
        this.messagePanel.addComboGiftMessage(applyInfo, giftName, String.valueOf(count), count);
    }

    /** The dice prepare panel's start: the round starts. */
    @Override
    public void onStartGame() {
        // The prepare panel's start button goes through startDiceGame, which only notifies the
        // server.
        startDiceGame();
    }

    /** The dice prepare panel's join: the viewer asks to play the round. */
    @Override
    public void onJoinGame() {
        // Joining goes through the logic manager; the panel adds the player when
        // JoinGameDicePlayerEvent comes back.
        this.roomLogicManager.joinDiceGame();
    }

    @Override
    public void onMinimize() {
        // Minimising hides the prepare panel, after which the float button appears.
        hideDicePrepare();
    }

    @Override
    public void onCloseConfirmed() {
        // Confirmed close sends state 2 and clears the panel and float button once its exit
        // animation ends.
        exitDiceGame();
    }
}
