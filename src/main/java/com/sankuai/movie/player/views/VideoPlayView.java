/*
 * Hosts a trailer player inside an Activity. It picks a player implementation by API level, shows
 * a loading layer, an end-of-video brand overlay and a repeat/next bar, and reports events to a
 * PlayerListener, which is responsible for loading the next or the same video. The host calls
 * setPlayerListener before any path that uses the listener without a null check, calls setVideo
 * with each video, and forwards onHostPause/onHostResume; a network receiver also stops or resumes
 * playback. To resume, savePositionAndStop or resumePlayback stores seekPosition and sets
 * resumeAfterPause before onReload; the next setVideo keeps that position, and startPlayback seeks
 * to it once the player is prepared. Most methods first check PatchProxy and, when it supports the
 * method's id, dispatch the call there and skip the local body.
 */
package com.sankuai.movie.player.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.ViewUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AnalyticsUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.DateView;
import com.sankuai.movie.R;
import com.sankuai.movie.cachepool.RequestCache;
import com.sankuai.movie.player.MyMediaController;
import com.sankuai.movie.player.OrientationHelper;
import com.sankuai.movie.player.PlayerListener;
import com.sankuai.movie.player.VideoPlayer;
import com.sankuai.movie.player.VideoViewPlayer;
import com.sankuai.movie.player.custom.AbstractPlayer;

/**
 * 视频播放View
 */
public class VideoPlayView extends FrameLayout implements View.OnClickListener {

    /**
     * Checked at the top of most methods; when non-null and PatchProxy supports the given method
     * id, the call is routed through PatchProxy instead of running the code here.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Activity activity;

    private MyMediaController mediaController;
    private VideoPlayer videoPlayer;

    private FrameLayout contentLayout;
    private LinearLayout repeatLayout;
    private ProgressBar progressBar;
    private ImageView contentImage;
    private TextView repeatButton;
    private TextView nextButton;
    private RelativeLayout loadLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private PlayerListener playerListener;
    /**
     * Set when setVideo got no usable video; while true, resume and onHostResume do nothing.
     */
    private boolean noVideo = false;
    private boolean showWarn = false; //是否显示非WIFI警告
    /**
     * Set by onHostResume and cleared by onHostPause; the network receiver resumes playback on
     * Wi-Fi only while this is true, so a connectivity change while the host is paused does not
     * restart the video.
     */
    private boolean resumeOnNetwork = false;
    private boolean hasNextVideo = false;
    private String title;//video的title
    private long beanId; //当前播放Video的ID
    private BroadcastReceiver networkReceiver;
    private OrientationHelper orientationHelper;
    /**
     * Position handed to the player by the next startPlayback; it is consumed there and reset to 0
     * so a later video starts from the beginning.
     */
    private int seekPosition;
    /**
     * When true and a next video exists, showControls asks the listener for the next video as soon
     * as the current one ends.
     */
    private boolean autoPlayNext = true;
    /**
     * Marks that seekPosition holds a saved position for a pending reload. setVideo keeps
     * seekPosition only while this is set and clears it, and resumePlayback does not overwrite a
     * saved position while it is set.
     */
    private boolean resumeAfterPause = false;
    /**
     * End-of-video overlay built by createOverlay after playback starts; while null, showOverlay
     * goes straight to the end controls.
     */
    private View brandInfoView;
    /**
     * Kept so removeOverlay and onDetachedFromWindow remove the overlay through the same window
     * manager that added it.
     */
    WindowManager windowManager;
    private long movieId;//影片ID

    private String pubTime;//上映时间
    /**
     * Chooses the overlay layout in inflateBrandInfo; 0, or an empty pubTime, gives the plain
     * layout.
     */
    private int showStatus;

