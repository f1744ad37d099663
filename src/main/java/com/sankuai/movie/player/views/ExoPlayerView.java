package com.sankuai.movie.player.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.cachepool.TaskScheduler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The controller field may be null when the layout has no controller placeholder, and
 * useController can only be true while a controller exists, so controller calls are guarded either
 * by a null check or by useController.
 */
@TargetApi(16)
public final class ExoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Measured in milliseconds; showBrand waits this same 2000 ms before it removes the brand
     * overlay.
     */
    public static final int BRAND_PLAY_TIME = 2000;
    /**
     * Static hook passed to every PatchProxy.isSupport call in this class; when that call reports
     * support, accessDispatch runs in place of the method body and the method returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Notified when the user taps the continue button on the mobile-data warning, after the
     * warning has been removed.
     */
    private IgnoreNetWorkListener ignoreNetWork;
    /**
     * Defaults to true; onPlayerCompletion only starts the next video automatically while this is
     * set.
     */
    private boolean isAutoPlayNext;
    private ProgressBar artWorkProgress;
    private View artWorkView;
    private PlayStatusListener playStatusListener;
    private SurfaceListener surfaceListener;
    private float playerVolume;
    private ComponentListener componentListener;
    /**
     * Last playWhenReady value passed to PlayStatusListener, so the listener fires only on a
     * change; it starts false, so an initial false from the player is never reported.
     */
    private boolean mSavedPlayWhenReady;
    /**
     * Optional listener that ComponentListener forwards player events to before it applies its own
     * view updates.
     */
    private ExoPlayer.EventListener eventListener;
    /**
     * Texture that dispatchDraw and addTextureView rebind to the TextureView; it is set when a
     * texture becomes available (only while a SurfaceListener is set) or through
     * setSavedSurfaceTexture, and it is cleared when the player is detached.
     */
    private SurfaceTexture mSavedSurfaceTexture;
    private Button retryButton;
    private View.OnClickListener repeatFromFirstListener;
    /**
     * Timeout pushed to the controller on each maybeShowController call; it is forced to 0 when
     * the layout provides no controller.
     */
    private int controllerShowTimeoutMs;
    /**
     * Byte counts supplied by setVideoSize; they are shown in megabytes by dividing by 1024 twice,
     * and a value of 0 or less means no size is displayed.
     */
    private long currentVideoSize;
    private long nextVideoSize;
    private boolean controllerHideOnTouch;
    private PlayListener playListener;
    private View repeatFirst;
    private AspectRatioFrameLayout contentFrame;
    private View pauseState;
    private ScaleListener scaleListener;
    private TextView tvLoading;
    private TextureView surfaceView;
    private ExoControlView controller;
    /**
     * Last playback state handled by the switch in onPlayerStateChanged; it starts at 0, which
     * matches none of the player states 1 to 4, so the first callback always runs the switch.
     */
    private int mSavedPlaybackState;
    private View repeatView;
    /**
     * True only when a controller exists and neither the layout attribute nor setUseController has
     * turned it off.
     */
    private boolean useController;
    private View repeatNext;
    private SimpleExoPlayer player;
    private View repeatRestart;
    private TextView tvError;
    /**
     * Name shown in the loading text; an empty or null name clears that text.
     */
    private String mCurrentVideoName;
    /**
     * Formats at most one decimal digit: 1,572,864 bytes / 1024 / 1024 = 1.5 gives "1.5", and
     * 10,485,760 bytes gives "10".
     */
    private DecimalFormat decimalFormat;
    /**
     * Inflated once on the first showNetWarnView call and then reused, being attached and detached
     * as needed.
     */
    private View netWarnView;
    /**
     * When true and playback ends with playWhenReady set, the brand overlay is shown before
     * completion handling runs.
     */
    private boolean showBrand;
    private BrandViewListener brandViewListener;
    /**
     * Built by the BrandViewListener on a TaskScheduler task after the first frame renders;
     * removeBrandView resets it to null, so each playback needs a fresh view.
     */
    private View brandInfoView;
    private SubtitleView subtitleView;

    /**
     * Supplies the brand overlay view; it is called from the task that prepareBrand posts, not
     * directly from showBrand.
     */
    public interface BrandViewListener {
        View createBrandView();
    }


    /**
     * Main constructor; the other two delegate here. In edit mode it only adds a logo image and
     * leaves every child reference null. Otherwise it reads attributes, inflates the layout, wires
     * clicks to the shared ComponentListener, swaps the placeholder for an ExoControlView and
     * starts with the controller hidden.
     */
    public ExoPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int layoutResId = R.layout.exo_player_view;
        // When a redirect handles construction, none of the field setup below runs.
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f5b79f1a3ca5bbca09c879a4cb1d1c63", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f5b79f1a3ca5bbca09c879a4cb1d1c63", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // These defaults are assigned before the edit-mode branch, so they hold on both paths.
        this.isAutoPlayNext = true;
        this.playerVolume = 1.0f;
        this.mSavedPlayWhenReady = false;
        this.repeatFromFirstListener = null;
        this.decimalFormat = new DecimalFormat("#.#");
        this.netWarnView = null;
        boolean hideOnTouch = true;
        // Inside a layout editor only a placeholder logo is drawn; the nulls make the later
        // null-guarded methods do nothing.
        if (isInEditMode()) {
            this.contentFrame = null;
            this.surfaceView = null;
            this.subtitleView = null;
            this.controller = null;
            this.artWorkView = null;
            this.retryButton = null;
            this.artWorkProgress = null;
            this.tvLoading = null;
            this.tvError = null;
            this.repeatFirst = null;
            this.repeatView = null;
            this.repeatNext = null;
            this.repeatRestart = null;
            this.pauseState = null;
            this.componentListener = null;
            ImageView imageView = new ImageView(context, attributeSet);
            // API 23 and later use the theme-taking getDrawable and getColor overloads; older
            // releases use the single-argument forms.
            if (Util.SDK_INT >= 23) {
                configureEditModeLogoV23(getResources(), imageView);
            } else {
                configureEditModeLogo(getResources(), imageView);
            }
            addView(imageView);
            return;
        }
        // These defaults apply when the view is built from code without an AttributeSet.
        boolean useControllerAttr = true;
        int showTimeoutMs = 3000;
        if (attributeSet != null) {
            // Values at these styleable indices are read with defaults of true, 3000 and true;
            // recycle runs in finally, so the TypedArray is returned even if a read throws.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ExoPlayerView, 0, 0);
            try {
                useControllerAttr = attributes.getBoolean(3, true);
                showTimeoutMs = attributes.getInt(1, 3000);
                hideOnTouch = attributes.getBoolean(4, true);
            } finally {
                attributes.recycle();
            }
        }
        // The layout is inflated directly into this FrameLayout, so the findViewById lookups below
        // search its children.
        LayoutInflater.from(context).inflate(layoutResId, this);
        this.componentListener = new ComponentListener();
        // Descendants get the first chance at focus, and this view takes focus only if none of
        // them wants it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.contentFrame = (AspectRatioFrameLayout) findViewById(R.id.exo_content_frame);
        if (this.contentFrame != null) {
            setResizeModeRaw(this.contentFrame, 0);
        }
        // The TextureView is created here but only added to the content frame by addTextureView
        // once a player is set; this view is its listener, so texture lifecycle callbacks arrive
        // below.
        this.surfaceView = new TextureView(context);
        this.surfaceView.setSurfaceTextureListener(this);
        this.subtitleView = (SubtitleView) findViewById(R.id.exo_subtitles);
        if (this.subtitleView != null) {
            this.subtitleView.setUserDefaultStyle();
            this.subtitleView.setUserDefaultTextSize();
        }
        this.artWorkView = findViewById(R.id.exo_artwork);
        // The retry button, loading text and error text are looked up inside the artwork panel,
        // which showLoading, showLoadFail and hideArtWorkView toggle together.
        this.retryButton = (Button) this.artWorkView.findViewById(R.id.retry_btn);
        this.artWorkProgress = (ProgressBar) findViewById(R.id.progressbar);
        this.tvLoading = (TextView) this.artWorkView.findViewById(R.id.loading_txt);
        this.tvError = (TextView) this.artWorkView.findViewById(R.id.error_txt);
        this.pauseState = findViewById(R.id.exo_pause_state);
        // Tapping the pause indicator resumes playback through ComponentListener.onClick.
        this.pauseState.setOnClickListener(this.componentListener);
        this.repeatFirst = findViewById(R.id.exo_replay_first);
        if (this.repeatFirst != null) {
            this.repeatFirst.setOnClickListener(this.componentListener);
        }
        this.repeatView = findViewById(R.id.exo_repeat);
        this.repeatNext = findViewById(R.id.play_next);
        this.repeatRestart = findViewById(R.id.play_repeat);
        // The next and restart buttons are wired only when the repeat panel exists.
        if (this.repeatView != null) {
            this.repeatNext.setOnClickListener(this.componentListener);
            this.repeatRestart.setOnClickListener(this.componentListener);
            this.repeatView.setOnClickListener(this.componentListener);
        }
        // The controller is inserted at the placeholder's index with its layout params, so it
        // keeps the placeholder's position and drawing order among its siblings.
        View placeholder = findViewById(R.id.exo_controller_placeholder);
        if (placeholder != null) {
            // Replace the layout placeholder with the real controller view
            this.controller = new ExoControlView(context, attributeSet);
            this.controller.setLayoutParams(placeholder.getLayoutParams());
            this.controller.setScaleButtonListener(this.componentListener);
            this.controller.setOnVisibleChangedListener(this.componentListener);
            this.controller.setNextButtonListener(this.componentListener);
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            int indexOfChild = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(this.controller, indexOfChild);
        } else {
            this.controller = null;
        }
        // A timeout of 0 is stored when there is no controller to show.
        this.controllerShowTimeoutMs = this.controller != null ? showTimeoutMs : 0;
        this.controllerHideOnTouch = hideOnTouch;
        this.useController = useControllerAttr && this.controller != null;
        // The controller starts hidden and only appears through maybeShowController, a touch, or a
        // trackball event.
        hideController();
    }

    /**
     * Only stores the sizes: updateNetWarnView reads the current size and onPlayerCompletion reads
     * the next size. A warning that is already visible is not refreshed until updateNetWarnView or
     * showNetWarnView runs again.
     */
    public final void setVideoSize(long currentVideoSize, long nextVideoSize) {
        if (PatchProxy.isSupport(new Object[]{new Long(currentVideoSize), new Long(nextVideoSize)}, this, changeQuickRedirect, false, "f3ca0818035c09853541232abaf6ad9f", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(currentVideoSize), new Long(nextVideoSize)}, this, changeQuickRedirect, false, "f3ca0818035c09853541232abaf6ad9f", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.currentVideoSize = currentVideoSize;
        this.nextVideoSize = nextVideoSize;
    }

    public final long getCurrentVideoSize() {
        return this.currentVideoSize;
    }

    public final long getNextVideoSize() {
        return this.nextVideoSize;
    }

    /**
     * Delegates to the main constructor, so the PatchProxy check here runs only after the full
     * constructor chain has finished.
     */
    public ExoPlayerView(Context context) {
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "b3959b448a19b0b7244ad39b02f35588", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b3959b448a19b0b7244ad39b02f35588", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ExoPlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ca412dfa58dbf0658eed321becc41d45", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ca412dfa58dbf0658eed321becc41d45", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Before the children draw, the saved texture is rebound if the TextureView now holds a
     * different one, so the view shows the texture that was handed out earlier. This is done only
     * on SDK 18 and later.
     */
    public final void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "eadb57b7b82e650158dfb84f036056a6", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "eadb57b7b82e650158dfb84f036056a6", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (!(this.surfaceView == null || this.mSavedSurfaceTexture == null || this.surfaceView.getSurfaceTexture() == this.mSavedSurfaceTexture || !canReuseSurfaceView())) {
            this.surfaceView.setSurfaceTexture(this.mSavedSurfaceTexture);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Adds the TextureView as child 0 of the content frame, beneath the frame's other children,
     * and rebinds the saved texture first; nothing happens if it is already child 0 or a frame or
     * view is missing.
     */
    private void addTextureView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9c22ae079888be9a766fae15e970290", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9c22ae079888be9a766fae15e970290", new Class[0], Void.TYPE);
        } else if (this.contentFrame != null && this.surfaceView != null && this.contentFrame.getChildAt(0) != this.surfaceView) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!(this.surfaceView == null || this.mSavedSurfaceTexture == null || this.surfaceView.getSurfaceTexture() == this.mSavedSurfaceTexture || !canReuseSurfaceView())) {
                this.surfaceView.setSurfaceTexture(this.mSavedSurfaceTexture);
            }
            this.surfaceView.setLayoutParams(layoutParams);
            this.contentFrame.addView(this.surfaceView, 0);
        }
    }

    /**
     * Moves one player between two views: the old view detaches first so it drops its listeners
     * before the new one registers. Passing the same view twice does nothing, and either view may
     * be null.
     */
    public static void switchTargetView(SimpleExoPlayer player, ExoPlayerView oldView, ExoPlayerView newView) {
        if (PatchProxy.isSupport(new Object[]{player, oldView, newView}, null, changeQuickRedirect, true, "83139d805f74adc021ad57f6645f64c4", new Class[]{SimpleExoPlayer.class, ExoPlayerView.class, ExoPlayerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{player, oldView, newView}, null, changeQuickRedirect, true, "83139d805f74adc021ad57f6645f64c4", new Class[]{SimpleExoPlayer.class, ExoPlayerView.class, ExoPlayerView.class}, Void.TYPE);
        } else if (oldView != newView) {
            if (oldView != null) {
                oldView.setPlayer(null);
            }
            if (newView != null) {
                newView.setPlayer(player);
            }
        }
    }

    public final SimpleExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Re-setting the same player does nothing. Detaching removes the three listener roles, forgets
     * the saved texture and takes the TextureView out of the frame. Attaching adds the TextureView
     * back before registering listeners. maybeShowController(false) only re-shows a controller
     * that was already visible indefinitely, while a null player hides the controller.
     */
    public final void setPlayer(SimpleExoPlayer player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, false, "fc7facd42e5c77bcb5e5edae93b8111e", new Class[]{SimpleExoPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, false, "fc7facd42e5c77bcb5e5edae93b8111e", new Class[]{SimpleExoPlayer.class}, Void.TYPE);
        } else if (this.player != player) {
            if (this.player != null) {
                this.player.removeListener((ExoPlayer.EventListener) this.componentListener);
                this.player.removeTextOutput((TextOutput) this.componentListener);
                this.player.removeVideoListener((VideoListener) this.componentListener);
                this.mSavedSurfaceTexture = null;
                if (!(this.contentFrame == null || this.surfaceView == null)) {
                    this.contentFrame.removeView(this.surfaceView);
                }
            }
            this.player = player;
            if (this.useController) {
                this.controller.setPlayer(player);
            }
            if (player != null) {
                addTextureView();
                player.addVideoListener((VideoListener) this.componentListener);
                player.addTextOutput((TextOutput) this.componentListener);
                player.addListener((ExoPlayer.EventListener) this.componentListener);
                maybeShowController(false);
                return;
            }
            hideController();
        }
    }

    /**
     * Applies the resize mode to the aspect-ratio frame; Assertions.checkState fails when the
     * layout has no content frame.
     */
    public final void setResizeMode(int resizeMode) {
        boolean hasContentFrame = false;
        if (PatchProxy.isSupport(new Object[]{new Integer(resizeMode)}, this, changeQuickRedirect, false, "520b50808d41087361c88a961c4a8948", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resizeMode)}, this, changeQuickRedirect, false, "520b50808d41087361c88a961c4a8948", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.contentFrame != null) {
            hasContentFrame = true;
        }
        Assertions.checkState(hasContentFrame);
        this.contentFrame.setResizeMode(resizeMode);
    }

    public final boolean getUseController() {
        return this.useController;
    }

    /**
     * Enabling requires a controller, which Assertions.checkState enforces. Enabling hands the
     * controller the current player but does not show it. Disabling hides the controller and
     * detaches it from the player.
     */
    public final void setUseController(boolean useController) {
        boolean valid = false;
        if (PatchProxy.isSupport(new Object[]{new Byte(useController ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9729da26653215078cbb957bb87ea4b0", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(useController ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9729da26653215078cbb957bb87ea4b0", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (!useController || this.controller != null) {
            valid = true;
        }
        Assertions.checkState(valid);
        if (this.useController != useController) {
            this.useController = useController;
            if (useController) {
                this.controller.setPlayer(this.player);
            } else if (this.controller != null) {
                this.controller.hide();
                this.controller.setPlayer(null);
            }
        }
    }

    /**
     * Returns false while the controller is unused; otherwise the controller decides whether it
     * consumed the key.
     */
    public final boolean dispatchMediaKeyEvent(KeyEvent keyEvent) {
        return PatchProxy.isSupport(new Object[]{keyEvent}, this, changeQuickRedirect, false, "e42fcd3e8620876104ca68cb87d00c49", new Class[]{KeyEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{keyEvent}, this, changeQuickRedirect, false, "e42fcd3e8620876104ca68cb87d00c49", new Class[]{KeyEvent.class}, Boolean.TYPE)).booleanValue() : this.useController && this.controller.dispatchMediaKeyEvent(keyEvent);
    }

    /**
     * Forced show, so the controller appears even when it is currently hidden; this does nothing
     * when the controller is unused.
     */
    public final void showController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5719f7c37f57c3bb74aa612cd9d091f8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5719f7c37f57c3bb74aa612cd9d091f8", new Class[0], Void.TYPE);
        } else if (this.useController) {
            maybeShowController(true);
        }
    }

    /**
     * Hides the controller whenever one exists, even while useController is false.
     */
    public final void hideController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fd62f32082c3cfe617d9b9827324fe7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fd62f32082c3cfe617d9b9827324fe7", new Class[0], Void.TYPE);
        } else if (this.controller != null) {
            this.controller.hide();
        }
    }

    public final int getControllerShowTimeoutMs() {
        return this.controllerShowTimeoutMs;
    }

    public final void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public final boolean getControllerHideOnTouch() {
        return this.controllerHideOnTouch;
    }

    public final void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public final void setControlDispatcher(PlaybackControlView.ControlDispatcher controlDispatcher) {
        if (PatchProxy.isSupport(new Object[]{controlDispatcher}, this, changeQuickRedirect, false, "6d7394e0ec38e9ce4334d75076c54c30", new Class[]{PlaybackControlView.ControlDispatcher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{controlDispatcher}, this, changeQuickRedirect, false, "6d7394e0ec38e9ce4334d75076c54c30", new Class[]{PlaybackControlView.ControlDispatcher.class}, Void.TYPE);
        } else if (this.useController) {
            this.controller.setControlDispatcher(controlDispatcher);
        }
    }

    public final TextureView getVideoSurfaceView() {
        return this.surfaceView;
    }

    public final SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    /**
     * Only a down event with a player and an active controller is handled. A visible controller is
     * hidden when controllerHideOnTouch is set and otherwise left visible, while a hidden
     * controller is forced visible. True is returned in both cases, so the rest of the gesture is
     * consumed as well.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "7d1c69d50d6c3d81cdca5c69abb064d8", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "7d1c69d50d6c3d81cdca5c69abb064d8", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (!this.useController || this.player == null || motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            if (this.controller.isVisible()) {
                if (this.controllerHideOnTouch) {
                    this.controller.hide();
                }
            } else {
                maybeShowController(true);
            }
            return true;
        }
    }

    /**
     * Any trackball event with a player and an active controller forces the controller to show and
     * is consumed.
     */
    public final boolean onTrackballEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "5c660b1e13666876baf612f0d76e1a34", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "5c660b1e13666876baf612f0d76e1a34", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (this.useController && this.player != null) {
            maybeShowController(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always pushes the current timeout to the controller, then calls show() only when forced or
     * when the controller is already visible with a timeout of 0 or less. Example: visible with
     * timeout 0 and a view timeout of 3000 means the timeout becomes 3000 and show() runs again;
     * hidden and not forced means only the timeout changes.
     */
    private void maybeShowController(boolean isForced) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isForced ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9152166d23581c1570d51f0eced47226", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isForced ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "9152166d23581c1570d51f0eced47226", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.useController && this.player != null) {
            boolean wasShowingIndefinitely = this.controller.isVisible() && this.controller.getShowTimeoutMs() <= 0;
            this.controller.setShowTimeoutMs(this.controllerShowTimeoutMs);
            if (isForced || wasShowingIndefinitely) {
                this.controller.show();
            }
        }
    }

    /**
     * False whenever the controller is unused, even if it is still on screen.
     */
    public final boolean isControlVisible() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d81984a95ee3f79619f4e4f9a16fc9c", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d81984a95ee3f79619f4e4f9a16fc9c", new Class[0], Boolean.TYPE)).booleanValue() : this.useController && this.controller != null && this.controller.isVisible();
    }

    /**
     * Edit-mode logo for API 23 and later, passing a null theme to the theme-aware resource
     * getters.
     */
    @TargetApi(23)
    private static void configureEditModeLogoV23(Resources resources, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{resources, imageView}, null, changeQuickRedirect, true, "6e4bf514a6e02d2efe6a955d583def90", new Class[]{Resources.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources, imageView}, null, changeQuickRedirect, true, "6e4bf514a6e02d2efe6a955d583def90", new Class[]{Resources.class, ImageView.class}, Void.TYPE);
            return;
        }
        imageView.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo, null));
        imageView.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color, null));
    }

    /**
     * Edit-mode logo for releases before API 23, using the single-argument resource getters.
     */
    private static void configureEditModeLogo(Resources resources, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{resources, imageView}, null, changeQuickRedirect, true, "1151ad92f8a97231341e60c3f996f325", new Class[]{Resources.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resources, imageView}, null, changeQuickRedirect, true, "1151ad92f8a97231341e60c3f996f325", new Class[]{Resources.class, ImageView.class}, Void.TYPE);
            return;
        }
        imageView.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo));
        imageView.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color));
    }

    /**
     * Static helper used by the constructor to set the initial resize mode without the
     * content-frame assertion in setResizeMode.
     */
    private static void setResizeModeRaw(AspectRatioFrameLayout aspectRatioFrameLayout, int resizeMode) {
        if (PatchProxy.isSupport(new Object[]{aspectRatioFrameLayout, new Integer(resizeMode)}, null, changeQuickRedirect, true, "497d98f48d10731a259e3bc25730f0cd", new Class[]{AspectRatioFrameLayout.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aspectRatioFrameLayout, new Integer(resizeMode)}, null, changeQuickRedirect, true, "497d98f48d10731a259e3bc25730f0cd", new Class[]{AspectRatioFrameLayout.class, Integer.TYPE}, Void.TYPE);
        } else {
            aspectRatioFrameLayout.setResizeMode(resizeMode);
        }
    }

    /**
     * Shows the artwork panel with the spinner and loading text and hides the error text and retry
     * button; the text includes the current video name, or is cleared when no name is set.
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b49b368232ee1e51dbe00e82c4c8f10b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b49b368232ee1e51dbe00e82c4c8f10b", new Class[0], Void.TYPE);
        } else if (this.artWorkView != null) {
            this.artWorkView.setVisibility(View.VISIBLE);
            this.artWorkProgress.setVisibility(View.VISIBLE);
            this.tvLoading.setVisibility(View.VISIBLE);
            this.tvError.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.mCurrentVideoName)) {
                this.tvLoading.setText(getContext().getString(R.string.video_load_play, new Object[]{this.mCurrentVideoName}));
            } else {
                this.tvLoading.setText(null);
            }
        }
    }

    /**
     * Hides the controller and shows the error text with the retry button. The retry click
     * listener is installed here, and it shows loading and requests a refresh only when a
     * PlayListener is set.
     */
    public final void showLoadFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76f8aa440c3184c127304c03e834c934", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76f8aa440c3184c127304c03e834c934", new Class[0], Void.TYPE);
        } else if (this.artWorkView != null) {
            hideController();
            this.artWorkProgress.setVisibility(View.GONE);
            this.tvLoading.setVisibility(View.GONE);
            this.retryButton.setOnClickListener(this.componentListener);
            this.artWorkView.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.VISIBLE);
            this.tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the whole artwork panel and each of its parts, and registers ComponentListener as this
     * view's own click listener.
     */
    public final void hideArtWorkView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e8e18a7a770a62e42a5dc51121e4365", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e8e18a7a770a62e42a5dc51121e4365", new Class[0], Void.TYPE);
            return;
        }
        if (this.artWorkView != null) {
            this.artWorkView.setVisibility(View.GONE);
            this.artWorkProgress.setVisibility(View.GONE);
            this.tvError.setVisibility(View.GONE);
            this.tvLoading.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.GONE);
            setOnClickListener(this.componentListener);
        }
    }

    /**
     * Hides both replay variants, the repeat panel and the replay-from-first view.
     */
    private void hideRepeatView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be1aaf442157cb7a4653c738ec4077c0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be1aaf442157cb7a4653c738ec4077c0", new Class[0], Void.TYPE);
            return;
        }
        if (this.repeatView != null) {
            this.repeatView.setVisibility(View.GONE);
        }
        if (this.repeatFirst != null) {
            this.repeatFirst.setVisibility(View.GONE);
        }
    }

    /**
     * With a replay-from-first listener and view present, the player is paused and that view is
     * shown with the host's listener, which replaces ComponentListener on it. Otherwise the repeat
     * panel is shown, and its next button is visible only when the controller reports a next
     * video.
     */
    public final void showRepeatView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "980a656b5c6a75ada74460337a3d8603", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "980a656b5c6a75ada74460337a3d8603", new Class[0], Void.TYPE);
        } else if (this.repeatFromFirstListener == null || this.repeatFirst == null) {
            if (this.repeatView != null) {
                if (this.controller == null || !this.controller.getHasNext()) {
                    this.repeatNext.setVisibility(View.GONE);
                } else {
                    this.repeatNext.setVisibility(View.VISIBLE);
                }
                this.repeatView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
            }
            this.repeatFirst.setVisibility(View.VISIBLE);
            this.repeatFirst.setOnClickListener(this.repeatFromFirstListener);
        }
    }

    /**
     * Sets this view's height to 16:9 of the screen width, not of the view's own width.
     */
    private void setDefaultScreenHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7442906daed23c67f8de7e78b0bef03", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7442906daed23c67f8de7e78b0bef03", new Class[0], Void.TYPE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Skipped when no layout params are set yet. Integer math truncates: a screen width of
        // 1080 gives 9720 / 16 = 607.
        if (layoutParams != null) {
            // 16:9 relative to the screen width
            layoutParams.height = (getResources().getDisplayMetrics().widthPixels * 9) / 16;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the height to match the parent; updateScaleButtonLevel uses this for every level other
     * than 0.
     */
    private void setFullScreenHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab46b4b30ed7324a350df072524fceb4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab46b4b30ed7324a350df072524fceb4", new Class[0], Void.TYPE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns 0 when there is no controller, so callers see the default level.
     */
    public final int getScaleButtonLevel() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "692fa1aeaf53007ad5ee6f63c9684a66", new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "692fa1aeaf53007ad5ee6f63c9684a66", new Class[0], Integer.TYPE)).intValue() : this.controller != null ? this.controller.getScaleButtonLevel() : 0;
    }

    /**
     * Full screen means the controller's scale level is exactly 1; without a controller this is
     * always false.
     */
    public final boolean isFullScreen() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e171ffb88bdf84359c3bd28251e6941b", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e171ffb88bdf84359c3bd28251e6941b", new Class[0], Boolean.TYPE)).booleanValue() : this.controller != null && this.controller.getScaleButtonLevel() == 1;
    }

    /**
     * Updates the controller's scale button, then resizes: level 0 gives the 16:9 height, and any
     * other level (for example 1 or 2) gives the full parent height.
     */
    public final void updateScaleButtonLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "211901544057860b2da74df0bdd6e062", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "211901544057860b2da74df0bdd6e062", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.controller != null) {
            this.controller.updateScaleButton(level);
        }
        if (level == 0) {
            setDefaultScreenHeight();
        } else {
            setFullScreenHeight();
        }
    }

    /**
     * Stored only in the controller; without a controller the flag is dropped, and showRepeatView
     * hides the next button.
     */
    public final void setHasNext(boolean hasNext) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasNext ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b8af031fcc28c2258f1af763996f578d", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasNext ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b8af031fcc28c2258f1af763996f578d", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.controller != null) {
            this.controller.setHasNext(hasNext);
        }
    }

    public final boolean isAutoPlayNext() {
        return this.isAutoPlayNext;
    }

    /**
     * Read by onPlayerCompletion together with the controller's next flag and the player's
     * playWhenReady.
     */
    public final void setAutoPlayNext(boolean isAutoPlayNext) {
        this.isAutoPlayNext = isAutoPlayNext;
    }

    public final void setPlayerVolume(float playerVolume) {
        this.playerVolume = playerVolume;
    }

    public final float getPlayerVolume() {
        return this.playerVolume;
    }

    public final void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public final void setBrandViewListener(BrandViewListener brandViewListener) {
        this.brandViewListener = brandViewListener;
    }

    public final void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public final PlayListener getPlayListener() {
        return this.playListener;
    }

    public final void setIgnoreNetWork(IgnoreNetWorkListener ignoreNetWorkListener) {
        this.ignoreNetWork = ignoreNetWorkListener;
    }

    public final void setEventListener(ExoPlayer.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void setPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    public final void setSurfaceListener(SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    /**
     * The texture is rebound by the next dispatchDraw or addTextureView, on SDK 18 and later only.
     */
    public final void setSavedSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.mSavedSurfaceTexture = surfaceTexture;
    }

    /**
     * Stores the name and immediately rewrites the loading text, even while that text is hidden,
     * so a later showLoading shows the same text.
     */
    public final void setmCurrentVideoName(String videoName) {
        if (PatchProxy.isSupport(new Object[]{videoName}, this, changeQuickRedirect, false, "d3d76d67ba5033650accd1993440a171", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoName}, this, changeQuickRedirect, false, "d3d76d67ba5033650accd1993440a171", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mCurrentVideoName = videoName;
        if (this.tvLoading != null) {
            if (!TextUtils.isEmpty(this.mCurrentVideoName)) {
                this.tvLoading.setText(getContext().getString(R.string.video_load_play, new Object[]{this.mCurrentVideoName}));
            } else {
                this.tvLoading.setText(null);
            }
        }
    }

    /**
     * Inflates the warning once, with attachToRoot false so it gets this view's layout params
     * without being attached. The continue button removes the warning and then notifies the
     * IgnoreNetWorkListener. Each call refreshes the size text and moves the warning here from any
     * other parent. Because it is added last, it draws above the other children.
     */
    public final void showNetWarnView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73647a77598adbd064f927de8d553a51", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73647a77598adbd064f927de8d553a51", new Class[0], Void.TYPE);
            return;
        }
        if (this.netWarnView == null) {
            this.netWarnView = LayoutInflater.from(getContext()).inflate(R.layout.video_play_warn, this, false);
            this.netWarnView.findViewById(R.id.continue_play).setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bb7911a1c845ee3782c52248d7714db5", new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bb7911a1c845ee3782c52248d7714db5", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    ExoPlayerView.this.removeView(ExoPlayerView.this.netWarnView);
                    if (ExoPlayerView.this.ignoreNetWork != null) {
                        ExoPlayerView.this.ignoreNetWork.ignoreNetWork();
                    }
                }
            });
        }
        updateNetWarnView();
        if (this.netWarnView.getParent() != this) {
            if (this.netWarnView.getParent() != null) {
                ((ViewGroup) this.netWarnView.getParent()).removeView(this.netWarnView);
            }
            addView(this.netWarnView);
        }
    }

    /**
     * Shows the current video size in megabytes, or hides the size text when the size is 0 or
     * less. Example: 15,728,640 bytes / 1024 / 1024 = 15, formatted as "15". The span runs from
     * index 1 to the end, so the first character keeps the default style.
     */
    public final void updateNetWarnView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c80c0d0d4a1b52bc25d602da5b0a5a3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c80c0d0d4a1b52bc25d602da5b0a5a3", new Class[0], Void.TYPE);
        } else if (this.netWarnView != null) {
            TextView textView = (TextView) this.netWarnView.findViewById(R.id.size);
            if (this.currentVideoSize > 0) {
                SpannableString spannableString = new SpannableString(String.format("约 %s M", new Object[]{this.decimalFormat.format(((double) this.currentVideoSize) / 1024.0d / 1024.0d)}));
                spannableString.setSpan(new TextAppearanceSpan(textView.getContext(), R.style.video_warn_size), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the warning only when it is attached to this view; it stays inflated for reuse.
     */
    public final void hideNetWarnView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "feee09534a932cfa6d341a1e1caf8bde", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "feee09534a932cfa6d341a1e1caf8bde", new Class[0], Void.TYPE);
        } else if (this.netWarnView != null && this.netWarnView.getParent() == this) {
            removeView(this.netWarnView);
        }
    }

    /**
     * When this listener is non-null, showRepeatView pauses and shows the replay-from-first view
     * instead of the repeat panel.
     */
    public final void setRepeatFromFirstListener(View.OnClickListener onClickListener) {
        this.repeatFromFirstListener = onClickListener;
    }

    public final void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /**
     * Posts a task that asks the BrandViewListener for a view only while none exists. The result
     * arrives asynchronously, so a showBrand call soon after may still find it null, and each call
     * made while it is null posts another task.
     */
    private void prepareBrand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c63c8393135772632043391f5fb2878a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c63c8393135772632043391f5fb2878a", new Class[0], Void.TYPE);
        } else if (this.brandInfoView == null) {
            TaskScheduler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3001bbbd67dbafb77b33ea888a56f8d7", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3001bbbd67dbafb77b33ea888a56f8d7", new Class[0], Void.TYPE);
                    } else if (ExoPlayerView.this.brandViewListener != null) {
                        ExoPlayerView.this.brandInfoView = ExoPlayerView.this.brandViewListener.createBrandView();
                    }
                }
            });
        }
    }

    /**
     * If no brand view is ready, preparation is posted and completion runs at once with no
     * overlay. Otherwise the view is added to the window at the top-left, with this view's width
     * and either full height in full screen or this view's height. It is removed after 2000 ms,
     * and that removal triggers completion.
     */
    private void showBrand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6b3562fcd1d2e59bc9ebb4529a05312", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6b3562fcd1d2e59bc9ebb4529a05312", new Class[0], Void.TYPE);
        } else if (this.brandInfoView == null) {
            prepareBrand();
            onPlayerCompletion();
        } else {
            // The "window" service name is Context.WINDOW_SERVICE.
            final WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.width = getWidth();
            if (isFullScreen()) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = getHeight();
            }
            // If the window manager refuses the view, completion handling runs at once and the
            // method returns here. In that case no removal is scheduled.
            try {
                windowManager.addView(this.brandInfoView, layoutParams);
            } catch (Exception ignored) {
                onPlayerCompletion();
                return;
            }
            TaskScheduler.postDelayed(() -> removeBrandView(windowManager), 2000);
        }
    }

    /**
     * Removal errors are ignored. The finally block always clears the brand view and runs
     * completion, so each shown overlay leads to completion exactly once; if the view was already
     * cleared, nothing happens.
     */
    public final void removeBrandView(WindowManager windowManager) {
        if (PatchProxy.isSupport(new Object[]{windowManager}, this, changeQuickRedirect, false, "60499e9c23bae09c89c7473b6ab27212", new Class[]{WindowManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{windowManager}, this, changeQuickRedirect, false, "60499e9c23bae09c89c7473b6ab27212", new Class[]{WindowManager.class}, Void.TYPE);
        } else if (this.brandInfoView != null) {
            try {
                windowManager.removeView(this.brandInfoView);
            } catch (Exception ignored) {
            } finally {
                this.brandInfoView = null;
                onPlayerCompletion();
            }
        }
    }

    /**
     * Runs when playback ends. It notifies the PlayListener, then shows the controller in full
     * screen and hides it otherwise. With a next video, playWhenReady and auto-play all set, it
     * toasts a warning off Wi-Fi and requests the next video with byUser false. Otherwise, in full
     * screen with no next video, it first asks the ScaleListener for state 0, then shows the
     * repeat view. Any exception inside is swallowed.
     */
    private void onPlayerCompletion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ef898f6b74dbaff84743066b4e8a3d8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ef898f6b74dbaff84743066b4e8a3d8", new Class[0], Void.TYPE);
            return;
        }
        try {
            if (this.playListener != null) {
                this.playListener.onSingleMediaSourceComplete();
            }
            if (this.useController) {
                if (isFullScreen()) {
                    this.controller.show();
                } else {
                    this.controller.hide();
                }
                if (this.controller.getHasNext() && this.player.getPlayWhenReady() && this.isAutoPlayNext) {
                    if (!MovieUtils.isNetWorkWifi()) {
                        // The next size is shown in megabytes, for example 31,457,280 bytes gives
                        // "30"; when the size is unknown, a fixed string resource is shown
                        // instead.
                        if (this.nextVideoSize > 0) {
                            ToastUtils.showToast(getContext(), String.format("你当前在使用非WI-FI网络，约%s M", new Object[]{this.decimalFormat.format(((double) this.nextVideoSize) / 1024.0d / 1024.0d)}));
                        } else {
                            ToastUtils.showToast(getContext(), R.string.video_warn_notwifi);
                        }
                    }
                    if (this.playListener != null) {
                        this.playListener.requestPlayNext(false);
                    }
                } else if (this.controller.getHasNext() || !isFullScreen()) {
                    showRepeatView();
                } else {
                    if (this.scaleListener != null) {
                        this.scaleListener.requestVideoPlayViewState(0);
                    }
                    showRepeatView();
                }
            } else {
                showRepeatView();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Texture reuse is enabled only on API 18 and later; it controls the rebinding steps and the
     * return value of onSurfaceTextureDestroyed.
     */
    private boolean canReuseSurfaceView() {
        return Build.VERSION.SDK_INT >= 18;
    }

    /**
     * The texture is saved and announced only while a SurfaceListener is set; without one, nothing
     * is stored, so nothing is rebound later.
     */
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "af528627f75405bf229b9d27bb4dad88", new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, "af528627f75405bf229b9d27bb4dad88", new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.surfaceListener != null) {
            this.mSavedSurfaceTexture = surfaceTexture;
            this.surfaceListener.onSurfaceTextureAvailable(surfaceTexture);
        }
    }

    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false on SDK 18 and later tells TextureView not to release the texture, so the
     * saved texture stays usable for rebinding; returning true on older releases lets TextureView
     * release it.
     */
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return PatchProxy.isSupport(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, "ab2f01902b8673b83c5db716e9d224d8", new Class[]{SurfaceTexture.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, "ab2f01902b8673b83c5db716e9d224d8", new Class[]{SurfaceTexture.class}, Boolean.TYPE)).booleanValue() : !canReuseSurfaceView();
    }

    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Called with hidden = playWhenReady || state != 3, so the indicator shows (VISIBLE, 0) only
     * when paused in the ready state and is GONE (8) otherwise.
     */
    private void updatePauseState(boolean hidden) {
        int visibility = 0;
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "739f34ac98f2572efbdb88b28b9948a8", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "739f34ac98f2572efbdb88b28b9948a8", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        View view = this.pauseState;
        if (hidden) {
            visibility = 8;
        }
        view.setVisibility(visibility);
    }

    /**
     * Ignored when the layout has no controller.
     */
    public final void setControllerEventListener(ExoControlView.IButtonEventListener buttonEventListener) {
        if (PatchProxy.isSupport(new Object[]{buttonEventListener}, this, changeQuickRedirect, false, "092b30b7e1dcbd37233d85659c4c6480", new Class[]{ExoControlView.IButtonEventListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonEventListener}, this, changeQuickRedirect, false, "092b30b7e1dcbd37233d85659c4c6480", new Class[]{ExoControlView.IButtonEventListener.class}, Void.TYPE);
        } else if (this.controller != null) {
            this.controller.setButtonEventListener(buttonEventListener);
        }
    }

    /**
     * Host callbacks. requestPlayNext receives true from the next buttons and false from auto-play
     * at completion. requestRefresh comes from the retry button, requestRestart from the repeat
     * restart button, and onControlVisibleChanged relays the controller's visibility value.
     */
    public interface PlayListener {
        void onControlVisibleChanged(int visibility);

        void onSingleMediaSourceComplete();

        void requestPlayNext(boolean byUser);

        void requestRefresh();

        void requestRestart();
    }

    /**
     * Fires only when playWhenReady differs from the last reported value.
     */
    public interface PlayStatusListener {
        void onPlayerStateChanged(boolean playWhenReady);
    }

    public interface IgnoreNetWorkListener {
        void ignoreNetWork();
    }

    /**
     * Receives the scale button's level, and state 0 from completion in full screen when there is
     * no next video.
     */
    public interface ScaleListener {
        void requestVideoPlayViewState(int state);
    }

    /**
     * Besides being notified, setting this listener is what makes the view save available textures
     * for reuse.
     */
    public interface SurfaceListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
    }

    /**
     * One instance fills every listener role, so setPlayer can add and remove it from the player
     * by the same reference.
     */
    private final class ComponentListener implements View.OnClickListener, ExoPlayer.EventListener, TextOutput, VideoListener, ExoControlView.OnClickNext, ExoControlView.OnVisibleChangedListener, ExoControlView.ScaleButtonListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ComponentListener() {
            if (PatchProxy.isSupportConstructor(new Object[]{ExoPlayerView.this}, this, changeQuickRedirect, false, "7574a78e85497a327d9aa7ec122e4d0b", new Class[]{ExoPlayerView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ExoPlayerView.this}, this, changeQuickRedirect, false, "7574a78e85497a327d9aa7ec122e4d0b", new Class[]{ExoPlayerView.class}, Void.TYPE);
            }
        }

        /**
         * Passes subtitle cues straight to the SubtitleView when the layout has one.
         */
        public final void onCues(List<Cue> cues) {
            if (PatchProxy.isSupport(new Object[]{cues}, this, changeQuickRedirect, false, "56b7238abed571120c03bade76a2724e", new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{cues}, this, changeQuickRedirect, false, "56b7238abed571120c03bade76a2724e", new Class[]{List.class}, Void.TYPE);
            } else if (ExoPlayerView.this.subtitleView != null) {
                ExoPlayerView.this.subtitleView.onCues(cues);
            }
        }

        /**
         * Aspect ratio = width * pixel ratio / height, for example 1920 * 1.0 / 1080 = 1.777; a
         * height of 0 gives 1.0 to avoid dividing by zero, and the rotation value is not used.
         */
        public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(unappliedRotationDegrees), new Float(pixelWidthHeightRatio)}, this, changeQuickRedirect, false, "b638c2e356046e9a0e0dae142bf56007", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(unappliedRotationDegrees), new Float(pixelWidthHeightRatio)}, this, changeQuickRedirect, false, "b638c2e356046e9a0e0dae142bf56007", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE);
            } else if (ExoPlayerView.this.contentFrame != null) {
                float aspectRatio = height == 0 ? 1.0f : (width * pixelWidthHeightRatio) / height;
                ExoPlayerView.this.contentFrame.setAspectRatio(aspectRatio);
            }
        }

        /**
         * The first frame hides the artwork panel and starts building the brand view early, so it
         * can be ready when playback ends.
         */
        public final void onRenderedFirstFrame() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9921fe57f3fed2959f5144ae7a63b36d", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9921fe57f3fed2959f5144ae7a63b36d", new Class[0], Void.TYPE);
                return;
            }
            ExoPlayerView.this.hideArtWorkView();
            ExoPlayerView.this.prepareBrand();
        }

        public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if (PatchProxy.isSupport(new Object[]{trackGroups, trackSelections}, this, changeQuickRedirect, false, "2a1ee726b1054405bef5fba48173e3a9", new Class[]{TrackGroupArray.class, TrackSelectionArray.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{trackGroups, trackSelections}, this, changeQuickRedirect, false, "2a1ee726b1054405bef5fba48173e3a9", new Class[]{TrackGroupArray.class, TrackSelectionArray.class}, Void.TYPE);
            } else if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onTracksChanged(trackGroups, trackSelections);
            }
        }

        public final void onLoadingChanged(boolean isLoading) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isLoading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "d4e29389e1e6ab50dcae1f040477226a", new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isLoading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "d4e29389e1e6ab50dcae1f040477226a", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onLoadingChanged(isLoading);
            }
        }

        /**
         * Forwards the event first, then reports playWhenReady changes, updates the pause
         * indicator and keep-screen-on, and runs the state switch only when the state differs from
         * the last one seen.
         */
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (PatchProxy.isSupport(new Object[]{new Byte(playWhenReady ? (byte) 1 : 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "a362032605cbfaad9b2cec4cccd0d11b", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(playWhenReady ? (byte) 1 : 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "a362032605cbfaad9b2cec4cccd0d11b", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onPlayerStateChanged(playWhenReady, playbackState);
            }
            if (playWhenReady != ExoPlayerView.this.mSavedPlayWhenReady) {
                ExoPlayerView.this.mSavedPlayWhenReady = playWhenReady;
                if (ExoPlayerView.this.playStatusListener != null) {
                    ExoPlayerView.this.playStatusListener.onPlayerStateChanged(ExoPlayerView.this.mSavedPlayWhenReady);
                }
            }
            // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
            ExoPlayerView.this.updatePauseState(playWhenReady || playbackState != 3);
            // The screen stays on only while playWhenReady is set and the state is buffering (2)
            // or ready (3).
            ExoPlayerView.this.setKeepScreenOn(playWhenReady && playbackState > 1 && playbackState < 4);
            if (ExoPlayerView.this.mSavedPlaybackState != playbackState) {
                ExoPlayerView.this.mSavedPlaybackState = playbackState;
                switch (playbackState) {
                    // Buffering hides both replay views and shows the loading panel.
                    case 2:
                        ExoPlayerView.this.hideRepeatView();
                        ExoPlayerView.this.showLoading();
                        break;
                    // Ready hides the replay views and the artwork panel.
                    case 3:
                        ExoPlayerView.this.hideRepeatView();
                        ExoPlayerView.this.hideArtWorkView();
                        break;
                    // Ended: the brand overlay is used only when enabled and playback was still
                    // requested; otherwise completion handling runs at once.
                    case 4:
                        ExoPlayerView.this.hideArtWorkView();
                        if (ExoPlayerView.this.showBrand && playWhenReady) {
                            ExoPlayerView.this.showBrand();
                            break;
                        }
                        ExoPlayerView.this.onPlayerCompletion();
                        break;
                    default:
                        break;
                }
                // After each state change the controller gets the current timeout and re-shows
                // only if it was visible indefinitely.
                ExoPlayerView.this.maybeShowController(false);
            }
        }

        /**
         * Forwards the error, then replaces the video area with the error panel and retry button.
         */
        public final void onPlayerError(ExoPlaybackException error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "96b59df28cb5aafe04910ae07cfa067c", new Class[]{ExoPlaybackException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "96b59df28cb5aafe04910ae07cfa067c", new Class[]{ExoPlaybackException.class}, Void.TYPE);
                return;
            }
            if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onPlayerError(error);
            }
            ExoPlayerView.this.showLoadFail();
        }

        public final void onPositionDiscontinuity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be0f4263ac44da8b2c6d242057e8ea9c", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be0f4263ac44da8b2c6d242057e8ea9c", new Class[0], Void.TYPE);
            } else if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onPositionDiscontinuity();
            }
        }

        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            if (PatchProxy.isSupport(new Object[]{playbackParameters}, this, changeQuickRedirect, false, "ca3445829e60734e11d33074a0fe267b", new Class[]{PlaybackParameters.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{playbackParameters}, this, changeQuickRedirect, false, "ca3445829e60734e11d33074a0fe267b", new Class[]{PlaybackParameters.class}, Void.TYPE);
            } else if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onPlaybackParametersChanged(playbackParameters);
            }
        }

        public final void onTimelineChanged(Timeline timeline, Object manifest) {
            if (PatchProxy.isSupport(new Object[]{timeline, manifest}, this, changeQuickRedirect, false, "a62c7c3d645eb331e5e643a5a390a3e9", new Class[]{Timeline.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{timeline, manifest}, this, changeQuickRedirect, false, "a62c7c3d645eb331e5e643a5a390a3e9", new Class[]{Timeline.class, Object.class}, Void.TYPE);
            } else if (ExoPlayerView.this.eventListener != null) {
                ExoPlayerView.this.eventListener.onTimelineChanged(timeline, manifest);
            }
        }

        /**
         * Identifies the clicked child by reference. Restart prefers the PlayListener and
         * otherwise seeks the player to 0. Next always goes through the PlayListener. A tap on the
         * repeat panel toggles the controller, retry shows loading before requesting a refresh,
         * and the pause indicator resumes playback.
         */
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9783615c71ff1d13b4f864e402d93bf6", new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9783615c71ff1d13b4f864e402d93bf6", new Class[]{View.class}, Void.TYPE);
            } else if (ExoPlayerView.this.repeatRestart == view) {
                if (ExoPlayerView.this.playListener != null) {
                    ExoPlayerView.this.playListener.requestRestart();
                } else if (ExoPlayerView.this.player != null) {
                    ExoPlayerView.this.player.seekTo(0L);
                }
            } else if (ExoPlayerView.this.repeatNext == view) {
                if (ExoPlayerView.this.playListener != null) {
                    ExoPlayerView.this.playListener.requestPlayNext(true);
                }
            } else if (ExoPlayerView.this.repeatView == view) {
                if (ExoPlayerView.this.controller != null) {
                    if (ExoPlayerView.this.controller.isVisible()) {
                        ExoPlayerView.this.controller.hide();
                    } else {
                        ExoPlayerView.this.controller.show();
                    }
                }
            } else if (ExoPlayerView.this.retryButton == view) {
                if (ExoPlayerView.this.playListener != null) {
                    ExoPlayerView.this.showLoading();
                    ExoPlayerView.this.playListener.requestRefresh();
                }
            } else if (ExoPlayerView.this.pauseState == view) {
                if (ExoPlayerView.this.player != null) {
                    ExoPlayerView.this.player.setPlayWhenReady(true);
                }
            } else if (ExoPlayerView.this.repeatFirst == view) {
                // Nothing to do here; showRepeatView installs repeatFromFirstListener on this view
            }
        }

        /**
         * Only forwards the level; this view's height changes when updateScaleButtonLevel is
         * called.
         */
        public final void onScaleClick(int level) {
            if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "e8a208c33e8c4b2adbb5cd2bb8d3ab45", new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "e8a208c33e8c4b2adbb5cd2bb8d3ab45", new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (ExoPlayerView.this.scaleListener != null) {
                ExoPlayerView.this.scaleListener.requestVideoPlayViewState(level);
            }
        }

        /**
         * Relays the controller's visibility value to the PlayListener unchanged.
         */
        public final void onVisibleChanged(int visibility) {
            if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "560fee72f79e2bc5c3ced9379a16358c", new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "560fee72f79e2bc5c3ced9379a16358c", new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (ExoPlayerView.this.playListener != null) {
                ExoPlayerView.this.playListener.onControlVisibleChanged(visibility);
            }
        }

        /**
         * The controller's next button always counts as a user request, so it passes true.
         */
        public final void onClickNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c745a5963a2c730624a643a2d7bcb5e", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c745a5963a2c730624a643a2d7bcb5e", new Class[0], Void.TYPE);
            } else if (ExoPlayerView.this.playListener != null) {
                ExoPlayerView.this.playListener.requestPlayNext(true);
            }
        }
    }
}
