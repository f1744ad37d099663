/*
 * Hosts a video player inside a React Native view and adds its own controls, full-screen
 * switching, network and error prompts, and an optional keyframe-driven vertical pan of the video.
 * The constructor inflates the layout and creates the player through a service loader. It also
 * attaches to a headless PlayerFragment for lifecycle and back events, and registers a
 * connectivity receiver. Player callbacks (onPlayerState, onPlayerProgress) update the controls
 * and send named events, stamped with the view tag, to the React event dispatcher. Rotation drives
 * full screen: requestOrientation asks for a new orientation, and onOrientationChanged then moves
 * this view into or out of a full-screen Dialog. release must be called when the view goes away so
 * that playback, the frame loop, the receiver and the fragment listener are let go.
 */
package com.drarevel.android.mrn.component.player;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.drarevel.android.mrn.R;
import com.drarevel.android.mrn.utils.NumberUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Acts as its own listener for clicks, touches, seek-bar drags, fragment state and lifecycle
 * events, and player callbacks, so all UI and playback state lives in the fields below and is
 * shared by those callbacks.
 */
public class MrnVideoPlayerView extends FrameLayout implements
        View.OnClickListener,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener,
        PlayerFragment.PlayerStateListener,
        PlayerFragment.LifecycleListener,
        PlayerCallback {

    /**
     * Most methods start with a PatchProxy guard on this field: when isSupport reports a handler
     * for the method's id, accessDispatch runs instead and the rest of the body is skipped, so the
     * behaviour described below applies only when no handler is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = MrnVideoPlayerView.class.getSimpleName();
    /**
     * Activity taken from the React context at construction; the orientation helper, the fragment
     * lookup, the system UI flags and the full-screen dialog all depend on it.
     */
    public Activity activity;
    public RelativeLayout loadingContainer;
    public TextView loadingText;
    public ImageButton backButton;
    public TextView titleText;
    public ImageButton playButton;
    public ImageButton nextButton;
    public SeekBar progressBar;
    public TextView durationText;
    public TextView positionText;
    public ImageButton scaleButton;
    public ViewGroup controlsContainer;
    public ViewGroup landTitleContainer;
    public RelativeLayout moreContainer;
    public RelativeLayout muteContainer;
    public ViewGroup stateContainer;
    public ImageView centerPlayView;
    /**
     * Playback backend created by createPlayer2 and added as a child of vod_player_view; it
     * reports back through onPlayerState and onPlayerProgress.
     */
    public MoviePlayer player;
    public PlayerFragment playerFragment;
    public FrameLayout videoLayout;
    //用来存储当前屏幕方向
    public int orientation;
    public OrientationHelper orientationHelper;
    /**
     * True between enterFullScreen and exitFullScreen; while it is set the keyframe pan is
     * switched off and the video fills the dialog.
     */
    public boolean fullScreen;
    public Dialog fullScreenDialog;
    /**
     * originalParent, originalIndex and originalLayoutParams record where this view lived before
     * full screen; they are captured on the first entry and cleared once the view is put back.
     */
    public ViewGroup originalParent;
    public ViewGroup.LayoutParams originalLayoutParams;
    public int originalIndex;
    public ViewGroup.LayoutParams dialogLayoutParams;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public CIPStorageCenter storage;
    /**
     * Last state code passed to onPlayerState.
     */
    public int playState;
    /**
     * Whether the control bars are currently shown; onTouch flips it and the auto-hide runnable
     * clears it.
     */
    public boolean controlsShown = true;
    /**
     * When false, setControlsVisible hides both bars no matter what it is asked.
     */
    public boolean controlsEnabled = true;
    public boolean networkConnected = true;
    /**
     * Starts at -1 so the first real network report always counts as a change in
     * handleNetworkState.
     */
    public int networkType = -1;
    /**
     * Set when the non-Wi-Fi prompt paused playback, so a later return to Wi-Fi resumes it
     * automatically.
     */
    public boolean pausedForNetwork = false;
    public boolean needProcessNetwork = true;
    public boolean needProcessError = true;
    public boolean seeking = false;
    /**
     * Marks that a seek drag started while paused hid the center play icon, so state 8 can show it
     * again.
     */
    public boolean centerPlayHidden = false;
    /**
     * Null whenever panning is off; setKeyframes turns an empty list into null so every check is a
     * plain null test. The list must be ordered by position for interpolateKeyframe.
     */
    public List<Keyframe2> keyframes;
    /**
     * Fraction of the visible window subtracted from each keyframe value in computeTranslation.
     */
    public float keyframeOffset = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * viewHeight is this view's height and videoViewHeight the height of the video when fitted to
     * the view's width; both stay 0 until updateVideoHeight runs, and computeTranslation returns 0
     * while either is 0.
     */
    public float viewHeight = 0;
    public float videoViewHeight = 0;
    /**
     * progressMs is a playback position in ms taken at the elapsedRealtime moment
     * progressTimestamp; getCurrentProgress extrapolates from this pair between player progress
     * callbacks.
     */
    public long progressMs = 0;
    public long progressTimestamp = 0;
    /**
     * True while progressRunnable is posted; guards against posting a second frame loop.
     */
    public boolean progressTicking = false;
    public KeyValuePair dataSource;
    /**
     * Frame loop for the pan: on each animation frame it moves the video layout to the offset for
     * the extrapolated playback time and reposts itself.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            // Stops itself and clears the flag when panning is turned off, full screen is entered
            // or the layout is gone, so no stale frame moves the full-screen video.
            if (!progressTicking || keyframes == null || fullScreen || videoLayout == null) {
                progressTicking = false;
            } else {
                videoLayout.setTranslationY(computeTranslation(getCurrentProgress()));
                postOnAnimation(this);
            }
        }
    };
    /**
     * Remembers across ON_PAUSE and ON_RESUME whether playback was running, so a resume restarts
     * only what the pause stopped.
     */
    public boolean resumeAfterPause = false;
    /**
     * Posted by scheduleHideControls to hide the bars after the idle delay.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public final void run() {
            setControlsVisible(false);
        }
    };
    /**
     * React view tag stamped on every dispatched event; it stays 0 until setViewTag is called.
     */
    public int viewTag;
    //监听网络变化
    public BroadcastReceiver networkReceiver;
    // 同步网络监听状态，改变播放状态
    public ConnectivityManager connectivityManager;
    public ThemedReactContext reactContext;
    /**
     * System UI flags of the activity's decor view, saved by hideSystemUi and written back by
     * exitFullScreen.
     */
    public int savedSystemUiFlags;

    public MrnVideoPlayerView(ThemedReactContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 6653368)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 6653368);
            return;
        }
        // The context and activity are set before initViews because it uses the activity for the
        // OrientationHelper and the fragment lookup, and the context for creating the player.
        this.reactContext = reactContext;
        activity = reactContext.getCurrentActivity();
        initViews(reactContext);
    }

    /**
     * Refits the video height when the size changes; skipped for zero sizes, without keyframes and
     * in full screen, where the video is stretched to the dialog instead.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 6557406)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 6557406);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyframes != null && w > 0 && h > 0 && !fullScreen) {
            updateVideoHeight();
        }
    }

    /**
     * Builds everything once in a fixed order: helpers and storage, then the inflated layout and
     * its views, then the player, then the fragment link, and last the initial controls state and
     * network receiver. setControlsVisible at the end needs the control views and sends a first
     * isCtrlShow event.
     */
    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15004607)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15004607);
            return;
        }
        //屏幕旋转
        orientationHelper = new OrientationHelper(activity, false);
        formatBuilder = new StringBuilder();
        // The builder and formatter are shared by every time label; formatTime empties the builder
        // before each use so the formatter's output holds only the new text.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Key-value store used here only for the time the user last agreed to keep playing off
        // Wi-Fi.
        storage = CIPStorageCenter.instance(getContext().getApplicationContext(), "movie_video_cip_storage_channel", 1);
        LayoutInflater.from(context).inflate(R.layout.movie_video_mrn_player, this, true);
        //播放器背景设置为黑色
        setBackgroundColor(Color.BLACK);

        // A touch on the player surface toggles the controls; see onTouch.
        setOnTouchListener(this);

        //缓冲的提示
        loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
        //缓冲时显示的视频标题
        loadingText = (TextView) findViewById(R.id.movie_video_loading_txt);
        //全屏显示时，back的图标
        backButton = (ImageButton) findViewById(R.id.ctrl_back);
        backButton.setOnClickListener(this);
        //全屏显示时，显示的视频标题
        titleText = (TextView) findViewById(R.id.ctrl_title);
        //播放控制按钮
        playButton = (ImageButton) findViewById(R.id.ctrl_play);
        nextButton = (ImageButton) findViewById(R.id.ctrl_next_play);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        //播放进度条
        progressBar = (SeekBar) findViewById(R.id.ctrl_progress);
        progressBar.setOnSeekBarChangeListener(this);
        //时间
        durationText = (TextView) findViewById(R.id.ctrl_duration);
        positionText = (TextView) findViewById(R.id.ctrl_position);
        //全屏、非全屏按钮
        scaleButton = (ImageButton) findViewById(R.id.ctrl_scale);
        scaleButton.setImageLevel(0);
        scaleButton.setOnClickListener(this);
        //控制栏容器
        controlsContainer = (ViewGroup) findViewById(R.id.drarevel_player_ctrl_container);
        landTitleContainer = (ViewGroup) findViewById(R.id.land_title_container);
        //中间的播放按钮ImageView
        centerPlayView = (ImageView) findViewById(R.id.center_play_iv);
        centerPlayView.setOnClickListener(this);
        moreContainer = (RelativeLayout) findViewById(R.id.ctrl_more_layout);
        //全屏静音
        muteContainer = (RelativeLayout) findViewById(R.id.ctrl_mute_layout);
        //错误及网络提示的容器
        stateContainer = (ViewGroup) findViewById(R.id.state_container);
        //创建播放器
        player = createPlayer2();
        // The player reports state and progress back through this view's PlayerCallback methods.
        player.setMoviePlayerStateCallback(this);
        FrameLayout playerLayout = (FrameLayout) findViewById(R.id.vod_player_view);
        LayoutParams videoLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The player object is also a View and fills the container; videoLayout is the container,
        // so the pan resizes and translates the container rather than the player itself.
        playerLayout.addView((View) player, videoLayoutParams);
        videoLayout = playerLayout;
        // 获取当前的Fragment并监听声明周期
        playerFragment = getPlayerFragment();
        // Lifecycle events drive pause and resume in onLifecycleEvent.
        playerFragment.addLifecycleListener(this);
        playerFragment.stateObservable().subscribe(new Action1<Boolean>() {
            private void handleValue(Boolean bool) {
                // When the fragment's state stream emits true while in landscape (Configuration
                // value 2), portrait is requested, which in turn leads onOrientationChanged to
                // leave full screen.
                if (bool && orientation == 2) {
                    requestOrientation(1);
                }
            }

            @Override
            public final void call(Boolean bool) {
                handleValue(bool);
            }
        });
        //初始化控制栏显示状态
        setControlsVisible(controlsShown);
        //注册网络监听
        registerNetworkReceiver();
    }

    //获取播放器
    private MoviePlayer createPlayer2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7660205)) {
            return (MoviePlayer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7660205);
        }
        // The provider is looked up by interface through ServiceLoaderFacade, so the concrete
        // player class is picked outside this file.
        return ServiceLoaderFacade.load(getContext(), IMoviePlayerProvider.class).createPlayer(this.reactContext);
    }

    //控制底部播放按钮隐藏与显示
    private void setControlsVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12118625)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12118625);
            return;
        }
        // With controls disabled both bars stay invisible and no isCtrlShow event is sent.
        if (!controlsEnabled) {
            controlsContainer.setVisibility(View.INVISIBLE);
            this.landTitleContainer.setVisibility(View.INVISIBLE);
            return;
        }
        if (visible) {
            controlsContainer.setVisibility(View.VISIBLE);
            ((MarginLayoutParams) controlsContainer.getLayoutParams()).bottomMargin = (fullScreen ? DimensionUtils.dpToPx(5.0f) : 0);
            controlsShown = true;
            // The landscape title bar is shown only in full screen.
            this.landTitleContainer.setVisibility(!fullScreen ? View.INVISIBLE : View.VISIBLE);
            // Each show restarts the 3-second auto-hide timer.
            scheduleHideControls();
        } else {
            controlsContainer.setVisibility(View.INVISIBLE);
            this.landTitleContainer.setVisibility(View.INVISIBLE);
            controlsShown = false;
        }
        // Every call that reaches this point reports the resulting state to JS, even when it did
        // not change.
        WritableMap createMap = Arguments.createMap();
        createMap.putBoolean("isCtrlShow", controlsShown);
        sendEventWithData(PlayerEvent2.STATE_CTRL_STATE_CHANGE, createMap);
    }

    //PlayerFragment
    private PlayerFragment getPlayerFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15697084)) {
            return (PlayerFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15697084);
        }
        // The fragment is found by a fixed tag and reused when present; a new one is added with
        // commitAllowingStateLoss so the add does not throw if the activity has already saved its
        // state.
        FragmentManager fragmentManager = activity.getFragmentManager();
        PlayerFragment playerFragment = (PlayerFragment) fragmentManager.findFragmentByTag("com.drarevel.android.mrn.component.player");
        if (playerFragment == null) {
            playerFragment = new PlayerFragment();
            fragmentManager.beginTransaction().add(playerFragment, "com.drarevel.android.mrn.component.player").commitAllowingStateLoss();
        }
        return playerFragment;
    }

    //监听屏幕方向
    @Override
    public final void onOrientationChanged(Configuration configuration) {
        if (PatchProxy.isSupport(new Object[]{configuration}, this, changeQuickRedirect, 2308014)) {
            PatchProxy.accessDispatch(new Object[]{configuration}, this, changeQuickRedirect, 2308014);
        } else if (orientation != configuration.orientation) {
            orientation = configuration.orientation;
            applyFullScreen(configuration.orientation == 2);
        }
    }

    /**
     * Lets the host route the hardware back key: while the full-screen dialog shows it forwards
     * the press to the dialog and returns true; otherwise it returns false so the host handles it.
     */
    public final boolean handleBackPress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16270019)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16270019)).booleanValue();
        }
        if (fullScreenDialog == null || !fullScreenDialog.isShowing()) {
            return false;
        }
        fullScreenDialog.onBackPressed();
        return true;
    }

    private void applyFullScreen(boolean fullScreen2) {
        if (PatchProxy.isSupport(new Object[]{fullScreen2 ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11976898)) {
            PatchProxy.accessDispatch(new Object[]{fullScreen2 ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11976898);
        } else if (fullScreen2) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * Takes Configuration orientation values, 2 for landscape and 1 for portrait. It is ignored
     * while the fragment has a pending back or when already in that orientation. Otherwise it
     * listens for fragment state and asks OrientationHelper to rotate, passing 0 for 2 and 1 for
     * anything else; the full-screen switch itself happens later in onOrientationChanged.
     */
    public final void requestOrientation(int orientation2) {
        if (PatchProxy.isSupport(new Object[]{orientation2}, this, changeQuickRedirect, 3979043)) {
            PatchProxy.accessDispatch(new Object[]{orientation2}, this, changeQuickRedirect, 3979043);
        } else if (!playerFragment.hasPendingBack() && orientation != orientation2) {
            playerFragment.addStateListener(this);
            orientationHelper.setOrientation(orientation2 == 2 ? 0 : 1);
        }
    }

    /**
     * Forces portrait on the activity and records it directly, without going through
     * OrientationHelper or leaving full screen.
     */
    public final void setPortrait() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2166841)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2166841);
            return;
        }
        orientation = 1;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //全屏播放
    private void enterFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9012649)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9012649);
            return;
        }
        ensureFullScreenDialog();
        // Does nothing if the dialog already shows, so a repeated landscape event cannot add the
        // view twice.
        if (!fullScreenDialog.isShowing()) {
            //设置手机顶部状态栏及虚拟键盘
            hideSystemUi();
            backButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            //读取并保存原始布局
            ViewParent parent = getParent();
            // Only the first entry saves the parent, child index and layout params; later entries
            // keep the first saved spot until exitFullScreen clears it.
            if (originalParent == null && parent != null) {
                originalParent = (ViewGroup) parent;
                originalIndex = originalParent.indexOfChild(this);
                originalLayoutParams = getLayoutParams();
            }
            //将当前View从原始Parent移除，准备加进Dialog中
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            //添加到Dialog中
            fullScreenDialog.addContentView(this, dialogLayoutParams);
            //显示Dialog
            fullScreenDialog.setOnShowListener(this::onFullScreenDismissed);
            fullScreenDialog.show();
            // fullScreen is set before updateLayoutForFullScreen and setControlsVisible because
            // both read it, to drop the pan and to add the bottom margin and title bar.
            fullScreen = true;
            updateLayoutForFullScreen(true);
            scaleButton.setImageLevel(1);
            setControlsVisible(controlsShown);
            WritableMap createMap = Arguments.createMap();
            createMap.putBoolean("isFullScreen", fullScreen);
            sendEventWithData(PlayerEvent2.STATE_SCREEN_STATE_CHANGE, createMap);
        }
    }

    /**
     * Runs when the full-screen dialog is shown and reapplies the immersive flags to its window
     * through restoreSystemUi.
     */
    void onFullScreenDismissed(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 1306336)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 1306336);
        } else {
            restoreSystemUi();
        }
    }

    //退出全屏播放
    private void exitFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 734437)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 734437);
        } else if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
            ((ViewGroup) activity.getWindow().getDecorView()).setSystemUiVisibility(savedSystemUiFlags);
            //隐藏相关控件
            backButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            //内容从Dialog中移除
            ViewParent parent = getParent();
            // Detaches the view from the dialog's content unless it is already back in its
            // original parent.
            if (!(parent == null || parent == originalParent)) {
                ((ViewGroup) parent).removeView(this);
            }
            //隐藏Dialog
            if (fullScreenDialog != null) {
                fullScreenDialog.dismiss();
            }
            //原始被移除的View，需要重新Attach
            if (originalParent != null && originalLayoutParams != null && parent != originalParent) {
                originalParent.addView(this, originalIndex, originalLayoutParams);
                originalParent = null;
                originalLayoutParams = null;
            }
            // Cleared only after the view is reattached, because updateLayoutForFullScreen(false)
            // then refits the inline height against the restored size.
            fullScreen = false;
            updateLayoutForFullScreen(false);
            scaleButton.setImageLevel(0);
            setControlsVisible(controlsShown);
            WritableMap createMap = Arguments.createMap();
            createMap.putBoolean("isFullScreen", fullScreen);
            sendEventWithData(PlayerEvent2.STATE_SCREEN_STATE_CHANGE, createMap);
        }
    }

    private void hideSystemUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16419579)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16419579);
            return;
        }
        Activity activity2 = activity;
        if (activity2 != null) {
            //设置全屏,去除状态栏占据的屏幕空间(隐藏顶部状态栏及虚拟键盘)
            ViewGroup viewGroup = (ViewGroup) activity2.getWindow().getDecorView();
            // Saves the current flags so exitFullScreen can restore them, then asks for a sticky
            // immersive layout with no status or navigation bar. Nothing happens without an
            // activity.
            savedSystemUiFlags = viewGroup.getWindowSystemUiVisibility();
            viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void ensureFullScreenDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14456939)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14456939);
            return;
        }
        // The dialog and its match-parent params are created on the first full-screen entry and
        // reused afterwards.
        if (fullScreenDialog == null) {
            fullScreenDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                @Override
                public final void onBackPressed() {
                    // Back inside the dialog does not dismiss it: in landscape it requests
                    // portrait, and the dialog closes when onOrientationChanged calls
                    // exitFullScreen. In portrait back does nothing here.
                    if (orientation == 2) {
                        requestOrientation(1);
                    }
                }
            };
        }
        if (dialogLayoutParams == null) {
            dialogLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Reapplies the same immersive flags to the dialog window, only while the dialog is showing;
     * called when the dialog shows and when the fragment starts again.
     */
    private void restoreSystemUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4500836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4500836);
        } else if (fullScreenDialog != null && fullScreenDialog.getWindow() != null && fullScreenDialog.isShowing()) {
            fullScreenDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void updateLoadingText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15060317)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15060317);
            return;
        }
        // Nothing changes until a data source is set. An empty value clears the loading text,
        // while any other value is formatted into movie_mrn_video_load_txt; the full-screen title
        // always gets the raw value.
        if (dataSource != null) {
            String str = dataSource.value;
            if (TextUtils.isEmpty(str)) {
                loadingText.setText("");
            } else {
                //缓冲时，更新标题
                loadingText.setText(getContext().getString(R.string.movie_mrn_video_load_txt, str));
            }
            titleText.setText(dataSource.value);
        }
    }

    //监听PlayerFragment生命周期
    @Override
    public final void onLifecycleEvent(PlayerFragment.LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 6084149)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 6084149);
            return;
        }
        switch (event) {
            case ON_START:
                // On start the immersive flags are put back on the dialog window, since returning
                // to the activity can bring the system bars back.
                restoreSystemUi();
                return;
            case ON_RESUME:
                if (resumeAfterPause) {
                    play();
                    return;
                }
                return;
            case ON_PAUSE:
                // Records whether playback was running before pausing it, so ON_RESUME restarts
                // only in that case and a video the user had paused stays paused.
                resumeAfterPause = isPlaying();
                if (resumeAfterPause) {
                    pause();
                    return;
                }
                return;
            default:
                return;
        }
    }

    //控制器按钮点击事件
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9980938)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9980938);
            return;
        }
        if (R.id.ctrl_scale == view.getId()) {
            //全屏、非全屏原图, 两个屏幕方向
            requestOrientation(!fullScreen ? 2 : 1);
        } else if (R.id.ctrl_back == view.getId()) {
            //全屏后，返回键
            if (fullScreen) {
                // The back icon only matters in full screen, where it requests portrait just like
                // the dialog's back key.
                requestOrientation(1);
            }
        } else if (R.id.ctrl_play == view.getId()) {
            //控制栏的播放/暂停按钮
            if (player.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (R.id.ctrl_next_play == view.getId()) {
            // The next action is handled on the JS side; only the event is sent.
            sendEvent(PlayerEvent2.STATE_PLAY_NEXT_CLICK);
        } else if (R.id.center_play_iv == view.getId()) {
            //单击中间播放键，开始播放
            play();
        }
        // Every click, whatever the view, restarts the auto-hide timer.
        scheduleHideControls();
    }

    public void setNextPlayShow(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 651832)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 651832);
            return;
        }
        if (nextButton != null) {
            // GONE rather than INVISIBLE, so the hidden button frees its space in the control bar.
            nextButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setNextPlayEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10380179)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10380179);
            return;
        }
        if (nextButton != null) {
            // Only swaps the drawable; the button stays clickable and still sends
            // STATE_PLAY_NEXT_CLICK.
            nextButton.setImageDrawable(getResources().getDrawable(enable ? R.drawable.movie_video_next_play_enable : R.drawable.movie_video_next_play_disable));
        }
    }

    public void setDataSource(KeyValuePair kv) {
        if (PatchProxy.isSupport(new Object[]{kv}, this, changeQuickRedirect, 15257959)) {
            PatchProxy.accessDispatch(new Object[]{kv}, this, changeQuickRedirect, 15257959);
            return;
        }
        boolean z = false;
        // The pair counts as the same source only when a source is already set and the keys match.
        // In that case only the titles are refreshed; the first call or a different key passes the
        // key to player.setDataSource. kv is stored in both cases and must not be null.
        if (!(dataSource == null || !TextUtils.equals(dataSource.key, kv.key))) {
            z = true;
        }
        dataSource = kv;
        if (z) {
            updateLoadingText();
        } else if (this.player != null) {
            this.player.setDataSource(kv.key);
        }
    }

    public final void play() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12303076)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12303076);
        } else if (player != null) {
            // UI changes are not made here; they follow from the state codes the player reports to
            // onPlayerState.
            player.start();
        }
    }

    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11111341)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11111341);
        } else if (player != null) {
            player.pause();
        }
    }

    /**
     * Restarts playback from the beginning. The offset restarts from time 0, and ticking resumes only if the player
     * still reports playing.
     */
    public final void resetPlayback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15712457)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15712457);
            return;
        }
        //重播
        if (player != null) {
            // Seeks to 0 and starts. With keyframes active, the pan clock is re-based at 0 and the
            // frame is applied at once so the video jumps back before the next tick.
            player.seek(0);
            player.start();
        }
        if (keyframes != null) {
            setProgressBase(0);
            applyTranslation();
            if (isPlaying()) {
                startProgressTicking();
            }
        }
    }

    public final void seekTo(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 12818917)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 12818917);
            return;
        }
        // Seeks the player to the given time in ms. With keyframes, the pan clock is set straight
        // to the target so the pan jumps with the seek instead of waiting for the next progress
        // report; a negative position reaches the player but leaves the pan clock unchanged.
        if (player != null) {
            player.seek(position);
        }
        if (keyframes != null && position >= 0) {
            setProgressBase(position);
            applyTranslation();
        }
    }

    public void setMute(boolean mute) {
        if (PatchProxy.isSupport(new Object[]{mute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7244787)) {
            PatchProxy.accessDispatch(new Object[]{mute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7244787);
        } else if (player != null) {
            player.setMute(mute);
        }
    }

    public void setVolume(float volume) {
        if (PatchProxy.isSupport(new Object[]{volume}, this, changeQuickRedirect, 12201692)) {
            PatchProxy.accessDispatch(new Object[]{volume}, this, changeQuickRedirect, 12201692);
        } else if (player != null) {
            // Volume is passed through as a float; the mute toggle calls this with 0 or 1.
            player.setAudioVolume(volume);
        }
    }

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14811697)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14811697);
            return;
        }
        // Teardown: stops playback, the frame loop and the network receiver, and unhooks from
        // fragment lifecycle events.
        if (player != null) {
            player.stop();
        }
        stopProgressTicking();
        unregisterNetworkReceiver();
        playerFragment.removeLifecycleListener(this);
    }

    private boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16401427)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16401427)).booleanValue();
        }
        // Without a player the view counts as not playing, which also freezes the pan clock in
        // getCurrentProgress.
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    private void updateProgress(int position, int bufferingProgress, int duration) {
        if (PatchProxy.isSupport(new Object[]{position, bufferingProgress, duration}, this, changeQuickRedirect, 576679)) {
            PatchProxy.accessDispatch(new Object[]{position, bufferingProgress, duration}, this, changeQuickRedirect, 576679);
        } else if (position <= duration) {
            positionText.setText(formatTime(formatBuilder, formatter, position));
            durationText.setText(formatTime(formatBuilder, formatter, duration));
            if (progressBar != null) {
                progressBar.setProgress(position);
                progressBar.setSecondaryProgress(bufferingProgress);
                progressBar.setMax(duration);
            }
        }
    }

    //格式化时间
    private String formatTime(StringBuilder stringBuilder, Formatter formatter2, int timeMs) {
        String str;
        String str2;
        if (PatchProxy.isSupport(new Object[]{stringBuilder, formatter2, timeMs}, this, changeQuickRedirect, 16314088)) {
            return (String) PatchProxy.accessDispatch(new Object[]{stringBuilder, formatter2, timeMs}, this, changeQuickRedirect, 16314088);
        }
        // Adding 500 before the integer division rounds to the nearest second instead of
        // truncating; 1499 ms gives 1 s and 1500 ms gives 2 s.
        long j = (long) ((timeMs + 500) / 1000);
        long j2 = j % 60;
        long j3 = (j / 60) % 60;
        long j4 = j / 3600;
        // The Formatter appends to the shared builder, so it is emptied first or earlier labels
        // would leak into this one.
        stringBuilder.setLength(0);
        if (j4 > 0) {
            str2 = "%d:%02d:%02d";
            str = formatter2.format(str2, Long.valueOf(j4), Long.valueOf(j3), Long.valueOf(j2)).toString();
        } else {
            String format = formatter2.format("%02d:%02d", Long.valueOf(j3), Long.valueOf(j2)).toString();
            str = format;
        }
        return str;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int time, boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{seekBar, time, fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14213583)) {
            PatchProxy.accessDispatch(new Object[]{seekBar, time, fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14213583);
        } else if (positionText != null && seeking) {
            //拖动进度的时候同步进度位置
            positionText.setText(formatTime(formatBuilder, formatter, time));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, 16249344)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, 16249344);
            return;
        }
        // Stops the auto-hide timer during the drag and shows the loading overlay. If paused, it
        // also hides the center play icon and marks it so state 8 can show it again.
        seeking = true;
        removeCallbacks(hideControlsRunnable);
        loadingContainer.setVisibility(View.VISIBLE);
        if (!isPlaying()) {
            centerPlayView.setVisibility(View.INVISIBLE);
            centerPlayHidden = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, 7168117)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, 7168117);
            return;
        }
        // Seeks to where the thumb was released, which also moves the pan clock, then restarts the
        // auto-hide timer.
        seeking = false;
        seekTo(seekBar.getProgress());
        scheduleHideControls();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, 13642923)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, 13642923)).booleanValue();
        }
        // Toggles on ACTION_DOWN only and returns false, so the gesture is not consumed and child
        // views still get their clicks.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlsVisible(!controlsShown);
        }
        return false;
    }

    private void scheduleHideControls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15278166)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15278166);
            return;
        }
        // Removing before posting keeps a single pending hide, so each call pushes the hide 3000
        // ms past the latest interaction.
        removeCallbacks(hideControlsRunnable);
        postDelayed(hideControlsRunnable, 3000);
    }

    public final void setControlsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6347334)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6347334);
            return;
        }
        // Disabling hides the bars and keeps them hidden; enabling shows them and starts the
        // auto-hide timer.
        controlsEnabled = enabled;
        setControlsVisible(enabled);
    }

    public final void setMoreLabel(String skipPlay) {
        if (PatchProxy.isSupport(new Object[]{skipPlay}, this, changeQuickRedirect, 6109209)) {
            PatchProxy.accessDispatch(new Object[]{skipPlay}, this, changeQuickRedirect, 6109209);
            return;
        }
        // The area is rebuilt on every call: old children are removed, and an empty or null label
        // leaves it empty. The label is white 12 sp text centred between 12 dp side margins.
        if (moreContainer.getChildCount() > 0) {
            moreContainer.removeAllViews();
        }
        if (!TextUtils.isEmpty(skipPlay)) {
            TextView textView = new TextView(getContext());
            textView.setText(skipPlay);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            textView.setGravity(Gravity.CENTER);
            android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(DimensionUtils.dpToPx(12.0f), 0, DimensionUtils.dpToPx(12.0f), 0);
            moreContainer.addView(textView, layoutParams);
            // Right after addView the parent is moreContainer, so the click listener covers the
            // whole area; the fallback to the TextView is used only when there is no parent.
            View clickTarget = (ViewGroup) textView.getParent();
            if (clickTarget == null) {
                clickTarget = textView;
            }
            clickTarget.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The tap is reported to JS and the auto-hide timer restarts.
                    sendEvent(PlayerEvent2.STATE_MORE_CLICK);
                    scheduleHideControls();
                }
            });
        }
    }

    public final void setMuteButton(boolean show, boolean muted) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0, muted ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1820567)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0, muted ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1820567);
            return;
        }
        // Rebuilt on every call like the more area; with show false the area is left empty.
        if (muteContainer.getChildCount() > 0) {
            muteContainer.removeAllViews();
        }
        if (show) {
            ImageView imageView = new ImageView(getContext());
            android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(DimensionUtils.dpToPx(12.0f), 0, DimensionUtils.dpToPx(12.0f), 0);
            muteContainer.addView(imageView, layoutParams);
            imageView.setImageResource(muted ? R.drawable.movie_video_mute : R.drawable.movie_video_not_mute);
            View clickTarget = (ViewGroup) imageView.getParent();
            if (clickTarget == null) {
                clickTarget = imageView;
            }
            clickTarget.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    //切换静音
                    int volume = muted ? 1 : 0;
                    setVolume(volume);
                    WritableMap createMap = Arguments.createMap();
                    createMap.putBoolean("isMute", !muted);
                    sendEventWithData(PlayerEvent2.STATE_FULL_SCREEN_MUTE_STATE_CHANGE, createMap);
                    scheduleHideControls();
                }
            });
        }
    }

    //更新中间Play按钮显示的内容
    public final void updateCenterPlayIcon(int showType) {
        if (PatchProxy.isSupport(new Object[]{showType}, this, changeQuickRedirect, 3819219)) {
            PatchProxy.accessDispatch(new Object[]{showType}, this, changeQuickRedirect, 3819219);
            return;
        }
        if (centerPlayView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) centerPlayView.getLayoutParams();
            // Picks size and image by type: 1 is 40 dp, 2 is 72 dp, 3 is 54 dp, and any other
            // value falls back to the 36 dp default icon.
            switch (showType) {
                case 1:
                    layoutParams.width = DimensionUtils.dpToPx(40.0f);
                    layoutParams.height = DimensionUtils.dpToPx(40.0f);
                    centerPlayView.setImageResource(R.drawable.movie_video_play_guess);
                    break;
                case 2:
                    layoutParams.width = DimensionUtils.dpToPx(72.0f);
                    layoutParams.height = DimensionUtils.dpToPx(72.0f);
                    centerPlayView.setImageResource(R.drawable.movie_video_play_hot_video);
                    break;
                case 3:
                    layoutParams.width = DimensionUtils.dpToPx(54.0f);
                    layoutParams.height = DimensionUtils.dpToPx(54.0f);
                    centerPlayView.setImageResource(R.drawable.movie_video_highlight_play);
                    break;
                default:
                    layoutParams.width = DimensionUtils.dpToPx(36.0f);
                    layoutParams.height = DimensionUtils.dpToPx(36.0f);
                    centerPlayView.setImageResource(R.drawable.movie_video_play_default);
                    break;
            }
            centerPlayView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onPlayerState(int stateCode) {
        if (PatchProxy.isSupport(new Object[]{stateCode}, this, changeQuickRedirect, 4783807)) {
            PatchProxy.accessDispatch(new Object[]{stateCode}, this, changeQuickRedirect, 4783807);
            return;
        }
        // Stores the code, then updates the overlay and sends one event for each known code;
        // unknown codes are only stored.
        playState = stateCode;
        switch (stateCode) {
            case -1:
                // Error: stops the pan clock, shows the error layer if error handling is on, and
                // reports STATE_PLAY_ERROR.
                stopProgressTicking();
                showError();
                sendEvent(PlayerEvent2.STATE_PLAY_ERROR);
                return;
            case 0:
                sendEvent(PlayerEvent2.STATE_IDLE);
                return;
            case 1:
                // Preparing: hides the center icon, shows the loading overlay with the title, and
                // sets the play button to level 1.
                centerPlayView.setVisibility(View.INVISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                playButton.setImageLevel(1);
                updateLoadingText();
                sendEvent(PlayerEvent2.STATE_PREPARING);
                return;
            case 2:
                centerPlayView.setVisibility(View.INVISIBLE);
                // Prepared: runs the network check here as well as on broadcasts, so a non-Wi-Fi
                // prompt can pause playback as soon as the media is ready.
                checkNetwork();
                sendEvent(PlayerEvent2.STATE_PREPARED);
                return;
            case 3:
                // Playing: clears the seek mark for the center icon, starts the pan if keyframes
                // are set, hides the overlays and removes any error or network prompt.
                centerPlayHidden = false;
                if (keyframes != null) {
                    startProgressTicking();
                }
                playButton.setImageLevel(1);
                centerPlayView.setVisibility(View.INVISIBLE);
                loadingContainer.setVisibility(View.INVISIBLE);
                if (stateContainer.getChildCount() > 0) {
                    stateContainer.removeAllViews();
                }
                sendEvent(PlayerEvent2.STATE_PLAY);
                return;
            case 4:
                // Paused: freezes the pan, sets the play button to level 0 and shows the center
                // play icon.
                stopProgressTicking();
                playButton.setImageLevel(0);
                centerPlayView.setVisibility(View.VISIBLE);
                sendEvent(PlayerEvent2.STATE_PAUSED);
                return;
            case 5:
                // Buffering while playing (5) or while paused (6) both show the loading overlay
                // and hide the center icon; only the event differs.
                loadingContainer.setVisibility(View.VISIBLE);
                centerPlayView.setVisibility(View.INVISIBLE);
                sendEvent(PlayerEvent2.STATE_BUFFERING_PLAYING);
                return;
            case 6:
                loadingContainer.setVisibility(View.VISIBLE);
                centerPlayView.setVisibility(View.INVISIBLE);
                sendEvent(PlayerEvent2.STATE_BUFFERING_PAUSED);
                return;
            case 7:
                // Completed: stops the pan, hides the controls and shows the center play icon so
                // the user can replay.
                stopProgressTicking();
                //隐藏播放控制栏
                setControlsVisible(false);
                playButton.setImageLevel(0);
                centerPlayView.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.INVISIBLE);
                sendEvent(PlayerEvent2.STATE_PLAYBACK_COMPLETED);
                return;
            case 8:
                // Hides the loading overlay; the center icon comes back only if a seek drag made
                // while paused hid it.
                loadingContainer.setVisibility(View.INVISIBLE);
                if (centerPlayHidden) {
                    centerPlayView.setVisibility(View.VISIBLE);
                    centerPlayHidden = false;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlayerProgress(int position, int bufferingProgress, int duration) {
        if (PatchProxy.isSupport(new Object[]{position, bufferingProgress, duration}, this, changeQuickRedirect, 7320024)) {
            PatchProxy.accessDispatch(new Object[]{position, bufferingProgress, duration}, this, changeQuickRedirect, 7320024);
            return;
        }
        // With keyframes, corrects the extrapolated pan clock against the reported position and
        // makes sure the frame loop is running.
        if (keyframes != null) {
            syncProgress(position);
            startProgressTicking();
        }
        // The seek bar is updated only for a positive duration and while no drag is in progress,
        // so the player does not overwrite the thumb under the user's finger.
        if (duration > 0 && !seeking) {
            updateProgress(position, bufferingProgress, duration);
        }
        WritableMap createMap = Arguments.createMap();
        // Progress is truncated to whole seconds and duration is rounded; position 59600 and
        // duration 59600 send progress 59 and duration 60.
        createMap.putInt("progress", position / 1000);
        createMap.putInt("duration", (duration + 500) / 1000);
        sendEventWithData(PlayerEvent2.STATE_PROGRESS_CHANGE, createMap);
    }

    public void setViewTag(int tag) {
        this.viewTag = tag;
    }

    private void sendEvent(PlayerEvent2 event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 229654)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 229654);
        } else {
            // Sends the event with no payload.
            sendEventWithData(event, null);
        }
    }

    private void sendEventWithData(PlayerEvent2 event, WritableMap data) {
        if (PatchProxy.isSupport(new Object[]{event, data}, this, changeQuickRedirect, 1936720)) {
            PatchProxy.accessDispatch(new Object[]{event, data}, this, changeQuickRedirect, 1936720);
            return;
        }
        try {
            // Does nothing without a React context and swallows any Throwable from dispatch, so a
            // failed event never breaks a player callback.
            if (reactContext == null) {
                return;
            }
            dispatchEvent(reactContext, event, data);
        } catch (Throwable th) {
        }
    }

    private void dispatchEvent(ReactContext context, PlayerEvent2 event, WritableMap writableMap) {
        if (PatchProxy.isSupport(new Object[]{context, event, writableMap}, this, changeQuickRedirect, 3828124)) {
            PatchProxy.accessDispatch(new Object[]{context, event, writableMap}, this, changeQuickRedirect, 3828124);
            return;
        }
        // Wraps the event with viewTag through PlayerEvent.create and sends it through the
        // UIManagerModule's event dispatcher, which is how native view events reach JS.
        context.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(PlayerEvent.create(viewTag, event, writableMap));
    }

    //注册监听网络变化的广播
    private void registerNetworkReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13969107)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13969107);
        } else if (networkReceiver == null) {
            connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
            if (connectivityManager != null) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        checkNetwork();
                    }
                };
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                //注册网络监听
                getContext().registerReceiver(networkReceiver, intentFilter);
            }
        }
    }

    private void checkNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1407193)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1407193);
        } else if (needProcessNetwork) {
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    handleNetworkState(activeNetworkInfo.isConnected(), activeNetworkInfo.getType());
                }
            }
        }
    }

    private void handleNetworkState(boolean connected, int networkType2) {
        if (PatchProxy.isSupport(new Object[]{connected ? (byte) 1 : (byte) 0, networkType2}, this, changeQuickRedirect, 10514642)) {
            PatchProxy.accessDispatch(new Object[]{connected ? (byte) 1 : (byte) 0, networkType2}, this, changeQuickRedirect, 10514642);
            return;
        }
        // Acts only when the connection flag or the type differs from the last one seen, so a
        // repeated broadcast with the same state changes nothing.
        if (networkConnected != connected || networkType != networkType2) {
            networkConnected = connected;
            networkType = networkType2;
            // Type 1 is ConnectivityManager.TYPE_WIFI; a connected Wi-Fi network is the only case
            // that skips the prompt.
            boolean z = networkType2 == 1;
            if (stateContainer != null) {
                // Any earlier prompt or error layer is cleared before the new state is handled.
                stateContainer.removeAllViews();
            }
            if (!connected || !z) {
                //非WiFi时，距上次确认超过30分钟才暂停并提示
                if (System.currentTimeMillis() - storage.getLong("movie_video_network_check_time", 0L) > 1800000) {
                    player.pause();
                    pausedForNetwork = true;
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_video_error, null);
                    //禁用点击事件
                    inflate.setOnClickListener(null);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    stateContainer.addView(inflate, layoutParams);
                    // findViewById searches this whole view, which finds the text fields in the
                    // error layout just added to stateContainer.
                    TextView textView = (TextView) findViewById(R.id.error_txt);
                    TextView textView2 = (TextView) findViewById(R.id.error_retry);
                    textView.setText(getContext().getString(R.string.movie_mrn_video_not_wifi_tips));
                    textView2.setText(getContext().getString(R.string.movie_mrn_video_not_wifi_continue));
                    // Continue resumes playback, stores the current time as the confirmation time
                    // and clears the prompt. pausedForNetwork stays set, so a later move to Wi-Fi
                    // calls start again.
                    textView2.setOnClickListener(new OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            player.start();
                            //重新设置时间
                            storage.setLong("movie_video_network_check_time", System.currentTimeMillis());
                            stateContainer.removeAllViews();
                        }
                    });
                }
            } else if (pausedForNetwork) {
                // Back on connected Wi-Fi, playback resumes only if the prompt had paused it.
                player.start();
                pausedForNetwork = false;
            }
        }
    }

    //注销监听网络变化的广播
    private void unregisterNetworkReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 985896)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 985896);
            return;
        }
        try {
            if (networkReceiver != null) {
                // The field is cleared after unregistering so a second call does nothing; an
                // exception from unregisterReceiver is printed and ignored.
                getContext().unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9079383)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9079383);
            return;
        }
        // Any existing prompt is removed even when error handling is off; with it on, an error
        // layer fills the container.
        if (stateContainer != null) {
            stateContainer.removeAllViews();
        }
        if (needProcessError) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_video_error, null);
            //发生加载失败的错误，禁用后面点击事件
            inflate.setOnClickListener(null);
            //满屏显示
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            stateContainer.addView(inflate, layoutParams);

            TextView textView = (TextView) findViewById(R.id.error_txt);
            TextView textView2 = (TextView) findViewById(R.id.error_retry);
            textView.setText(getContext().getString(R.string.movie_mrn_video_error_tips));
            textView2.setText(getContext().getString(R.string.movie_mrn_video_error_continue));
            textView2.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Retry calls player.start directly and removes the layer; the data source is
                    // not set again.
                    player.start();
                    stateContainer.removeAllViews();
                }
            });
        }
    }

    public void setNeedProcessNetwork(boolean needProcess) {
        // Read by checkNetwork; turning it off stops new prompts but leaves any prompt already
        // shown.
        this.needProcessNetwork = needProcess;
    }

    public void setNeedProcessError(boolean needProcess) {
        // Read by showError; when off, an error only clears the state container.
        this.needProcessError = needProcess;
    }

    /**
     * A flag of 0 or below keeps both handlers on; a positive flag turns on error handling by bit
     * 4 and network handling by bit 8.
     */
    public final void setLayersFlag(int flag) {
        boolean handleError = true, handleNetwork = true;
        if (flag > 0) {
            // For example, flag 12 turns both on, 4 only error handling, 8 only network handling,
            // and 1 neither.
            handleError = (flag & 4) == 4;
            handleNetwork = (flag & 8) == 8;
        }
        setNeedProcessNetwork(handleNetwork);
        setNeedProcessError(handleError);
    }

    public final void setKeyframes(List<Keyframe2> list, float offset, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{list, offset, width, height}, this, changeQuickRedirect, 13003688)) {
            PatchProxy.accessDispatch(new Object[]{list, offset, width, height}, this, changeQuickRedirect, 13003688);
            return;
        }
        // A null or empty list turns panning off; the offset and video size are stored either way.
        this.keyframes = (list == null || list.isEmpty()) ? null : list;
        this.keyframeOffset = offset;
        this.videoWidth = width;
        this.videoHeight = height;
        if (this.videoLayout == null) {
            return;
        }
        // The clock is stopped and re-based at the player's position so the new keyframes start
        // from the real playback time.
        stopProgressTicking();
        MoviePlayer moviePlayer = this.player;
        setProgressBase(moviePlayer != null ? moviePlayer.getPosition() : 0);
        // With keyframes and inline, the video height is fitted once the view has a size and
        // ticking starts if playback is running.
        if (this.keyframes != null && !this.fullScreen) {
            if (getWidth() > 0 && getHeight() > 0) {
                updateVideoHeight();
            }
            if (isPlaying()) {
                startProgressTicking();
            }
            return;
        }
        // Without keyframes or in full screen, the video goes back to full height with no offset,
        // which is how panning is turned off.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.videoLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.videoLayout.setLayoutParams(layoutParams);
        this.videoLayout.setTranslationY(0.0f);
    }

    private void updateVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15467879)) {
            // Needs keyframes, a video layout, inline mode, a positive video size and a positive
            // view size; if any is missing nothing changes.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15467879);
        } else if (this.keyframes != null && this.videoLayout != null && !this.fullScreen && this.videoWidth > 0 && this.videoHeight > 0 && getWidth() > 0 && getHeight() > 0) {
            //控件高度
            this.viewHeight = (float) getHeight();
            //按视频宽高比铺满宽度时的视频高度
            this.videoViewHeight = getWidth() * ((float) this.videoHeight / this.videoWidth);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.videoLayout.getLayoutParams();
            // Rounded up so the layout never falls a fraction of a pixel short of the fitted
            // height.
            layoutParams.height = (int) Math.ceil((double) this.videoViewHeight);
            this.videoLayout.setLayoutParams(layoutParams);
            // The new heights change the pan range, so the offset is applied again at once.
            applyTranslation();
        }
    }

    // 二分查找所在关键帧区间并线性插值
    private float interpolateKeyframe(int timeMs) {
        // Needs a non-empty list ordered by position. Times outside the first and last keyframe
        // take the end value, and the search keeps low at or before timeMs and high after it. For
        // keyframes (0, 0), (1000, 0.2) and (3000, 0.6) at 2000 ms, low becomes 1 and high 2, the
        // fraction is 1000 / 2000 = 0.5, and the result is 0.2 + 0.5 × 0.4 = 0.4.
        if (PatchProxy.isSupport(new Object[]{timeMs}, this, changeQuickRedirect, 16443940)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{timeMs}, this, changeQuickRedirect, 16443940)).floatValue();
        }
        List<Keyframe2> list = this.keyframes;
        if (timeMs <= list.get(0).position) {
            return list.get(0).value;
        }
        Keyframe2 last = list.get(list.size() - 1);
        if (timeMs >= last.position) {
            return last.value;
        }
        // The loop stops once low and high are neighbours; the end checks above guarantee that
        // their positions differ, so the division below is never by zero.
        int high = list.size() - 1;
        int low = 0;
        while (high - low > 1) {
            int mid = (low + high) >>> 1;
            if (list.get(mid).position <= timeMs) {
                low = mid;
            } else {
                high = mid;
            }
        }
        Keyframe2 lower = list.get(low);
        Keyframe2 upper = list.get(high);
        float fraction = (float) (timeMs - lower.position) / (upper.position - lower.position);
        return lower.value + fraction * (upper.value - lower.value);
    }

    private float computeTranslation(int timeMs) {
        float f;
        // Turns the keyframe value into a pixel shift of the fitted video; it returns 0 until
        // updateVideoHeight has set both heights.
        if (PatchProxy.isSupport(new Object[]{timeMs}, this, changeQuickRedirect, 10332110)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{timeMs}, this, changeQuickRedirect, 10332110)).floatValue();
        } else if (((double) this.videoViewHeight) <= 0.0d || ((double) this.viewHeight) <= 0.0d) {
            return 0.0f;
        } else {
            float interpolateKeyframe = interpolateKeyframe(timeMs);
            // f is the fraction of the video that fits in the view, capped at 1 when the video is
            // not taller than the view.
            if (((double) this.viewHeight) < ((double) this.videoViewHeight)) {
                f = this.viewHeight / this.videoViewHeight;
            } else {
                f = 1.0f;
            }
            // The shift is clamped between 0 and 1 − f of the video height, so the bottom of the
            // video never rises above the bottom of the view. For example, a 200 px view, a 400 px
            // video, value 0.6 and offset 0.4 give f = 0.5 and 0.6 − 0.2 = 0.4, within the 0.5
            // limit, so the translation is −0.4 × 400 = −160 px.
            return (-Math.max(0.0f, Math.min(1.0f - f, interpolateKeyframe - (this.keyframeOffset * f)))) * this.videoViewHeight;
        }
    }

    private void setProgressBase(int timeMs) {
        if (PatchProxy.isSupport(new Object[]{timeMs}, this, changeQuickRedirect, 14276856)) {
            PatchProxy.accessDispatch(new Object[]{timeMs}, this, changeQuickRedirect, 14276856);
            return;
        }
        // Pairs the position with the current elapsedRealtime so getCurrentProgress can add the
        // time passed since.
        this.progressMs = (long) timeMs;
        this.progressTimestamp = SystemClock.elapsedRealtime();
    }

    private void syncProgress(int newProgress) {
        if (PatchProxy.isSupport(new Object[]{newProgress}, this, changeQuickRedirect, 2471305)) {
            PatchProxy.accessDispatch(new Object[]{newProgress}, this, changeQuickRedirect, 2471305);
            return;
        }
        // While ticking, a report within 100 ms of the extrapolated time keeps the extrapolated
        // value to avoid jitter, while a larger gap jumps to the report. With the clock at 5040
        // ms, a report of 5000 keeps 5040, but a report of 6000 moves the clock to 6000.
        if (this.progressTicking) {
            long currentProgress = getCurrentProgress();
            long progress = newProgress;
            if (Math.abs(progress - currentProgress) < 100L) {
                this.progressMs = currentProgress;
            } else {
                this.progressMs = progress;
            }
        } else {
            this.progressMs = (long) newProgress;
        }
        // The timestamp is reset in every case, so extrapolation always starts from this callback.
        this.progressTimestamp = SystemClock.elapsedRealtime();
    }

    private void applyTranslation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1961947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1961947);
        } else if (this.keyframes != null && this.videoLayout != null && !this.fullScreen) {
            // Uses the base position without extrapolation, which is exact right after a seek, a
            // reset or a resize.
            videoLayout.setTranslationY(computeTranslation((int) this.progressMs));
        }
    }

    private int getCurrentProgress() {
        long j;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 433503)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 433503)).intValue();
        }
        // Advances only while playing. For example, a base of 10000 ms taken 250 ms ago returns
        // 10250; when paused the base is returned unchanged.
        if (isPlaying()) {
            j = SystemClock.elapsedRealtime() - this.progressTimestamp;
        } else {
            j = 0;
        }
        return (int) (this.progressMs + j);
    }

    private void startProgressTicking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10686393)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10686393);
        } else if (!this.progressTicking && this.keyframes != null) {
            if (this.player != null) {
                setProgressBase(this.player.getPosition());
            }
            this.progressTicking = true;
            postOnAnimation(this.progressRunnable);
        }
    }

    private void stopProgressTicking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12842977)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12842977);
            return;
        }
        // Removing the callback as well as clearing the flag makes sure no frame already posted
        // moves the video after a stop.
        this.progressTicking = false;
        removeCallbacks(this.progressRunnable);
    }

    private void updateLayoutForFullScreen(boolean entering) {
        if (PatchProxy.isSupport(new Object[]{entering ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11357187)) {
            PatchProxy.accessDispatch(new Object[]{entering ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11357187);
        } else if (this.keyframes != null && this.videoLayout != null) {
            // Entering full screen drops the pan, giving the video full height and no offset;
            // leaving refits the inline height and restarts ticking if playback is running.
            stopProgressTicking();
            if (entering) {
                //全屏，脱离控件流
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.videoLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.videoLayout.setLayoutParams(layoutParams);
                this.videoLayout.setTranslationY(0.0f);
                return;
            }
            updateVideoHeight();
            if (isPlaying()) {
                startProgressTicking();
            }
        }
    }

    /**
     * One pan point: position is a playback time in ms and value is the fraction of the fitted
     * video height to scroll to at that time, before the offset and clamp in computeTranslation.
     * Lists are expected in ascending position order.
     */
    public static final class Keyframe2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int position;
        public float value;

        public Keyframe2(int position2, float value2) {
            if (PatchProxy.isSupport(new Object[]{position2, value2}, this, changeQuickRedirect, 1046631)) {
                PatchProxy.accessDispatch(new Object[]{position2, value2}, this, changeQuickRedirect, 1046631);
                return;
            }
            this.position = position2;
            this.value = value2;
        }
    }
}