    public VideoPlayView(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors end here. A non-Activity context throws RuntimeException, because later
     * code registers the receiver, reads the requested orientation and checks isFinishing on the
     * Activity. The layout is inflated into this view, clicks on the content area and both buttons
     * come to onClick, and the controller and player are built last.
     */
    private void initView(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 792)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, patchRedirect, false, 792);
        } else if ((context instanceof Activity)) {
            activity = (Activity) context;
            View view = LayoutInflater.from(context).inflate(R.layout.video_play_view, this);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            contentLayout = (FrameLayout) view.findViewById(R.id.video_play_content);
            contentImage = (ImageView) view.findViewById(R.id.content_image);
            repeatButton = (TextView) view.findViewById(R.id.play_repeat);
            nextButton = (TextView) view.findViewById(R.id.play_next);
            repeatLayout = (LinearLayout) view.findViewById(R.id.play_repeat_parent);
            loadLayout = (RelativeLayout) view.findViewById(R.id.video_load);
            emptyImage = (ImageView) view.findViewById(R.id.empty_image);
            emptyText = (TextView) view.findViewById(R.id.empty_text);
            contentLayout.setOnClickListener(this);
            repeatButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            orientationHelper = new OrientationHelper(activity);
            initMediaController();
        } else {
            throw new RuntimeException("context must instanceof activity");
        }
    }

    /**
     * Controller callbacks forward orientation requests to orientationHelper and show/hide/next
     * events to the listener. From Jelly Bean (API 16) on, the AbstractPlayer-based player is
     * used; below that, the VideoView-based one. Both get this same controller.
     */
    private void initMediaController() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 793)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 793);
        } else {
            mediaController = new MyMediaController(getContext());
            mediaController.setOnOrientationChange(new MyMediaController.OrientationChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onOrientationChanged(final int orientation) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, patchRedirect, false, 847)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(orientation)}, this, patchRedirect, false, 847);
                    } else {
                        orientationHelper.requestOrientation(orientation);
                    }
                }
            });
            mediaController.setOnControllerInterface(new MyMediaController.ControllerInterface() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onControllerShown() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 839)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 839);
                    } else if (null != playerListener) {
                        playerListener.onControllerShow();
                    }
                }

                @Override
                public final void onControllerHidden() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 840)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 840);
                    } else if (videoPlayer.isInPlaybackState() && playerListener != null) {
                        playerListener.onControllerHide();
                    }
                }

                @Override
                public final void onNextClick() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 841)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 841);
                    } else if (playerListener != null) {
                        playerListener.onNext();
                    }
                }

                @Override
                public final void onPrepareControllerView() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 842)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 842);
                    } else {
                        // Preparing the controller view resets the end-of-video state: the repeat
                        // bar goes away and the loading layer returns.
                        repeatLayout.setVisibility(View.GONE);
                        setContentVisibility(View.VISIBLE);
                    }
                }
            });
            // The next button starts hidden; setVideo and setConfiguration show it only in
            // landscape when a next video exists.
            mediaController.setShowNextButton(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                initCustomPlayer();
            } else {
                initVideoViewPlayer();
            }
        }
    }

    /**
     * Any earlier player view is removed first, so at most one player view sits in contentLayout.
     * The anonymous subclass lets the base class handle each event first, then maps completion to
     * showOverlay, preparation to startPlayback and errors to the error toast.
     */
    private void initCustomPlayer() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 794)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 794);
        } else {
            if (null != videoPlayer) {
                contentLayout.removeView(videoPlayer.getView());
            }
            videoPlayer = new AbstractPlayer(getContext().getApplicationContext()) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                protected void onPlayCompleted() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 828)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 828);
                    } else {
                        super.onPlayCompleted();
                        showOverlay();
                    }
                }

                @Override
                protected void onPlayPrepared() {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 829)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 829);
                    } else {
                        super.onPlayPrepared();
                        startPlayback();
                    }
                }

                @Override
                public void onPlayError(Exception e) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, 830)) {
                        PatchProxy.accessDispatchVoid(new Object[]{e}, this, patchRedirect, false, 830);
                    } else {
                        super.onPlayError(e);
                        showPlayError();
                    }
                }
            };
            View videoPlayer1 = videoPlayer.getView();
            // Added at index 0; FrameLayout draws children in index order, so other children of
            // contentLayout stay on top of the video.
            contentLayout.addView(videoPlayer1, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoPlayer.setMediaController(mediaController);
        }
    }

    /**
     * Runs when a video ends. Without an overlay, it shows the end controls at once. Otherwise it
     * adds the overlay as its own window, anchored top-left and as wide as contentLayout, then
     * passes removeOverlay to RequestCache.schedule; removeOverlay shows the end controls when it
     * runs.
     */
    private void showOverlay() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 795)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 795);
        } else if (null == brandInfoView) {
            showControls();
        } else {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = contentLayout.getWidth();
            // In landscape, the overlay window uses FLAG_FULLSCREEN and fills the height; in
            // portrait, it takes contentLayout's current measured height.
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = contentLayout.getHeight();
            }
            try {
                windowManager.addView(brandInfoView, params);
            } catch (Exception e) {
                // If the window cannot be added, removal is not scheduled and the end controls are
                // shown at once.
                showControls();
                return;
            }
            RequestCache.schedule(this::removeOverlay);
        }
    }

    /**
     * The finally block runs even when the catch returns, so whether removeView succeeds or
     * throws, brandInfoView is cleared and showControls runs. A second call finds brandInfoView
     * null and does nothing, so the end controls come at most once per overlay.
     */
    final void removeOverlay() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 827)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 827);
        } else if (null != brandInfoView) {
            try {
                windowManager.removeView(brandInfoView); // 从window中移除整个view
            } catch (Exception e) {
                return;
            } finally {
                brandInfoView = null;
                showControls();
            }
        }
    }

    /**
     * Player for API levels below Jelly Bean. Its view is placed at index 0 like the custom
     * player's. The VideoView's prepared, completion and error callbacks lead to the same
     * startPlayback, showOverlay and error-toast paths.
     */
    private void initVideoViewPlayer() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 796)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 796);
        } else {
            if (null != videoPlayer) {
                contentLayout.removeView(videoPlayer.getView());
            }
            videoPlayer = new VideoViewPlayer(getContext().getApplicationContext());
            VideoView videoView = (VideoView) videoPlayer.getView();
            contentLayout.addView(videoView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{mediaPlayer}, this, patchRedirect, false, 791)) {
                        PatchProxy.accessDispatchVoid(new Object[]{mediaPlayer}, this, patchRedirect, false, 791);
                    } else {
                        startPlayback();
                    }
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onCompletion(MediaPlayer player) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{player}, this, patchRedirect, false, 849)) {
                        PatchProxy.accessDispatchVoid(new Object[]{player}, this, patchRedirect, false, 849);
                    } else {
                        showOverlay();
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final boolean onError(final MediaPlayer player, final int what, final int extra) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{player, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 848)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{player, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 848);
                    }
                    // Errors whose what code equals -38 get no toast. Returning true in every case
                    // marks the error as handled, so VideoView shows no error dialog of its own.
                    if (what != -38) {
                        showPlayError();
                    }
                    return true;
                }
            });
            videoPlayer.setMediaController(mediaController);
        }
    }

    /**
     * Called on prepare from either player. It seeks only to a positive saved position, then
     * clears it, hides the loading layer and starts playback. It drops the previous video's
     * overlay and asks RequestCache.execute to run createOverlay, so the overlay matches the
     * current showStatus and pubTime.
     */
    public final void startPlayback() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 797)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 797);
        } else {
            if (seekPosition > 0) {
                videoPlayer.seekTo(seekPosition);
            }
            seekPosition = 0;
            // Hiding the content layer also shows the controller when the player is already in a
            // playback state.
            setContentVisibility(View.GONE);
            videoPlayer.start();
            if (brandInfoView != null) {
                brandInfoView = null;
            }
            RequestCache.execute(this::createOverlay);
        }
    }

    final void createOverlay() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 826)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 826);
        } else {
            brandInfoView = inflateBrandInfo();
        }
    }

    /**
     * Layout by showStatus: 0, an empty pubTime or 2 gives the plain layout; 1 gives the dated
     * layout with pre_sell hidden; 3 gives the sale layout; 4 gives the dated layout with pre_sell
     * left as inflated; any other value gives the on-show layout. For example, showStatus 4 with a
     * non-empty pubTime passes pubTime to DateView. Views are inflated with a null parent and stay
     * detached until showOverlay adds them to a window.
     */
    private View inflateBrandInfo() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 798)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 798);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = null;
        if (showStatus == 0 || TextUtils.isEmpty(pubTime)) {
            view = inflater.inflate(R.layout.video_play_brand_info, null);
        } else {
            switch (showStatus) {
                case 1:
                    view = inflater.inflate(R.layout.video_play_brand_info_with_date, null);
                    ((DateView) view.findViewById(R.id.show_date)).setDate(pubTime);
                    view.findViewById(R.id.pre_sell).setVisibility(View.GONE);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.video_play_brand_info, null);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.video_play_brand_info_sale, null);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.video_play_brand_info_with_date, null);
                    ((DateView) view.findViewById(R.id.show_date)).setDate(pubTime);
                    break;
                default:
                    view = inflater.inflate(R.layout.video_play_brand_info_onshow, null);
                    break;
            }
        }
        if (view != null) {
            ViewUtils.adjustLayout(view.findViewById(R.id.container));
        }
        return view;
    }

    /**
     * 显示播放横竖屏和重复按钮的控件。
     */
    private void showControls() {
        // Does nothing once the Activity is finishing. The controller is shown and hidden around
        // onComplete(beanId); in landscape, the listener then hears onControllerShow, and the
        // repeat bar appears. With a next video and autoPlayNext, the listener moves on. With no
        // next video in landscape, toggleFullScreen returns the screen to portrait. Any exception
        // is swallowed, so a failing step skips the steps after it.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 799)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 799);
        } else if (null != activity && !activity.isFinishing()) {
            try {
                mediaController.show();
                if (playerListener != null) {
                    playerListener.onComplete(beanId);
                }
                mediaController.hide();
                if (mediaController.isLandscape() && playerListener != null) {
                    playerListener.onControllerShow();
                }
                showRepeatLayout();
                // autoPlayNext only suppresses the automatic onNext; the next button in the repeat
                // bar still depends on hasNextVideo alone.
                if (hasNextVideo && autoPlayNext) {
                    if (playerListener != null) {
                        playerListener.onNext();
                    }
                } else if (!hasNextVideo && isLandscape()) {
                    toggleFullScreen();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The next button's visibility is recomputed on every call, so a video loaded without a
     * successor hides a button left over from an earlier one.
     */
    private void showRepeatLayout() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 800)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 800);
        } else {
            repeatLayout.setVisibility(View.VISIBLE);
            if (hasNextVideo) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when setVideo recorded no video; otherwise defers to togglePlayback.
     */
    public final void resume() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 801)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 801);
        } else if (!noVideo) {
            togglePlayback();
        }
    }

    /**
     * A playing, unpaused video is paused and the controller is shown. A player outside a playback
     * state has its loading text cleared, is stopped, and the repeat bar replaces the controller.
     * A paused video in a playback state is left as it is.
     */
    private void togglePlayback() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 802)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 802);
        } else if (!mediaController.isPause() && videoPlayer.isInPlaybackState()) {
            mediaController.pause();
            mediaController.show();
        } else {
            if (!videoPlayer.isInPlaybackState()) {
                progressBar.setVisibility(View.GONE);
                emptyText.setText(null);
                videoPlayer.stopPlayback();
                showRepeatLayout();
                mediaController.hide();
            }
        }
    }

    /**
     * Skipped while the AbstractPlayer reports an error; otherwise playback resumes through
     * resumePlayback and the repeat bar is hidden.
     */
    public final void onStart() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 803)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 803);
        } else {
            if (videoPlayer instanceof AbstractPlayer) {
                AbstractPlayer abstractPlayer = (AbstractPlayer) videoPlayer;
                if (abstractPlayer.isError()) {
                    return;
                }
            }
            resumePlayback();
            repeatLayout.setVisibility(View.GONE);
        }
    }

    public final void showPlayError() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 804)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 804);
        } else {
            // Uses the application context for the toast.
            ToastUtils.makeText(getContext().getApplicationContext(), getContext().getString(R.string.video_play_error)).show();
        }
    }

    /**
     * Requires playerListener. If the listener allows mobile data, only a long toast is shown and
     * playback goes on. If the device is not on Wi-Fi, playback is stopped with its position saved
     * and a warning view blocks play and the controller. In any other case nothing happens.
     */
    private void showWifiWarning() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 805)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 805);
        } else if (playerListener.isMobileDataAllowed()) {
            ToastUtils.makeText(getContext(), getContext().getString(R.string.video_warn_notwifi), Toast.LENGTH_LONG).show();
        } else if (!DeviceUtils.isWifi(getContext())) {
            // A view with id video_continue already inside contentLayout stops a second warning
            // from being stacked when connectivity changes repeatedly.
            if (contentLayout.findViewById(R.id.video_continue) == null) {
                savePositionAndStop();
                final View warnView = LayoutInflater.from(getContext()).inflate(R.layout.video_play_warn, null);
                warnView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 843)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 843);
                        } else {
                            // Confirming undoes each warning step: removes the view, clears
                            // showWarn, re-enables play and the controller, informs the listener,
                            // then resumePlayback reloads from the position saved by
                            // savePositionAndStop.
                            contentLayout.removeView(warnView);
                            showWarn = false;
                            playerListener.setPlayEnabled(true);
                            mediaController.setShowController(true);
                            playerListener.onWarnConfirmed();
                            resumePlayback();
                        }
                    }
                });
                playerListener.setPlayEnabled(false);
                showWarn = true;
                mediaController.setShowController(false);
                contentLayout.addView(warnView);
            }
        }
    }

    /**
     * Requires playerListener for reloads. Paused in a playback state: an AbstractPlayer in error
     * reloads from 0; otherwise the controller resumes. Not in a playback state: the current
     * position is recorded unless one is already saved, resumeAfterPause is set and the listener
     * reloads. Playing, but an AbstractPlayer that is idle, in error or ended: reload from 0.
     */
    private void resumePlayback() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 806)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 806);
        } else if (mediaController.isPause() && videoPlayer.isInPlaybackState()) {
            if (videoPlayer instanceof AbstractPlayer) {
                AbstractPlayer abstractPlayer = (AbstractPlayer) videoPlayer;
                if (abstractPlayer.isError()) {
                    resumeAfterPause = false;
                    seekPosition = 0;
                    playerListener.onReload();
                    return;
                }
            }
            mediaController.resume();
        } else if (!videoPlayer.isInPlaybackState()) {
            // Example: onHostPause saved 42000 and stopped the player; this call keeps 42000
            // instead of reading the position again from the stopped player, then setVideo keeps
            // it and startPlayback seeks to it.
            if (!resumeAfterPause) {
                seekPosition = videoPlayer.getCurrentPosition();
            }
            resumeAfterPause = true;
            playerListener.onReload();
        } else if (videoPlayer instanceof AbstractPlayer) {
            final AbstractPlayer abstractPlayer = (AbstractPlayer) videoPlayer;
            if (abstractPlayer.isIdle() || abstractPlayer.isError() || abstractPlayer.isEnded()) {
                resumeAfterPause = false;
                seekPosition = 0;
                playerListener.onReload();
            }
        }
    }

    public final void registerNetworkReceiver() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 807)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 807);
        } else if (null == networkReceiver) {
            // For each CONNECTIVITY_ACTION broadcast: with no warning showing and Wi-Fi connected,
            // playback resumes only under the condition below. With no network at all, a toast
            // asks the user to check the connection. Every other case, including mobile data or a
            // warning already showing, goes to showWifiWarning.
            networkReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, 838)) {
                        PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, patchRedirect, false, 838);
                    } else if (!showWarn && NetworkUtils.isWifiConnected(context)) {
                        // 只有网络恢复，且不显示controller和网络错误条才重新播放
                        if (!resumeOnNetwork || isControlShowing()) {
                            return;
                        }
                        resumePlayback();
                    } else if (!MovieUtils.isNetworkAvailable()) {
                        ToastUtils.makeText(getContext(),
                                getContext().getString(R.string.tip_check_network_status), Toast.LENGTH_LONG).show();
                    } else {
                        showWifiWarning();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered at most once while networkReceiver is non-null; onDetachedFromWindow
            // unregisters it and nulls the field, so a later call can register again.
            activity.registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * VISIBLE means the loading state: the listener is told the controls show, the spinner and
     * title text appear, and the cover image is shown. Any other value hides the loading layer and
     * cover, and shows the controller if a video is already playing.
     */
    private void setContentVisibility(final int visibility) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 808)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 808);
        } else {
            if (visibility == View.VISIBLE) {
                if (playerListener != null) {
                    playerListener.onControllerShow();
                }
                showLoading();
                contentImage.setVisibility(View.VISIBLE);
            } else {
                if (videoPlayer.isInPlaybackState()) {
                    mediaController.show();
                }
                loadLayout.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true and requests portrait when the screen is landscape or the Activity requested
     * landscape. Otherwise, it reapplies the 16:9 height, sets the controller to portrait and
     * returns false. It never switches to landscape.
     */
    public final boolean toggleFullScreen() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 809)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 809);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationHelper.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
            return true;
        } else {
            setAspectLayout();
            mediaController.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            return false;
        }
    }

    public final void restoreOrientation() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(1)}, this, patchRedirect, false, 810)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(1)}, this, patchRedirect, false, 810);
        } else {
            // Locks portrait through orientationHelper rather than only requesting it, then keeps
            // the controller and height in step.
            orientationHelper.lockOrientation(Configuration.ORIENTATION_PORTRAIT);
            mediaController.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            setAspectLayout();
        }
    }

    public final void disableOrientationSensor() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 811)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 811);
        } else {
            // Turns off sensor-driven rotation in orientationHelper; onDetachedFromWindow releases
            // the helper separately.
            orientationHelper.disable();
        }
    }

    private void showLoading() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 812)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 812);
        } else {
            // The loading text is video_load_play formatted with the title, or cleared when there
            // is no title.
            progressBar.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                emptyText.setText(getContext().getString(R.string.video_load_play, title));
            } else {
                emptyText.setText(null);
            }
        }
    }

    private void showLoadError() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 813)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 813);
        } else {
            // showLoadError is the only method that makes emptyImage visible; onClick relies on
            // this to treat a tap on the content area as a retry.
            progressBar.setVisibility(View.GONE);
            loadLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setText(getContext().getString(R.string.video_load_fail));
        }
    }

    private void setAspectLayout() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 814)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 814);
        } else {
            // contentLayout's parent must give it RelativeLayout.LayoutParams, or this cast
            // throws. The height is 9 * widthPixels / 16, multiplied first so integer division
            // loses less. For example, a width of 1080 gives 9720 / 16 = 607 after truncation.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.height = 9 * getResources().getDisplayMetrics().widthPixels / 16;
            contentLayout.setLayoutParams(params);
        }
    }

    private void setFullHeightLayout() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 815)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 815);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // Used in landscape, so the video area fills its parent's height instead of keeping
            // 16:9.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View clickView) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{clickView}, this, patchRedirect, false, 816)) {
            PatchProxy.accessDispatchVoid(new Object[]{clickView}, this, patchRedirect, false, 816);
        } else {
            switch (clickView.getId()) {
                // Next: hides the repeat bar, asks the listener for the next video and logs the
                // click with movieId.
                case R.id.play_next:
                    repeatLayout.setVisibility(View.GONE);
                    if (playerListener != null) {
                        playerListener.onNext();
                    }
                    AnalyticsUtils.logEvent(Long.valueOf(movieId), "预告片播放页", "点击看下一个");
                    break;
                case R.id.play_repeat:
                    // Repeat: hides the bar, then resumePlayback reloads or resumes according to
                    // the player's state.
                    repeatLayout.setVisibility(View.GONE);
                    resumePlayback();
                    AnalyticsUtils.logEvent(Long.valueOf(movieId), "预告片播放页", "点击重播");
                    break;
                case R.id.video_play_content:
                    // A tap on the content area only retries while the load-error image is shown;
                    // otherwise it does nothing.
                    if (emptyImage.getVisibility() == VISIBLE && playerListener != null) {
                        playerListener.onRetry();
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Portrait: applies the 16:9 height, calls onControllerShow without a null check (so the
     * listener must be set), and hides the next button. Any other value: fills the height and
     * shows the next button only when hasNextVideo. In both cases, the controller visibility is
     * then set against the repeat bar.
     */
    public void setConfiguration(final int orientation) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, patchRedirect, false, 817)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(orientation)}, this, patchRedirect, false, 817);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setAspectLayout();
                playerListener.onControllerShow();
                mediaController.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                mediaController.setShowNextButton(false);
            } else {
                setFullHeightLayout();
                mediaController.setOrientation(0);
                mediaController.setShowNextButton(hasNextVideo);
            }
            // 重播控件未显示时显示控制栏，否则隐藏控制栏
            if (!isControlShowing()) {
                mediaController.show();
            } else {
                mediaController.hide();
            }
        }
    }

    public void setmHasNextVideo(boolean hasNextVideo) {
        this.hasNextVideo = hasNextVideo;
    }

    /**
     * beanId is reset to 0 first, so a missing video leaves 0 for onComplete. A null bean or
     * noVideo forces noVideo, clears position, title and next state, stops the player and shows
     * the load error. Otherwise, seekPosition survives only when resumeAfterPause was set, and
     * that flag is consumed. The bean's id, title, pubTime and showStatus are stored, the
     * controller is reset and hidden, the next button appears only in landscape, and the loading
     * layer is shown.
     */
    public final void setVideo(MovieVideoBean bean, boolean hasNext, boolean noVideo) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bean, new Boolean(hasNext), new Boolean(noVideo)}, this, patchRedirect, false, 818)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, new Boolean(hasNext), new Boolean(noVideo)}, this, patchRedirect, false, 818);
        } else {
            this.noVideo = noVideo;
            repeatLayout.setVisibility(View.GONE);
            beanId = 0;
            if (bean == null || noVideo) {
                this.noVideo = true;
                seekPosition = 0;
                hasNextVideo = false;
                title = null;
                videoPlayer.stopPlayback();
                mediaController.setShowNextButton(false);
                showLoadError();
            } else {
                if (resumeAfterPause) {
                    resumeAfterPause = false;
                } else {
                    seekPosition = 0;
                }
                beanId = bean.getId();
                title = bean.getTl();
                bean.getShowSt();
                pubTime = bean.getPubTime();
                showStatus = bean.getShowSt();
                hasNextVideo = hasNext;
                mediaController.reset();
                mediaController.hide();
                mediaController.setShowNextButton(hasNext && mediaController.isLandscape());
                setContentVisibility(View.VISIBLE);
                // While the Wi-Fi warning is up, no URI is set and nothing loads; confirming the
                // warning calls resumePlayback, which asks the listener to reload.
                if (!showWarn) {
                    videoPlayer.setVideoUri(Uri.parse(bean.getUrl()));
                }
            }
        }
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Reports the repeat bar, not the media controller; isControllerShowing covers the controller.
     */
    public final boolean isControlShowing() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 819)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 819);
        } else return repeatLayout.getVisibility() == VISIBLE;
    }

    private void savePositionAndStop() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 820)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 820);
        } else {
            // The flag is set before stopping so the saved position survives the reload cycle
            // through resumePlayback and setVideo.
            resumeAfterPause = true;
            seekPosition = videoPlayer.getCurrentPosition();
            videoPlayer.stopPlayback();
        }
    }

    public final void onHostPause() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 821)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 821);
        } else {
            // Network-triggered resume is turned off before stopping, so a Wi-Fi change while the
            // host is paused does not restart playback.
            this.resumeOnNetwork = false;
            savePositionAndStop();
        }
    }

    public final void onHostResume() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 822)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 822);
        } else {
            // Unless there is no video or the repeat bar is showing, this shows the loading layer
            // and asks the listener to reload; the position saved on pause is then applied by
            // setVideo and startPlayback.
            this.resumeOnNetwork = true;
            if (!noVideo && !isControlShowing()) {
                setContentVisibility(View.VISIBLE);
                playerListener.onReload();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 823)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 823);
        } else {
            // Teardown order: release orientation handling, unregister the receiver, stop the
            // player, then remove any overlay window, ignoring failures. brandInfoView is cleared,
            // so a pending removeOverlay finds nothing to remove and does not show the end
            // controls.
            super.onDetachedFromWindow();
            orientationHelper.release();
            if (null != networkReceiver) {
                activity.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
            videoPlayer.stopPlayback();
            if (null != brandInfoView && null != windowManager) {
                try {
                    windowManager.removeView(brandInfoView);
                } catch (Exception e) {
                }
            }
            brandInfoView = null;
        }
    }

    public final boolean isLandscape() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 824)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 824);
        }
        // Delegates to the controller's own orientation state, not to the current Configuration.
        return mediaController.isLandscape();
    }

    public final boolean isControllerShowing() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 825)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 825);
        }
        // Reflects the media controller; isControlShowing reports the repeat bar instead.
        return mediaController.isShowing();
    }

    public boolean getShowWarn() {
        // True while the Wi-Fi warning view is blocking playback.
        return showWarn;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

}
