/*
 * Hosts a video surface, subtitles and optional overlay layers inside a FrameLayout, drives
 * playback through the VideoPlayerManager returned for its context, and publishes player events
 * through an RxJava PublishSubject. Playback runs only while the view is shown, attached to a
 * window and its host Lifecycle reports started. refreshPlayback recomputes that flag and, when it
 * flips, pauses, resumes or replays the stored MediaSource. Requests made while hidden are kept in
 * videoInfo, autoPlay and playWhenReady and applied later. Actions from layers, the network
 * receiver and player callbacks go through notifyPlugins, where handlers are tried newest first
 * until one consumes the action, while the inner ComponentListener turns ExoPlayer callbacks into
 * events, shutter changes and actions.
 */
package com.drarevel.android.video;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.drarevel.android.video.action.ResultAction;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.ErrorEvent;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.android.videoplayer.SubtitleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class PlayerView extends FrameLayout implements Lifecycle.LifecycleListener {

    /**
     * Static, so it is shared by every PlayerView; maps a FragmentManager to a Lifecycle fragment
     * whose add transaction may not have run yet, so other views built in the same pass reuse it
     * instead of adding a second one. Weak keys let an entry go once its FragmentManager is
     * otherwise unreachable.
     */
    public static WeakHashMap<FragmentManager, Lifecycle> fragmentCache;
 
    /**
     * When PatchProxy.isSupport accepts it for a method's id, that method hands its arguments to
     * PatchProxy.accessDispatch and skips its own body, returning the dispatched result where
     * there is one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Taken from the inflated layout and hosts textureView at child index 0; it is null in edit
     * mode or when the layout has no such id, which is why every use checks it first.
     */
    public AspectRatioFrameLayout frameLayout;
    
    /**
     * Built in code rather than inflated, then moved into and out of frameLayout by
     * attachTextureView and detachPlayer.
     */
    public TextureView textureView;
    
    /**
     * Holds the manager's texture only while applySurfaceTexture runs; it is cleared at the end of
     * that method.
     */
    public SurfaceTexture surfaceTexture;
    
    /**
     * Found or created by obtainFragment; its events arrive in onLifecycleEvent.
     */
    public Lifecycle fragment;
    
    public ComponentListener componentListener;
    
    /**
     * Defaults to 3000, can be overridden by the ctrl_timeout attribute, and is handed to the
     * provider when the controller layer is built.
     */
    public int controllerTimeout;
    
    /**
     * Set when play or setIsCellular hold playback back on a cellular link; setIsCellular resumes
     * only when it is set, and pauseVideo clears it.
     */
    public boolean pausedByCellular;
    
    /**
     * Last value passed to setIsCellular; play reads it to decide whether to hold playback.
     */
    public boolean cellular;
    
    public boolean cellularAlertEnabled;
    
    public boolean orientationSensible;
    
    /**
     * True between setPlayer and detachPlayer; detachPlayer does nothing while it is false.
     */
    public boolean playerAttached;
    
    /**
     * Set by addLayers, so showLayers adds its default layers at most once per view.
     */
    public boolean layersShown;
    
    public boolean autoPlay;
    
    /**
     * The wanted play state. It survives hidden periods, since refreshPlayback restores it after
     * pausing, and is read again when the view becomes visible.
     */
    public boolean playWhenReady;
    
    /**
     * Set when a source arrived while hidden or after detachPlayer removed the surface; the next
     * switch to visible in refreshPlayback replays videoInfo and clears it.
     */
    public boolean needsRestore;
    
    /**
     * Result of the last refreshPlayback: shown, attached to a window and lifecycleStarted all
     * true.
     */
    public boolean visibleToUser;
    
    /**
     * Toggled in onLifecycleEvent by start/stop or by resume/pause, chosen by
     * fragment.usesStartStop.
     */
    public boolean lifecycleStarted;
    
    public BroadcastReceiver networkReceiver;
    
    /**
     * False until the constructor's last line and in edit mode, so onVisibilityChanged skips
     * refreshPlayback in those cases.
     */
    public boolean constructed;
    
    /**
     * Defaults to 1.0, may come from the volume attribute, and is applied to the player in
     * setPlayer.
     */
    public float volume;
    
    public VideoPlayerManager playerManager;
    
    /**
     * Tried in list order by notifyPlugins; addPlugin inserts at index 0, so the handler added
     * last is asked first.
     */
    public List<PlayerActionHandler> plugins;
    
    public int resizeMode;
    
    /**
     * Last ExoPlayer playback state seen by setPlayer or ComponentListener; new states are
     * compared against it to detect a change.
     */
    public int playbackState;
    
    public SubtitleView subtitleView;
    
    /**
     * Starts as MediaSource.SourceHolder.instance, which setVideoInfo refuses to accept as a new
     * source.
     */
    public MediaSource videoInfo;
    
    /**
     * Shown or hidden by setControlsVisible.
     */
    public View shutterView;
    
    /**
     * MATCH_PARENT in both directions; used when textureView is added to frameLayout.
     */
    public ViewGroup.LayoutParams layoutParams;
    
    /**
     * Single outlet for player events: playback methods, plugins, listeners and ComponentListener
     * push into it and getPlayerEvents exposes it.
     */
    public PublishSubject<PlayerEvent> eventSubject;
    
    /**
     * Subscribed in the constructor so that each item it receives is forwarded into eventSubject.
     */
    public BehaviorSubject<PlayerEvent> behaviorSubject;

    /**
     * Delegates to the two-argument constructor, so all setup happens in the three-argument one;
     * the dispatch check below runs only after that setup is done.
     */
    public PlayerView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1696291)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1696291);
        }
    }

    /**
     * Delegates with defStyleAttr 0.
     */
    public PlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4607294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4607294);
        }
    }

    /**
     * Attachment is one of the three inputs to visibleToUser, so attaching may start or resume
     * playback.
     */
    @Override
    public final void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10862994)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10862994);
            return;
        }
        super.onAttachedToWindow();
        refreshPlayback();
    }

    /**
     * Detaching can flip visibleToUser to false and so pause playback while remembering
     * playWhenReady.
     */
    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11802673)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11802673);
            return;
        }
        super.onDetachedFromWindow();
        refreshPlayback();
    }

    /**
     * Visibility changes of this view or an ancestor feed the same visibility check as attachment.
     */
    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        Object[] objArr = {view, Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7874003)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7874003);
            return;
        }
        super.onVisibilityChanged(view, visibility);
        // Before construction completes eventSubject may not exist yet, and refreshPlayback pushes
        // into it whenever the visibility flag changes.
        if (this.constructed) {
            refreshPlayback();
        }
    }

    /**
     * Reads the XML attributes, inflates the inner layout, finds the shutter, frame and subtitle
     * views, obtains the Lifecycle and registers with it, then installs layers and plugins. The
     * field defaults are set before the edit-mode check, so a preview still has sane values while
     * every reference field stays null.
     */
    public PlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5574787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5574787);
            return;
        }
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.cellularAlertEnabled = false;
        this.needsRestore = false;
        this.volume = 1.0f;
        this.controllerTimeout = 3000;
        this.playerAttached = false;
        this.layersShown = false;
        this.videoInfo = MediaSource.SourceHolder.instance;
        // Locals hold attribute values needed only during construction.
        boolean useDefaultFullscreen = false;
        this.cellular = false;
        this.pausedByCellular = false;
        this.playWhenReady = false;
        this.autoPlay = true;
        this.visibleToUser = false;
        this.lifecycleStarted = false;
        this.constructed = false;
        int initialResizeMode = 0;
        // 17 is Gravity.CENTER, that is CENTER_VERTICAL 16 combined with CENTER_HORIZONTAL 1, the
        // default placement of the frame inside this view.
        int gravity = 17;
        // Bit mask of default layers for addLayers; 0 builds none.
        int layers = 0;
        if (isInEditMode()) {
            this.frameLayout = null;
            this.textureView = null;
            this.subtitleView = null;
            this.componentListener = null;
            this.eventSubject = null;
            this.behaviorSubject = null;
            this.plugins = null;
            this.networkReceiver = null;
            return;
        }
        this.eventSubject = PublishSubject.create();
        this.behaviorSubject = BehaviorSubject.create();
        // Anything pushed into behaviorSubject reaches eventSubject as well, so subscribers of
        // getPlayerEvents see it.
        this.behaviorSubject.asObservable().subscribe(this.eventSubject);
        this.playerManager = VideoPlayerManager.getInstance(context);
        this.plugins = new ArrayList<>(10);
        // Without attributes the defaults above stay; orientationSensible then remains false,
        // because its true default applies only inside this branch.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.drarevel_video_VideoPlayerView, 0, 0);
            try {
                this.volume = obtainStyledAttributes.getFloat(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_volume, this.volume);
                this.orientationSensible = obtainStyledAttributes.getBoolean(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_orientation_sensible, true);
                this.controllerTimeout = obtainStyledAttributes.getInt(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_ctrl_timeout, this.controllerTimeout);
                initialResizeMode = obtainStyledAttributes.getInt(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_resize_mode, 0);
                gravity = obtainStyledAttributes.getInt(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_surface_gravity, 17);
                useDefaultFullscreen = obtainStyledAttributes.getBoolean(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_use_default_fullscreen, false);
                layers = obtainStyledAttributes.getInt(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_layers, 0);
                this.cellularAlertEnabled = obtainStyledAttributes.getBoolean(R.styleable.drarevel_video_VideoPlayerView_drarevel_video_cellular_alert, this.cellularAlertEnabled);
            } finally {
                // Recycled in finally so the TypedArray is returned even when a read throws.
                obtainStyledAttributes.recycle();
            }
        }
        // attachToRoot true adds the inflated children directly under this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.drarevel_video_player_inner, this, true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.shutterView = findViewById(R.id.movie_video_shutter);
        this.frameLayout = (AspectRatioFrameLayout) findViewById(R.id.movie_video_frame);
        this.componentListener = new ComponentListener();
        AspectRatioFrameLayout aspectRatioFrameLayout = this.frameLayout;
        if (aspectRatioFrameLayout != null) {
            aspectRatioFrameLayout.setResizeMode(initialResizeMode);
            // Gravity is written only when the frame has layout params; the cast assumes they are
            // FrameLayout.LayoutParams, as for a direct child of this FrameLayout.
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) this.frameLayout.getLayoutParams();
            if (frameParams != null) {
                frameParams.gravity = gravity;
            }
        }
        // Not added to the hierarchy here; attachTextureView adds it once a player is set.
        this.textureView = new TextureView(context);
        this.subtitleView = (SubtitleView) findViewById(R.id.movie_video_subtitles);
        // Subtitle styling is applied once at construction; onCues later feeds this view.
        SubtitleView subtitles = this.subtitleView;
        if (subtitles != null) {
            subtitles.applyDefaultStyle();
            this.subtitleView.applyDefaultTextSize();
        }
        // After registration onLifecycleEvent receives the host's events; lifecycleStarted stays
        // false until ON_START or ON_RESUME, so playback cannot begin before then.
        this.fragment = obtainFragment(context);
        this.fragment.addListener(this);
        // A mask from the layers attribute decides which stubs receive default layers.
        if (layers > 0) {
            addLayers(new DefaultComponentFactory(), layers);
        }
        // Plugins go to the front of the list, so after construction the order tried is
        // PublishActionHandler, then NetworkActionHandler when enabled, then FullscreenController
        // when enabled.
        if (useDefaultFullscreen) {
            addPlugin(new FullscreenController(this, this.orientationSensible));
        }
        if (this.cellularAlertEnabled) {
            addPlugin(new NetworkActionHandler());
        }
        addPlugin(new PublishActionHandler());
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // From here on visibility callbacks call refreshPlayback.
        this.constructed = true;
    }

    public final int getResizeMode() {
        return this.resizeMode;
    }

    public final boolean isVisibleToUser() {
        return this.visibleToUser;
    }

    public final Lifecycle getFragmentObservable() {
        return this.fragment;
    }

    /**
     * Returns the Lifecycle fragment for an Activity's framework FragmentManager, reusing one
     * already added under the fixed tag, then one still pending in fragmentCache, and only
     * otherwise adding a new one. For a context that is not an Activity it returns a new Lifecycle
     * that is added to no FragmentManager.
     */
    private Lifecycle obtainFragment(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3194415)) {
            return (Lifecycle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3194415);
        }
        Lifecycle lifecycle = null;
        if (context instanceof Activity) {
            final FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
            // Finds a fragment only after its add transaction has been executed.
            Lifecycle attached = (Lifecycle) fragmentManager.findFragmentByTag("com.drarevel.android.com.drarevel.android.video");
            if (attached != null) {
                return attached;
            }
            // A fragment created moments ago by another view is not yet findable by tag, so the
            // pending cache is checked next.
            WeakHashMap<FragmentManager, Lifecycle> weakHashMap = fragmentCache;
            if (weakHashMap != null) {
                lifecycle = weakHashMap.get(fragmentManager);
            }
            if (lifecycle != null) {
                return lifecycle;
            }
            Lifecycle created = new Lifecycle();
            if (fragmentCache == null) {
                fragmentCache = new WeakHashMap<>();
            }
            fragmentCache.put(fragmentManager, created);
            // commitAllowingStateLoss schedules the add and does not throw when the Activity has
            // already saved its state; until the transaction runs, findFragmentByTag returns null.
            fragmentManager.beginTransaction().add(created, "com.drarevel.android.com.drarevel.android.video").commitAllowingStateLoss();
            // The pending fragment is only cached until the transaction has been committed.
            post(new Runnable() {

                @Override
                public final void run() {
                    // Runs from the view's message queue after the commit was scheduled; the
                    // checks tolerate a cache that is missing or already without this key.
                    if (PlayerView.getFragmentCache() != null && PlayerView.getFragmentCache().containsKey(fragmentManager)) {
                        PlayerView.getFragmentCache().remove(fragmentManager);
                    }
                }
            });
            return created;
        }
        // Each call with such a context creates a separate Lifecycle.
        return new Lifecycle();
    }

    /**
     * Example: on a cellular link with isPlaying() and playWhenReady both true, playback is paused
     * and pausedByCellular is set; a later call with false sees pausedByCellular and calls play.
     * Any other combination only records the link type.
     */
    public final void setIsCellular(boolean isCellular) {
        Object[] objArr = {Byte.valueOf(isCellular ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9487467)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9487467);
            return;
        }
        this.cellular = isCellular;
        if (isCellular && isPlaying() && this.playWhenReady) {
            pauseVideo();
            // Must follow pauseVideo, which resets pausedByCellular to false.
            this.pausedByCellular = true;
        } else if (this.pausedByCellular && !isCellular) {
            play();
        }
    }

    /**
     * Returns playerManager.isCellularPromptExpired(); setIsCellular and play use it as the
     * condition for holding playback on cellular.
     */
    public final boolean isPlaying() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12203752)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12203752)).booleanValue();
        }
        return this.playerManager.isCellularPromptExpired();
    }

    /**
     * Only records consent in the manager; playWhenReady, the plugins and the event stream are not
     * touched.
     */
    public final void pausePlayback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4036832)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4036832);
        } else {
            this.playerManager.recordCellularConsent();
        }
    }

    /**
     * Called on ON_CREATE; a receiver is created only when cellularAlertEnabled and none exists
     * yet, and each broadcast becomes a connectivityChanged action for the plugins.
     */
    private void registerNetworkReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2216955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2216955);
        } else if (this.cellularAlertEnabled && this.networkReceiver == null) {
            this.networkReceiver = new BroadcastReceiver() {
                @Override 
                public final void onReceive(Context context, Intent intent) {
                    PlayerView.dispatchAction(PlayerView.this, VideoAction.VideoActions.connectivityChanged);
                }
            };
            // Registered on the view's context with the connectivity change action;
            // unregisterNetworkReceiver on ON_DESTROY is the counterpart.
            getContext().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * Does nothing when no receiver was ever registered, for example when cellularAlertEnabled is
     * false.
     */
    private void unregisterNetworkReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16682063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16682063);
        } else if (this.networkReceiver != null) {
            getContext().unregisterReceiver(this.networkReceiver);
        }
    }

    /**
     * Each bit selects one stub: 16 controller, 1 loading, 2 pause, 4 error, 8 cellular, each
     * filled from its own provider method. Example: mask 21 is 16 + 4 + 1, so the controller,
     * error and loading stubs are filled and the pause and cellular stubs are left alone.
     */
    private void addLayers(HandlerProvider handlerProvider, int layers) {
        Object[] objArr = {handlerProvider, Integer.valueOf(layers)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10428350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10428350);
            return;
        }
        if ((layers & 16) == 16) {
            setLayer(R.id.movie_video_layer_ctrl, handlerProvider.getHandlerByType(this.controllerTimeout));
        }
        if ((layers & 1) == 1) {
            setLayer(R.id.movie_video_layer_loading, handlerProvider.getDefaultHandler());
        }
        if ((layers & 2) == 2) {
            setLayer(R.id.movie_video_layer_pause, handlerProvider.getControlHandler());
        }
        if ((layers & 4) == 4) {
            setLayer(R.id.movie_video_layer_error, handlerProvider.getFullscreenHandler());
        }
        if ((layers & 8) == 8) {
            setLayer(R.id.movie_video_layer_cellular, handlerProvider.getNetworkHandler());
        }
        // Set even when no bit matched, which still stops showLayers from adding layers
        // afterwards.
        this.layersShown = true;
    }

    /**
     * Inflates the stub with the layer's layout, hands the inflated view to layer.attach, and
     * forwards each action the layer emits to the plugins. A ViewStub inflates once and then
     * leaves the hierarchy, so a later call with the same id finds no ViewStub and does nothing.
     */
    private void setLayer(int stubId, Layer layer) {
        Object[] objArr = {Integer.valueOf(stubId), layer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11850831)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11850831);
            return;
        }
        // A null layer leaves the stub untouched.
        if (layer != null) {
            View findViewById = findViewById(stubId);
            if (findViewById != null && (findViewById instanceof ViewStub)) {
                ViewStub viewStub = (ViewStub) findViewById;
                viewStub.setLayoutResource(layer.getLayoutId());
                layer.attach(this, viewStub.inflate());
                Observable<VideoAction> actions = layer.getActions();
                if (actions != null) {
                    actions.observeOn(AndroidSchedulers.mainThread());
                    // Each action goes through dispatchAction, so layer actions reach the same
                    // plugin chain as player actions.
                    actions.subscribe(DataSource.createSubscriber(new Action1<VideoAction>() {

                        @Override
                        public final void call(VideoAction videoAction) {
                            dispatch(videoAction);
                        }

                        private void dispatch(VideoAction videoAction) {
                            PlayerView.dispatchAction(PlayerView.this, videoAction);
                        }
                    }));
                }
            }
        }
    }

    /**
     * Returns false without change once layers were added, whether by the constructor or an
     * earlier call; otherwise it adds the mask 21 set (controller, error and loading) regardless
     * of the layers argument and returns true.
     */
    public final boolean showLayers(HandlerProvider handlerProvider, int layers) {
        Object[] objArr = {handlerProvider, Integer.valueOf(21)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 649881)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 649881)).booleanValue();
        } else if (this.layersShown) {
            return false;
        } else {
            addLayers(handlerProvider, 21);
            return true;
        }
    }

    /**
     * Fills the suspend-middle stub; works once per view, like every setLayer target.
     */
    public final void setSuspendMiddleLayer(Layer layer) {
        Object[] objArr = {layer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12089403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12089403);
        } else {
            setLayer(R.id.movie_video_suspend_middle, layer);
        }
    }

    /**
     * Fills the top stub once.
     */
    public final void setSuspendTopLayer(Layer layer) {
        Object[] objArr = {layer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11870440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11870440);
        } else {
            setLayer(R.id.movie_video_layer_top, layer);
        }
    }

    /**
     * Fills the controller stub, unless addLayers already inflated it with bit 16.
     */
    public final void setControllerLayer(Layer layer) {
        Object[] objArr = {layer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12357415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12357415);
        } else {
            setLayer(R.id.movie_video_layer_ctrl, layer);
        }
    }

    /**
     * Fills the pause stub, unless addLayers already inflated it with bit 2.
     */
    public final void setPauseLayer(Layer layer) {
        Object[] objArr = {layer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3174733)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3174733);
        } else {
            setLayer(R.id.movie_video_layer_pause, layer);
        }
    }

    /**
     * A null action is ignored, and an action no plugin handles is dropped without any event.
     */
    private void notifyPlugins(VideoAction videoAction) {
        Object[] objArr = {videoAction};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2719760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2719760);
        } else if (videoAction != null) {
            // The first plugin that handles the action stops the dispatch.
            for (PlayerActionHandler playerActionHandler : this.plugins) {
                if (playerActionHandler.handleAction(this, videoAction)) {
                    return;
                }
            }
        }
    }

    /**
     * Subscribes to the handler's events so they reach eventSubject on the main thread, then puts
     * the handler first in the chain; returns this so calls can be chained.
     */
    public final PlayerView addPlugin(PlayerActionHandler playerActionHandler) {
        Object[] objArr = {playerActionHandler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1765282)) {
            return (PlayerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1765282);
        }
        Observable<PlayerEvent> events = playerActionHandler.events();
        if (events != null) {
            events.observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {

                @Override
                public final void call(PlayerEvent playerEvent) {
                    dispatch(playerEvent);
                }

                private void dispatch(PlayerEvent playerEvent) {
                    PlayerView.getEventSubject(PlayerView.this).onNext(playerEvent);
                }
            }));
        }
        this.plugins.add(0, playerActionHandler);
        return this;
    }

    /**
     * The listener is told of every player event; the states it emits go out with the player's
     * events.
     */
    public final void addPlayerListener(PlayerListener listener) {
        // Events the listener produces are forwarded into eventSubject on the main thread, like
        // plugin events.
        Observable<? extends PlayerEvent> states = listener.getEvents();
        if (states != null) {
            states.observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(state -> this.eventSubject.onNext(state)));
        }
        // The listener receives every non-null event emitted after this call, including those it
        // forwarded itself.
        getPlayerEvents().subscribe(DataSource.createSubscriber(event -> listener.handleEvent(this, event)));
    }

    /**
     * Skips when the view has no textureView, as in edit mode, or when the same listener is
     * already set.
     */
    public final void setSurfaceTextureListener(VideoPlayerManager.TextureSurfaceListener textureSurfaceListener) {
        Object[] objArr = {textureSurfaceListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7082933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7082933);
            return;
        }
        TextureView currentTextureView = this.textureView;
        if (currentTextureView != null && currentTextureView.getSurfaceTextureListener() != textureSurfaceListener) {
            this.textureView.setSurfaceTextureListener(textureSurfaceListener);
        }
    }

    /**
     * Comparing before setting makes the per-frame call from dispatchDraw a no-op once the texture
     * view already holds the manager's texture; nothing happens when the manager has none.
     */
    private void applySurfaceTexture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14983527)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14983527);
        } else if (VideoPlayerManager.isSurfaceTextureSupported()) {
            this.surfaceTexture = this.playerManager.getSurfaceTexture();
            TextureView currentTextureView = this.textureView;
            if (currentTextureView != null && this.surfaceTexture != null && currentTextureView.getSurfaceTexture() != this.surfaceTexture) {
                this.textureView.setSurfaceTexture(this.surfaceTexture);
            }
            this.surfaceTexture = null;
        }
    }

    /**
     * Adds the texture view at index 0 so it sits beneath the frame's other children; skipped when
     * it is already in frameLayout, so repeated setPlayer calls add it once.
     */
    private void attachTextureView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12383320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12383320);
            return;
        }
        AspectRatioFrameLayout aspectRatioFrameLayout = this.frameLayout;
        if (!(aspectRatioFrameLayout == null || this.textureView == null || this.textureView.getParent() == this.frameLayout)) {
            // The texture is applied before the view is added, so it enters the frame with the
            // manager's texture.
            applySurfaceTexture();
            this.frameLayout.addView(this.textureView, 0, this.layoutParams);
        }
    }

    /**
     * Runs on every draw pass, so a texture the manager switches to is picked up at the next
     * frame.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13099715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13099715);
            return;
        }
        applySurfaceTexture();
        super.dispatchDraw(canvas);
    }

    /**
     * A null player is ignored; otherwise the surface is attached, the state is recorded, the
     * stored volume applied and ComponentListener registered for events and cues.
     */
    public final void setPlayer(SimpleExoPlayer player) {
        Object[] objArr = {player};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7480232)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7480232);
        } else if (player != null) {
            attachTextureView();
            int previousState = this.playbackState;
            int newState = player.getPlaybackState();
            this.playbackState = newState;
            // Example: previous state 2 and new state 3 hides the shutter; previous 3 and new 3
            // leaves it as it is.
            if (!(previousState == newState || newState != 3)) {
                setControlsVisible(false);
            }
            // Takes this.volume, so a value stored earlier by setAudioVolume takes effect here.
            player.setVolume(this.volume);
            player.addTextOutput(this.componentListener);
            player.addListener(this.componentListener);
            this.playerAttached = true;
        }
    }

    /**
     * Only acts while a player is attached; it removes the texture view from the frame and
     * unregisters from the player.
     */
    public final void detachPlayer(SimpleExoPlayer player) {
        Object[] objArr = {player};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2547461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2547461);
        } else if (this.playerAttached) {
            this.frameLayout.removeView(this.textureView);
            // Makes the next switch to visible in refreshPlayback send videoInfo again to reattach
            // playback.
            this.needsRestore = true;
            if (player != null) {
                if (!VideoPlayerManager.isSurfaceTextureSupported()) {
                    // The surface is cleared only when surface textures are not supported.
                    player.clearVideoSurface();
                }
                player.removeListener(this.componentListener);
                player.removeTextOutput(this.componentListener);
                // Stops the given player but leaves this view's own playWhenReady flag as it was.
                player.setPlayWhenReady(false);
            }
            this.playerAttached = false;
        }
    }

    /**
     * Acts only when visibleToUser changes. Hidden: playback pauses but playWhenReady is restored
     * to its prior value. Visible: a pending source is replayed with the stored flags, or else
     * playback resumes if wanted.
     */
    private void refreshPlayback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16546153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16546153);
            return;
        }
        // All three must hold: shown with every ancestor visible, attached to a window, and the
        // lifecycle started.
        boolean visible = isShown() && ViewCompat.isAttachedToWindow(this) && this.lifecycleStarted;
        if (visible != this.visibleToUser) {
            this.visibleToUser = visible;
            // Emitted on each change of the flag, in either direction.
            this.eventSubject.onNext(PlayerEvent.EventConstants.releasedEvent);
            if (!this.visibleToUser) {
                // Pause while hidden, but remember to resume once visible again.
                if (this.playWhenReady) {
                    pauseVideo();
                    // pauseVideo cleared the flag; restoring it lets the visible branch resume
                    // later.
                    this.playWhenReady = true;
                }
            } else if (this.needsRestore) {
                // Example: a source set while hidden stored autoPlay and playWhenReady; becoming
                // visible sends them to setVideoInfo, which now takes the visible path.
                setVideoInfo(this.videoInfo, this.autoPlay, this.playWhenReady);
                this.needsRestore = false;
            } else if (this.playWhenReady) {
                play();
            }
        }
    }

    /**
     * A null uri is ignored; otherwise the uri is wrapped in a new MediaSource.
     */
    public final void setVideo(Uri uri, boolean autoPlay, boolean playWhenReady) {
        Object[] objArr = {uri, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0), Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11882803)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11882803);
        } else if (uri != null) {
            setVideoInfo(new MediaSource(uri), autoPlay, playWhenReady);
        }
    }

    /**
     * Null and MediaSource.SourceHolder.instance are ignored. While hidden only the source and
     * flags are stored; while visible the manager is told to play the uri for this view, playback
     * is set on or off, and a loading event follows.
     */
    public final void setVideoInfo(MediaSource mediaSource, boolean autoPlay, boolean playWhenReady) {
        Object[] objArr = {mediaSource, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0), Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 772295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 772295);
        } else if (mediaSource != null && mediaSource != MediaSource.SourceHolder.instance) {
            this.videoInfo = mediaSource;
            if (!this.visibleToUser) {
                // Applied later by refreshPlayback once the view becomes visible.
                this.needsRestore = true;
                this.autoPlay = autoPlay;
                this.playWhenReady = playWhenReady;
                return;
            }
            // The manager gets the source before play or pauseVideo adjust playWhenReady on it.
            this.playerManager.play(mediaSource.uri, this, autoPlay);
            if (playWhenReady) {
                play();
            } else {
                pauseVideo();
            }
            this.eventSubject.onNext(PlayerEvent.EventConstants.loadingEvent);
        }
    }

    /**
     * Clears pausedByCellular and playWhenReady, emits errorStateEvent and turns playback off in
     * the manager; it acts whether or not the view is visible.
     */
    public final void pauseVideo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9288003)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9288003);
            return;
        }
        this.pausedByCellular = false;
        this.playWhenReady = false;
        this.eventSubject.onNext(PlayerEvent.EventConstants.errorStateEvent);
        this.playerManager.setPlayWhenReady(this, false);
    }

    /**
     * On a cellular link while isPlaying() is true, only pausedByCellular is set and playWhenReady
     * stays unchanged. Otherwise playWhenReady is set, and the manager is told to play only when
     * the view is visible.
     */
    public final void play() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14175368)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14175368);
        } else if (this.cellular && isPlaying()) {
            this.pausedByCellular = true;
        } else {
            this.playWhenReady = true;
            // When hidden only the flag is stored; refreshPlayback calls play once the view is
            // visible again.
            if (this.visibleToUser) {
                this.eventSubject.onNext(PlayerEvent.EventConstants.stopEvent);
                this.playerManager.setPlayWhenReady(this, true);
            }
        }
    }

    /**
     * Forwards to playerManager.restartIfPlaying with this view.
     */
    public final void releasePlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4069385)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4069385);
        } else {
            this.playerManager.restartIfPlaying(this);
        }
    }

    /**
     * Forwarded to the manager with this view.
     */
    public final void seekTo(long positionMs) {
        Object[] objArr = {new Long(positionMs)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15883455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15883455);
        } else {
            this.playerManager.seekTo(this, positionMs);
        }
    }

    /**
     * Emits restartEvent, hides the shutter unless the state is 2 (buffering), and also emits
     * idleEvent when the position is under 500. Example: at position 320 in state 3 the shutter is
     * hidden and both events are emitted.
     */
    public final void restart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16752090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16752090);
            return;
        }
        this.eventSubject.onNext(PlayerEvent.EventConstants.restartEvent);
        if (this.playbackState != 2) {
            setControlsVisible(false);
        }
        if (getVideoPosition() < 500) {
            this.eventSubject.onNext(PlayerEvent.EventConstants.idleEvent);
        }
    }

    /**
     * share lets all subscribers use one upstream subscription, and null events are filtered out;
     * as eventSubject is a PublishSubject, a subscriber sees only events emitted after it
     * subscribes.
     */
    public final Observable<PlayerEvent> getPlayerEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1474346)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1474346);
        }
        return this.eventSubject.share().filter(new Func1<PlayerEvent, Boolean>() {

            @Override
            public final Boolean call(PlayerEvent playerEvent) {
                return isNonNull(playerEvent);
            }

            private static Boolean isNonNull(PlayerEvent playerEvent) {
                return Boolean.valueOf(playerEvent != null);
            }
        });
    }

    /**
     * Does nothing when frameLayout is null.
     */
    public final void setAspectRatio(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11228180)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11228180);
            return;
        }
        AspectRatioFrameLayout aspectRatioFrameLayout = this.frameLayout;
        if (aspectRatioFrameLayout != null) {
            aspectRatioFrameLayout.setAspectRatio(f);
        }
    }

    /**
     * resizeMode changes only when frameLayout exists; the mode applied in the constructor does
     * not pass through here, so getResizeMode returns 0 until this method is called.
     */
    public final void setResizeMode(int mode) {
        Object[] objArr = {Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5683011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5683011);
            return;
        }
        AspectRatioFrameLayout aspectRatioFrameLayout = this.frameLayout;
        if (aspectRatioFrameLayout != null) {
            aspectRatioFrameLayout.setResizeMode(mode);
            this.resizeMode = mode;
        }
    }

    /**
     * Stores the value and also pushes it to the manager at once.
     */
    public final void setPlayerVolume(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15828954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15828954);
            return;
        }
        this.volume = f;
        VideoPlayerManager videoPlayerManager = this.playerManager;
        if (videoPlayerManager != null) {
            videoPlayerManager.setVolume(f);
        }
    }

    /**
     * Only stores the value, which setPlayer applies to the next player.
     */
    public final void setAudioVolume(float f) {
        this.volume = f;
    }

    public final float getAudioVolume() {
        return this.volume;
    }

    /**
     * Forwarded to the manager's getDuration.
     */
    public final long getVideoDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 869772)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 869772)).longValue();
        }
        return this.playerManager.getDuration();
    }

    /**
     * restart compares this against 500.
     */
    public final long getVideoPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3669584)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3669584)).longValue();
        }
        return this.playerManager.getCurrentPosition();
    }

    /**
     * Forwarded to the manager's getBufferedPosition.
     */
    public final long getVideoBufferedPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7241577)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7241577)).longValue();
        }
        return this.playerManager.getBufferedPosition();
    }

    public final boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    /**
     * Asks the manager whether it plays in this view, unlike isPlayerSet, which reads the local
     * playerAttached flag.
     */
    public final boolean isPlayerAttached() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2985730)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2985730)).booleanValue();
        }
        return this.playerManager.isPlayingIn(this);
    }

    /**
     * Returns the manager's isCurrentWindowDynamic result.
     */
    public final boolean isPrepared() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2469580)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2469580)).booleanValue();
        }
        return this.playerManager.isCurrentWindowDynamic();
    }

    /**
     * Read from the manager, not from the playbackState field kept by ComponentListener.
     */
    public final int getPlayerState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 275030)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 275030)).intValue();
        }
        return this.playerManager.getPlaybackState();
    }

    public final boolean isPlayerSet() {
        return this.playerAttached;
    }

    public final MediaSource getCurrentVideoInfo() {
        return this.videoInfo;
    }

    /**
     * ON_CREATE acquires the manager and registers the network receiver, and ON_DESTROY undoes
     * both. Between them, lifecycleStarted is toggled either by start/stop or by resume/pause,
     * never by both, and each toggle reruns refreshPlayback.
     */
    @Override 
    // com.drarevel.android.video.Lifecycle.LifecycleListener
    public final void onLifecycleEvent(Lifecycle.LifecycleEvent lifecycleEvent) {
        Object[] objArr = {lifecycleEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1535355)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1535355);
            return;
        }
        switch (lifecycleEvent) {
            case ON_CREATE:
                this.playerManager.acquire();
                registerNetworkReceiver();
                return;
            case ON_START:
                // usesStartStop true means start and stop drive the flag, and resume and pause are
                // ignored.
                if (this.fragment.usesStartStop()) {
                    this.lifecycleStarted = true;
                    refreshPlayback();
                    return;
                }
                return;
            case ON_RESUME:
                // With usesStartStop false, resume and pause drive the flag instead.
                if (!this.fragment.usesStartStop()) {
                    this.lifecycleStarted = true;
                    refreshPlayback();
                    return;
                }
                return;
            case ON_PAUSE:
                if (!this.fragment.usesStartStop()) {
                    this.lifecycleStarted = false;
                    refreshPlayback();
                    return;
                }
                return;
            case ON_STOP:
                if (this.fragment.usesStartStop()) {
                    this.lifecycleStarted = false;
                    refreshPlayback();
                    return;
                }
                return;
            case ON_DESTROY:
                // Order: the receiver goes first, then this view is detached from the manager,
                // which may then release itself if unused.
                unregisterNetworkReceiver();
                this.playerManager.detach(this);
                this.playerManager.releaseIfUnused();
                return;
            default:
                return;
        }
    }

    /**
     * INVISIBLE keeps the shutter's layout space; a layout without a shutter makes this a no-op.
     */
    public final void setControlsVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15294573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15294573);
            return;
        }
        View view = this.shutterView;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Registered as event listener and text output in setPlayer and removed in detachPlayer;
     * callbacks this view has no use for are empty.
     */
    final class ComponentListener implements Player.EventListener, com.google.android.exoplayer2.text.TextOutput {
        
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override 
        public final void onRepeatModeChanged(int i) {
        }

        @Override 
        public final void onLoadingChanged(boolean z) {
        }

        @Override 
        public final void onPlaybackSuppressionReasonChanged(int i) {
        }

        @Override 
        public final void onSeekProcessed() {
        }

        /**
         * Only performs the dispatch check; the inner class needs no other state.
         */
        private ComponentListener() {
            Object[] objArr = {PlayerView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8573898)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8573898);
            }
        }

        /**
         * Any change of tracks shows the shutter again.
         */
        @Override 
        public final void onTracksChanged(TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
            Object[] objArr = {trackGroupArray, trackSelections};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13653484)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13653484);
                return;
            }
            PlayerView.this.setControlsVisible(true);
        }

        /**
         * Emits a PlayStateEvent for every callback, updates keep-screen-on, and on a state change
         * hides the shutter when ready and reports the end of playback to the plugins.
         */
        @Override 
        public final void onPlayerStateChanged(boolean playWhenReady, int state) {
            Object[] objArr = {Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), Integer.valueOf(state)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15063306)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15063306);
                return;
            }
            PlayerView.getEventSubject(PlayerView.this).onNext(new PlayStateEvent(playWhenReady, state, PlayerView.getVideoInfo(PlayerView.this).enabled));
            // Example: playWhenReady true with state 2 or 3 keeps the screen on; state 1 or 4, or
            // playWhenReady false, turns it off.
            PlayerView.this.setKeepScreenOn(playWhenReady && state > 1 && state < 4);
            // The steps below run only on a real state change, so repeated callbacks with the same
            // state do nothing more.
            if (PlayerView.getPlaybackState(PlayerView.this) != state) {
                if (state == 3) {
                    PlayerView.this.setControlsVisible(false);
                }
                PlayerView.setPlaybackState(PlayerView.this, state);
                // playbackEnded reaches the plugins once per move into state 4 while playWhenReady
                // is true.
                if (playWhenReady && state == 4) {
                    PlayerView.dispatchAction(PlayerView.this, VideoAction.VideoActions.playbackEnded);
                }
            }
        }

        @Override 
        public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
            Object[] objArr = {exoPlaybackException};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3512268)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3512268);
                return;
            }
            // Type 0 is a source error; when its cause is an HTTP response code failure, the code
            // and header fields go to the plugins as a ResultAction before the error event.
            if (!(exoPlaybackException == null || exoPlaybackException.type != 0 || !(exoPlaybackException.getCause() instanceof HttpDataSource.InvalidResponseCodeException))) {
                PlayerView.dispatchAction(PlayerView.this, new ResultAction(((HttpDataSource.InvalidResponseCodeException) exoPlaybackException.getCause()).responseCode, ((HttpDataSource.InvalidResponseCodeException) exoPlaybackException.getCause()).headerFields));
            }
            // Emitted for every error, including a null one and those handled above.
            PlayerView.getEventSubject(PlayerView.this).onNext(new ErrorEvent(exoPlaybackException));
        }

        @Override 
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        @Override 
        public final void onTimelineChanged(Timeline timeline, int reason) {
            if (timeline.getWindowCount() == 1) {
                timeline.getWindow(0, new Timeline.Window());
            }
        }

        /**
         * Cues are dropped when the layout had no subtitle view.
         */
        @Override 
        public final void onCues(List<Cue> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8419503)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8419503);
            } else if (PlayerView.getSubtitleView(PlayerView.this) != null) {
                PlayerView.getSubtitleView(PlayerView.this).setCues(list);
            }
        }

        @Override 
        public final void onIsPlayingChanged(boolean z) {
        }

        @Override 
        public final void onPositionDiscontinuity(int i) {
        }
    }

    /**
     * Static accessors used by the inner and anonymous classes; this one stores the state and
     * returns it unchanged.
     */
    public static int setPlaybackState(PlayerView playerView, int state) {
        playerView.playbackState = state;
        return state;
    }

    /**
     * Returns the raw subject, so callers can push events into it.
     */
    public static PublishSubject getEventSubject(PlayerView playerView) {
        return playerView.eventSubject;
    }

    /**
     * Entry point for actions from layers, the receiver and ComponentListener into the plugin
     * chain.
     */
    public static void dispatchAction(PlayerView playerView, VideoAction videoAction) {
        playerView.notifyPlugins(videoAction);
    }

    /**
     * Read by onPlayerStateChanged for the source's enabled flag.
     */
    public static MediaSource getVideoInfo(PlayerView playerView) {
        return playerView.videoInfo;
    }

    /**
     * Compared against each new state in onPlayerStateChanged.
     */
    public static int getPlaybackState(PlayerView playerView) {
        return playerView.playbackState;
    }

    /**
     * May be null when the layout has no subtitle view.
     */
    public static SubtitleView getSubtitleView(PlayerView playerView) {
        return playerView.subtitleView;
    }

    /**
     * May return null before any Activity view has created a fragment.
     */
    public static WeakHashMap getFragmentCache() {
        return fragmentCache;
    }
}
