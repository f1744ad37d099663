/*
 * Drives one on-screen ExoPlayer. It builds a media source from a URL, obtains a player from
 * VideoPlayerManager or borrows one from another controller, binds the TextureView surface, and
 * relays player callbacks to listener components or to the PlayerEventListener.
 * setLifecycleDispatcher must run once before a player can exist. Start and pause requests pass
 * through the toggle chain to StateHandler, and every new player's playWhenReady copies its flag.
 * stop() publishes a session provider, and a later setUrl elsewhere for the same URL borrows that
 * player through createSession until the lender's onReady callback reclaims it.
 */
package com.drarevel.android.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放器显示，时序，状态的控制，对外提供视频对外api接口
 */
public final class VideoPlayerController implements
        TextureView.SurfaceTextureListener, PlayerProxy,
        LifecycleDispatcher.StateListener, AtwTransceiver.Listener,
        SessionProvider {
    /**
     * Redirect table given to every PatchProxy.isSupport check in this class; when a check returns
     * true, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private PlayerView playerView;
    private View displayView;
    private SubtitleView subtitleView;
    private View progressView;
    /**
     * Set by onSurfaceTextureAvailable and released by releaseSurface; it is also what
     * createSession lends, so a borrower draws into this controller's texture.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Last lender texture returned by getSurfaceTexture; onSurfaceTextureDestroyed returns false
     * for it so the TextureView does not release a texture this controller does not own.
     */
    private SurfaceTexture handoffSurfaceTexture;
    /**
     * Wraps surfaceTexture; both are created together in onSurfaceTextureAvailable and released
     * together, so releaseSurface relies on surface being non-null whenever surfaceTexture is.
     */
    private Surface surface;
    private ExoPlayer player;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    private ComponentListener listener;
    /**
     * Audio focus helper: ComponentListener is added to it in setLifecycleDispatcher and removed
     * in destroy, and StateHandler requests focus on each activation.
     */
    private AudioFocusHelper lifecycle;
    private AtwTransceiver owner;
    /**
     * Session borrowed from another controller; while non-null, preparePlayer takes handoff.player
     * instead of obtaining one, and releaseSession clears it.
     */
    private PlayerSession handoff;
    /**
     * Provider that lent handoff; releaseSession calls its release(), and stop() republishes it so
     * the next borrower goes to the original lender.
     */
    private SessionProvider outgoingSession;
    /**
     * Callback from the controller currently borrowing this one's player;
     * releaseTransitionCallback calls its onReady to take the player back before this controller
     * plays or stops.
     */
    private SessionCallback transitionCallback;
    private String mediaUrl;
    /**
     * Requested play flag written by setLooping and setPlayWhenReady and returned by
     * getPlayWhenReady and isPlaying; it can differ from whether the player plays, since the value
     * passes the toggle chain before reaching StateHandler.
     */
    private boolean fullScreen;
    /**
     * Tail of the toggle chain; its active flag is what starts and pauses the player and gates
     * player creation.
     */
    private StateHandler defaultStateListener = new StateHandler();
    /**
     * Head of the chain; starts as the tail and is replaced by each toggle added through
     * setAspectRatioListener.
     */
    private PlayingListener stateListener = defaultStateListener;
    private float playbackSpeed = 1.0f;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    /**
     * Position requested by seekTo before the current window was seekable; onTracksChanged applies
     * it once a video track is selected, and 0 means none.
     */
    private long pendingSeekPosition;
    /**
     * Set once by setLifecycleDispatcher; preparePlayer throws without it and reload(1) does
     * nothing without it.
     */
    private boolean registered = false;
    /**
     * Last state passed to onPlayerStateChanged; STATE_IDLE until the first callback.
     */
    private int playbackState = Player.STATE_IDLE;
    /**
     * Fallback listener: each event goes first to its registered component and reaches config only
     * when that component is absent.
     */
    private PlayerEventListener config;
    /**
     * One ListenerBase per component class, created lazily by setComponent.
     */
    private Map<Class, ListenerBase> components = new HashMap<Class, ListenerBase>();
    /**
     * While true, onPlayerError retries source and renderer errors through reload instead of
     * reporting them.
     */
    private boolean retryOnError = true;
    /**
     * Loop counter passed to onPositionChanged; prepareMediaSource resets it to 0 for each new
     * source.
     */
    private int playCount;
    /**
     * Rotation last reported by onVideoSizeChanged; a non-zero value means ComponentListener is
     * registered as a layout listener on displayView.
     */
    private int videoRotation;
    /**
     * True from reload until the player reaches STATE_READY; it blocks reentrant reloads and makes
     * a second error in that window get reported.
     */
    private boolean transitioning = false;
    /**
     * True for a player obtained from VideoPlayerManager, false for a borrowed one; only an owned
     * player gets this controller's surface, has it cleared, and is returned to the manager.
     */
    private boolean ownsPlayer = false;
    private boolean playWhenReady = true;
    /**
     * Returned by ComponentListener.getKey; while non-empty, preparePlayer creates no player until
     * StateHandler is active.
     */
    private String fallbackUrl;
    /**
     * Last video size, lent with each session so the borrower can set its aspect ratio before its
     * own size callback.
     */
    private VideoSize videoSize;
    private LayoutInflater layoutInflater;
    /**
     * URL saved when a lent session is reclaimed; StateHandler loads it on the next activation and
     * reload prefers it over mediaUrl.
     */
    private String pendingUrl;

    /**
     * Stores the views, creates the ComponentListener, hooks the TextureView callbacks and
     * subscribes to owner; no player exists yet, and setLifecycleDispatcher is still required
     * before one can be created.
     */
    public VideoPlayerController(Context context, PlayerView playerView, View displayView,
                                 SubtitleView subtitleView, View progressView, AtwTransceiver owner) {
        // When PatchProxy reports a redirect for this id, the constructor returns before any field
        // is set.
        if (PatchProxy.isSupport(new Object[]{context, playerView, displayView, subtitleView, progressView, owner}, this, changeQuickRedirect, 7968468)) {
            PatchProxy.accessDispatch(new Object[]{context, playerView, displayView, subtitleView, progressView, owner}, this, changeQuickRedirect, 7968468);
            return;
        }
        this.context = context;
        this.playerView = playerView;
        this.displayView = displayView;
        this.subtitleView = subtitleView;
        this.progressView = progressView;
        this.layoutInflater = LayoutInflater.from(context);
        listener = new ComponentListener(this);
        bindTextureListener();
        this.owner = owner;
        lifecycle = AudioFocusHelper.getInstance(playerView.getContext());
        owner.addListener(this);
    }

    /**
     * Only a TextureView display gets surface callbacks; for any other display surfaceTexture
     * stays null, getSurfaceTexture returns null and createSession refuses to lend.
     */
    private void bindTextureListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10605048)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10605048);
            return;
        }
        if (displayView instanceof TextureView) {
            ((TextureView) displayView).setSurfaceTextureListener(this);
        }
    }

    /**
     * Loads url as a fresh source with no attempt to borrow: any borrowed session is dropped first
     * and the seek request from the previous media is discarded.
     */
    @Override
    public final PlayerProxy setUrlWithShared(String url, boolean playWhenReady) {
        if (PatchProxy.isSupport(new Object[]{url, Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7817073)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{url, Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7817073);
        }
        // Cleared so a later activation does not switch back to a previously reclaimed URL.
        pendingUrl = null;
        mediaUrl = trimUrl(url);
        this.playWhenReady = playWhenReady;
        pendingSeekPosition = 0;
        // Must come before prepareMediaSource: when the current player is borrowed, releaseSession
        // detaches it and nulls player, so the new source is not prepared on the lender's player.
        releaseSession();
        prepareMediaSource();
        return this;
    }

    /**
     * A null or empty mediaUrl leaves mediaSource null and prepares nothing; otherwise the manager
     * builds the source. Without a player the source is kept and preparePlayer prepares it later.
     */
    private void prepareMediaSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6198626)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6198626);
            return;
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            mediaSource = null;
        } else {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(context);
            mediaSource = videoPlayerManager.createMediaSource(Uri.parse(mediaUrl));
        }
        playCount = 0;
        if (player != null && mediaSource != null) {
            player.prepare(mediaSource, playWhenReady, true);
        }
        // Stays shown until onPlayerStateChanged reaches STATE_READY or the first frame renders
        // while READY.
        setProgressVisible(true);
    }

    private void setProgressVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2711028)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2711028);
            return;
        }
        // INVISIBLE rather than GONE keeps the indicator's layout space.
        progressView.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final PlayerProxy setPlayWhenReady(boolean playWhenReady) {
        // Goes through the head of the toggle chain, as setLooping does, so visibility and
        // cellular toggles still gate playback.
        this.fullScreen = playWhenReady;
        stateListener.onPlayingChanged(playWhenReady);
        return this;
    }

    @Override
    public final boolean getPlayWhenReady() {
        // Returns the requested flag, not the player's getPlayWhenReady.
        return fullScreen;
    }

    /**
     * Creates the player if none exists; preparePlayer decides when creation is deferred.
     */
    @Override
    public final PlayerProxy prepare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 316346)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 316346);
        }
        preparePlayer();
        return this;
    }

    /**
     * Does nothing when a player already exists. With a handoff it attaches to the lender's
     * already prepared player without setting a surface or preparing; otherwise it obtains a
     * player from the manager, attaches the surface if one exists and prepares mediaSource. In
     * both cases playWhenReady follows StateHandler's active flag and the stored repeat mode is
     * applied.
     */
    private void preparePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1289158)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1289158);
            return;
        }
        if (!registered) {
            throw new IllegalStateException("未执行with(CLRegister)!");
        }
        if (player != null) {
            return;
        }
        if (hasHandoff()) {
            // Borrowed: stopPlayer must neither clear its surface nor return it to the manager,
            // since the lender still owns it.
            ownsPlayer = false;
            player = handoff.player;
            player.addListener(listener);
            Player.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                videoComponent.addVideoListener(listener);
            }
            Player.TextComponent textComponent = player.getTextComponent();
            if (textComponent != null) {
                textComponent.addTextOutput(listener);
            }
            applyPlaybackSpeed();
            // The tail handler's flag decides playback, so a player borrowed while this controller
            // is inactive stays paused.
            player.setPlayWhenReady(StateHandler.isActive(defaultStateListener));
            player.setRepeatMode(repeatMode);
        } else {
            // With a fallbackUrl set, creation waits for activation; StateHandler calls
            // preparePlayer again when it becomes active.
            if (!TextUtils.isEmpty(fallbackUrl) && !StateHandler.isActive(defaultStateListener)) {
                return;
            }
            ownsPlayer = true;
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(context);
            // The manager receives the listener as a ManagedPlayer, through which it can call
            // release, isActive and getKey.
            player = videoPlayerManager.obtainPlayer(listener);
            player.addListener(listener);
            Player.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                // The surface may not exist yet; onSurfaceTextureAvailable attaches it later for
                // an owned player.
                if (surface != null) {
                    videoComponent.setVideoSurface(surface);
                }
                videoComponent.addVideoListener(listener);
            }
            Player.TextComponent textComponent = player.getTextComponent();
            if (textComponent != null) {
                textComponent.addTextOutput(listener);
            }
            applyPlaybackSpeed();
            // Without a source the player is created unprepared; prepareMediaSource prepares it
            // once a URL arrives.
            if (mediaSource != null) {
                player.prepare(mediaSource, playWhenReady, true);
            }
            player.setPlayWhenReady(StateHandler.isActive(defaultStateListener));
            player.setRepeatMode(repeatMode);
        }
    }

    /**
     * Teardown for ON_DESTROY. releaseSession detaches a borrowed player and calls the lender's
     * release(); stopPlayer then returns an owned player and reclaims any lent one; releaseSurface
     * runs last, and since player is null by then it only releases the texture and its Surface.
     */
    private void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3197022)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3197022);
            return;
        }
        lifecycle.removeListener(listener);
        releaseSession();
        stopPlayer();
        releaseSurface();
    }

    /**
     * Shows the progress indicator, reclaims any lent player and withdraws this controller as
     * session provider, then detaches its listeners from the player. The default handler is
     * switched off directly, bypassing the toggle chain, so the next activation starts from an
     * inactive state. Only an owned player has its surface cleared and goes back to the manager; a
     * borrowed one is just dropped.
     */
    private void stopPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6924319)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6924319);
            return;
        }
        setProgressVisible(true);
        releaseTransitionCallback(true);
        if (player != null) {
            // When the handler was active this also pauses the player, because StateHandler calls
            // setPlayWhenReady(false) on going inactive.
            defaultStateListener.onPlayingChanged(false);
            Player.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                if (ownsPlayer) {
                    videoComponent.clearVideoSurface();
                }
                videoComponent.removeVideoListener(listener);
            }
            Player.TextComponent textComponent = player.getTextComponent();
            if (textComponent != null) {
                textComponent.removeTextOutput(listener);
            }
            player.removeListener(listener);
            if (ownsPlayer) {
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(context);
                // Returned with the same listener it was obtained with.
                videoPlayerManager.releasePlayer(listener, player);
            }
            player = null;
        }
    }

    /**
     * Clears the surface from the player only while both exist, then releases the texture and its
     * Surface wrapper and nulls them, so onSurfaceTextureAvailable must run again before video can
     * be shown.
     */
    private void releaseSurface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1265357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1265357);
            return;
        }
        if (player != null && surface != null) {
            Player.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                videoComponent.clearVideoSurface(surface);
            }
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
            surface.release();
            surface = null;
        }
    }

    /**
     * Null and empty input are returned unchanged; otherwise surrounding whitespace goes, e.g. "
     * v.mp4 " becomes "v.mp4".
     */
    private String trimUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 2055530)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 2055530);
        }
        if (!TextUtils.isEmpty(url)) {
            return url.trim();
        }
        return url;
    }

    /**
     * Tries first to borrow a published player for this URL; only when that fails is the URL
     * loaded fresh with playWhenReady true. The untrimmed url is passed on because
     * setUrlWithShared trims again.
     */
    @Override
    public final PlayerProxy setUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 16309066)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 16309066);
        }
        pendingUrl = null;
        if (!tryTakeOverPlayer(trimUrl(url))) {
            setUrlWithShared(url, true);
        }
        return this;
    }

    /**
     * Undoes a borrow: a player taken from handoff is detached through stopPlayer, the lender's
     * release() is called, and handoff is cleared. The texture view is removed before the lender's
     * release() and re-added afterwards only when this controller is not lending its own player.
     */
    private void releaseSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7775870)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7775870);
            return;
        }
        // Only the player borrowed from this session is stopped; an owned player is left attached.
        if (handoff != null && handoff.player == player && !ownsPlayer) {
            stopPlayer();
        }
        if (outgoingSession != null) {
            playerView.removeTextureView();
            outgoingSession.release();
            outgoingSession = null;
        }
        handoff = null;
        // A lending controller keeps its texture view removed until release() adds it back.
        if (transitionCallback == null) {
            playerView.addTextureView();
        }
    }

    /**
     * Returns true when the URL is served without loading: either this controller's parked player
     * already holds it, or another provider lends a session for it. False means no provider is
     * published or the provider refused, e.g. because its URL differs, and the caller loads the
     * URL itself.
     */
    private boolean tryTakeOverPlayer(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 3953197)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 3953197);
        }
        SessionProvider sessionProvider = VideoPlayerManager.getInstance(context).getSessionProvider();
        if (sessionProvider != null) {
            // This controller parked its own player with stop(). It resolves any pending lend and
            // no session is created. The parked player continues, with progress hidden, only for
            // the URL it holds; another URL is loaded fresh.
            if (sessionProvider == this) {
                releaseTransitionCallback(false);
                if (!TextUtils.equals(url, mediaUrl)) {
                    return false;
                }
                setProgressVisible(false);
                return true;
            }
            // The callback lets the lender take the player back: onReady records the session key
            // as pendingUrl and drops the borrow, so the next activation loads that URL again
            // through setUrl.
            handoff = sessionProvider.createSession(url, new SessionCallback() {
                @Override
                public final void onReady() {
                    pendingUrl = handoff != null ? handoff.sessionKey : null;
                    releaseSession();
                }
            });
            if (handoff != null) {
                outgoingSession = sessionProvider;
                mediaUrl = url;
                // Drops this controller's previous player unless it is the very player being lent.
                if (player != handoff.player) {
                    stopPlayer();
                }
                // From here on getSurfaceTexture answers with the lender's texture rather than
                // this controller's own.
                playerView.removeTextureView();
                playerView.addTextureView();
                playerView.refreshSurface();
                // The lender's last video size is replayed through onVideoSizeChanged so aspect
                // ratio and rotation are set before this player reports a size; e.g. a stored
                // 1080x1920 at pixel ratio 1 and rotation 0 gives aspect 0.5625.
                VideoSize metadata = handoff.callback;
                if (metadata != null) {
                    listener.onVideoSizeChanged(metadata.width, metadata.height, metadata.rotationDegrees, metadata.pixelWidthHeightRatio);
                }
                // The borrowed player already holds this URL, so no loading indicator is shown.
                setProgressVisible(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses and releases nothing: it publishes this controller as the manager's session provider
     * so a later setUrl for the same URL elsewhere can borrow its player. A controller that is
     * itself borrowing publishes its lender instead, so the next borrower goes straight to the
     * owner.
     */
    @Override
    public final PlayerProxy stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16428979)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16428979);
        }
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(context);
        videoPlayerManager.setSessionProvider(outgoingSession != null ? outgoingSession : this);
        return this;
    }

    /**
     * Lends only when all hold: the key equals mediaUrl, a source and a texture exist, this
     * controller owns a live player, and the device is above API 18. E.g. a controller on "a.mp4"
     * asked for "b.mp4" returns null, and the asker loads "b.mp4" itself. ownsPlayer stays true,
     * so releasing the player remains this controller's job.
     */
    @Override
    public final PlayerSession createSession(String sessionKey, SessionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sessionKey, callback}, this, changeQuickRedirect, 2116691)) {
            return (PlayerSession) PatchProxy.accessDispatch(new Object[]{sessionKey, callback}, this, changeQuickRedirect, 2116691);
        }
        if (!TextUtils.equals(sessionKey, mediaUrl)
                || mediaSource == null
                || surfaceTexture == null
                || !ownsPlayer || player == null || isLegacyDevice()) {
            return null;
        }
        // A different pending borrower is told to give the player back first, so only one callback
        // is kept.
        if (transitionCallback != callback) {
            releaseTransitionCallback(false);
        }
        transitionCallback = callback;
        // The texture view is taken off while the player is lent; release() adds it back.
        playerView.removeTextureView();
        return new PlayerSession(mediaUrl, player, surfaceTexture, videoSize);
    }

    /**
     * The borrower's onReady drops its session, which calls release() on this controller and
     * restores its texture view. With release true the manager is also asked to drop this
     * controller as session provider, as stopPlayer does before dropping the player.
     */
    private void releaseTransitionCallback(boolean release) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(release ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11676500)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(release ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11676500);
            return;
        }
        if (transitionCallback != null) {
            transitionCallback.onReady();
            transitionCallback = null;
        }
        if (release) {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(context);
            videoPlayerManager.clearSessionProvider(this);
        }
    }

    /**
     * Called by a borrower's releaseSession when it gives the player back: forgets the callback
     * and puts this controller's texture view back.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4580115)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4580115);
            return;
        }
        transitionCallback = null;
        playerView.addTextureView();
    }

    /**
     * One-time registration; a second call throws. It starts listening for audio focus and
     * registers with the dispatcher, whose ON_DESTROY event later runs destroy.
     */
    @Override
    public final PlayerProxy setLifecycleDispatcher(LifecycleDispatcher dispatcher) {
        if (PatchProxy.isSupport(new Object[]{dispatcher}, this, changeQuickRedirect, 8765150)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{dispatcher}, this, changeQuickRedirect, 8765150);
        }
        if (registered) {
            throw new IllegalStateException("不要重复执行该操作");
        }
        lifecycle.addListener(listener);
        registered = true;
        dispatcher.register(this);
        return this;
    }

    /**
     * Recovery after a player error, with intAction being the ExoPlaybackException type. 0
     * (TYPE_SOURCE) keeps the player and re-prepares it with a newly built source; 1
     * (TYPE_RENDERER) first returns the player through stopPlayer, which leaves the default
     * handler inactive, so the new player starts paused. The URL used is pendingUrl if set, else
     * mediaUrl, and the playWhenReady field becomes false.
     */
    public final void reload(int intAction) {
        if (PatchProxy.isSupport(new Object[]{intAction}, this, changeQuickRedirect, 10609942)) {
            PatchProxy.accessDispatch(new Object[]{intAction}, this, changeQuickRedirect, 10609942);
            return;
        }
        if (transitioning) {
            return;
        }
        // Set before any work and cleared only by STATE_READY, so a failure during this reload is
        // reported instead of retried.
        transitioning = true;
        if (intAction == 0) {
            releaseSession();
            setUrlWithShared(TextUtils.isEmpty(pendingUrl) ? mediaUrl : pendingUrl, false);
            preparePlayer();
        } else if (registered && intAction == 1) {
            releaseSession();
            stopPlayer();
            setUrlWithShared(TextUtils.isEmpty(pendingUrl) ? mediaUrl : pendingUrl, false);
            preparePlayer();
        }
    }

    /**
     * True only while a player exists and ExoPlayer reports it is actually playing: ready,
     * requested to play and not suppressed.
     */
    @Override
    public final boolean isPrepared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7427403)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7427403);
        }
        return player != null && player.isPlaying();
    }

    /**
     * Last state seen by onPlayerStateChanged, not a live query of the player.
     */
    @Override
    public final int getState() {
        return playbackState;
    }

    /**
     * Only ON_DESTROY is handled; other lifecycle events are ignored here.
     */
    @Override
    public final void onStateChanged(LifecycleHost owner, LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, 10282283)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, 10282283);
            return;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            destroy();
        }
    }

    /**
     * Stores the request and sends it to the head of the toggle chain; the value reaches
     * StateHandler, which starts or pauses the player, through any toggles in front of it.
     */
    @Override
    public final PlayerProxy setLooping(boolean fullScreen) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5938147)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5938147);
        }
        this.fullScreen = fullScreen;
        stateListener.onPlayingChanged(fullScreen);
        return this;
    }

    /**
     * A start request first makes sure a player exists and rewinds a finished one to 0, so
     * starting after the end replays from the beginning; the request then goes through setLooping.
     * A stop request goes straight to setLooping.
     */
    @Override
    public final PlayerProxy setFlags(boolean fullScreen, boolean ignoredFlag) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0), (byte) 1}, this, changeQuickRedirect, 85183)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0), (byte) 1}, this, changeQuickRedirect, 85183);
        }
        if (fullScreen) {
            preparePlayer();
            if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0L);
            }
        }
        setLooping(fullScreen);
        return this;
    }

    @Override
    public final boolean isPlaying() {
        return fullScreen;
    }

    /**
     * Pushes toggle onto the front of the chain, keeping the previous head in its listener field.
     * E.g. adding T1 then T2 makes calls enter T2, whose listener is T1, whose listener is the
     * StateHandler.
     */
    @Override
    public final PlayerProxy setAspectRatioListener(AbstractToggle toggle) {
        if (PatchProxy.isSupport(new Object[]{toggle}, this, changeQuickRedirect, 4951776)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{toggle}, this, changeQuickRedirect, 4951776);
        }
        toggle.listener = stateListener;
        stateListener = toggle;
        return this;
    }

    /**
     * Does nothing without a player; preparePlayer calls it again after obtaining one, so the
     * stored value carries over to each new player.
     */
    private void applyPlaybackSpeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10996332)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10996332);
            return;
        }
        if (player == null) {
            return;
        }
        Player.AudioComponent speedComponent = player.getAudioComponent();
        if (speedComponent != null) {
            speedComponent.setVolume(playbackSpeed);
        }
    }

    /**
     * An unchanged value returns early without touching the player.
     */
    @Override
    public final PlayerProxy setSpeed(float playbackSpeed) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(playbackSpeed)}, this, changeQuickRedirect, 7148097)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{Float.valueOf(playbackSpeed)}, this, changeQuickRedirect, 7148097);
        }
        if (this.playbackSpeed == playbackSpeed) {
            return this;
        }
        this.playbackSpeed = playbackSpeed;
        applyPlaybackSpeed();
        return this;
    }

    /**
     * 0 without a player; a player with an unknown duration returns ExoPlayer's C.TIME_UNSET
     * instead.
     */
    @Override
    public final long getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 872786)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 872786);
        }
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public final long getPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11843716)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11843716);
        }
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public final long getBufferedPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10504479)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10504479);
        }
        return player != null ? player.getBufferedPosition() : 0;

    }

    /**
     * Seeks at once when possible; otherwise the position is kept and onTracksChanged applies it
     * after a video track is selected. E.g. seekTo(5000) before prepare stores 5000, and the first
     * video track selection seeks to 5000 and resets it to 0. A stored value of 0 or less is not
     * applied.
     */
    @Override
    public final PlayerProxy seekTo(long position) {
        if (PatchProxy.isSupport(new Object[]{new Long(position)}, this, changeQuickRedirect, 6116660)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{new Long(position)}, this, changeQuickRedirect, 6116660);
        }
        if (player != null && player.isCurrentWindowSeekable()) {
            player.seekTo(position);
        } else {
            pendingSeekPosition = position;
        }
        return this;
    }

    /**
     * Stored so preparePlayer applies it to a player created later; an unchanged value returns
     * early.
     */
    @Override
    public final PlayerProxy setRepeatMode(int repeatMode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(repeatMode)}, this, changeQuickRedirect, 13316123)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(repeatMode)}, this, changeQuickRedirect, 13316123);
        }
        if (this.repeatMode == repeatMode) {
            return this;
        }
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
        return this;
    }

    /**
     * Replaces the fallback listener and moves it inside components: for each component whose
     * generic superclass has a type argument equal to an interface that PlayerEventListener.class
     * directly implements or extends, the new listener is added and the old one removed. The same
     * object, or two nulls, return early. Components created later get config through setComponent
     * instead.
     */
    @Override
    public final PlayerProxy setEventListener(PlayerEventListener eventListener) {
        if (PatchProxy.isSupport(new Object[]{eventListener}, this, changeQuickRedirect, 5887240)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{eventListener}, this, changeQuickRedirect, 5887240);
        }
        PlayerEventListener old = config;
        if ((old == null && eventListener == null) || old == eventListener) {
            return this;
        }
        config = eventListener;
        for (ListenerBase base : components.values()) {
            Type superclass = base.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                for (Type subtype : ((ParameterizedType) superclass).getActualTypeArguments()) {
                    for (Class inter : PlayerEventListener.class.getInterfaces()) {
                        if (inter == subtype) {
                            if (eventListener != null) {
                                base.addListener(eventListener);
                            }
                            if (old != null) {
                                base.removeListener(old);
                            }
                            // Stops scanning interfaces once one matches; the outer loop still
                            // checks the remaining type arguments.
                            break;
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * Accepts only the five listed component classes and a non-null instance; anything else is
     * ignored without error. Each component is created once per class by its no-argument
     * constructor and keeps every instance added, so repeated calls add more listeners. A creation
     * failure is printed and the instance is dropped.
     */
    @Override
    public final <R, T extends ListenerBase<R>> PlayerProxy setComponent(Class<T> clazz, R instance) {
        if (PatchProxy.isSupport(new Object[]{clazz, instance}, this, changeQuickRedirect, 12888976)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{clazz, instance}, this, changeQuickRedirect, 12888976);
        }
        if (instance != null) {
            if (clazz == ResetNotifier.class
                    || clazz == StateDispatcher.class
                    || clazz == ForegroundEvents.class
                    || clazz == MuteNotifier.class
                    || clazz == EventDispatcher.class) {
                ListenerBase listener = components.get(clazz);
                if (listener == null) {
                    try {
                        listener = clazz.newInstance();
                        components.put(clazz, listener);
                        // A new component also receives config, but only when config's class is
                        // the instance's class or a superclass of it.
                        if (config != null && config.getClass().isAssignableFrom(instance.getClass())) {
                            listener.addListener(config);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.addListener(instance);
                }
            }
        }
        return this;
    }

    /**
     * Inflates the factory's view with playerView as parent and appends it; each call adds one
     * more view, and null is ignored.
     */
    @Override
    public final PlayerProxy setViewFactory(ViewFactory factory) {
        if (PatchProxy.isSupport(new Object[]{factory}, this, changeQuickRedirect, 2808811)) {
            return (PlayerProxy) PatchProxy.accessDispatch(new Object[]{factory}, this, changeQuickRedirect, 2808811);
        }
        if (factory != null) {
            View view = factory.createView(layoutInflater, playerView);
            playerView.addView(view);
        }
        return this;
    }

    /**
     * Reports StateHandler's active flag.
     */
    @Override
    public final boolean isReleased() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13815573)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13815573);
        }
        return StateHandler.isActive(defaultStateListener);
    }

    /**
     * Null on API 18 or lower. While borrowing, this controller's own texture is released if it
     * differs from the lender's, and the lender's is returned and remembered so
     * onSurfaceTextureDestroyed keeps it alive.
     */
    public final SurfaceTexture getSurfaceTexture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15992945)) {
            return (SurfaceTexture) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15992945);
        }
        if (isLegacyDevice()) {
            return null;
        }
        if (hasHandoff()) {
            if (handoff.surfaceTexture != surfaceTexture) {
                releaseSurface();
            }
            return handoffSurfaceTexture = handoff.surfaceTexture;
        }
        return surfaceTexture;
    }

    private boolean hasHandoff() {
        return handoff != null;
    }

    /**
     * Keeps the new texture and wraps it in a Surface. Only an owned player is pointed at it; a
     * borrowed player keeps drawing into the lender's texture.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 8164832)) {
            PatchProxy.accessDispatch(new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 8164832);
            return;
        }
        this.surfaceTexture = surface;
        this.surface = new Surface(surface);
        if (player != null && ownsPlayer) {
            Player.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                videoComponent.setVideoSurface(this.surface);
            }
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * The return value tells the TextureView whether to release the texture itself. On API 18 or
     * lower this controller releases its own texture here and returns false. Otherwise false is
     * returned for this controller's texture and for a lender's, so both outlive the view and can
     * be reattached or lent; true is returned for any other texture.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, 9946268)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, 9946268);
        }
        if (surface == surfaceTexture && isLegacyDevice()) {
            releaseSurface();
            return false;
        }
        return !(surface == surfaceTexture
                || surface == handoffSurfaceTexture);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * API level 18 or lower: no lending, no texture kept past the view's destroy callback, and no
     * texture offered by getSurfaceTexture.
     */
    private boolean isLegacyDevice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2783279)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2783279);
        }
        return Build.VERSION.SDK_INT <= 18;
    }

    /**
     * Reattaches the retained texture only when the view has none of its own and one is retained.
     */
    private void restoreSurfaceTexture(TextureView textureView) {
        if (PatchProxy.isSupport(new Object[]{textureView}, this, changeQuickRedirect, 7038958)) {
            PatchProxy.accessDispatch(new Object[]{textureView}, this, changeQuickRedirect, 7038958);
            return;
        }
        if (!textureView.isAvailable() && surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * On activation with a TextureView display, the retained texture is put back into the view.
     */
    @Override
    public final void onStateChanged(boolean active) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5431382)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5431382);
            return;
        }
        if (active && displayView instanceof TextureView) {
            restoreSurfaceTexture((TextureView) displayView);
        }
    }

    @Override
    public final String getUrl() {
        return mediaUrl;
    }

    /**
     * Unchecked cast from the components map; null when setComponent has not created that class.
     */
    private <T> T findComponent(Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 8930658)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 8930658);
        }
        return (T) components.get(clazz);
    }

    /**
     * Copy of the last onVideoSizeChanged arguments, handed to borrowers through PlayerSession.
     */
    static final class VideoSize {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;
        public int rotationDegrees;
        public float pixelWidthHeightRatio;
    }

    /**
     * Tail of the toggle chain and holder of the real active flag; only a change of the flag
     * starts or pauses playback.
     */
    final class StateHandler implements PlayingListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean active;

        private StateHandler() {
            if (PatchProxy.isSupport(new Object[]{VideoPlayerController.this}, this, changeQuickRedirect, 788749)) {
                PatchProxy.accessDispatch(new Object[]{VideoPlayerController.this}, this, changeQuickRedirect, 788749);
                return;
            }
            active = false;
        }

        public static boolean isActive(StateHandler handler) {
            return handler.active;
        }

        @Override
        public final void onPlayingChanged(boolean playing) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2080580)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2080580);
                return;
            }
            // Activation order: a reclaimed pendingUrl is loaded first, then a player is ensured,
            // any lent player is taken back, audio focus is requested and playback starts.
            if (active != playing) {
                active = playing;
                if (playing) {
                    if (!TextUtils.isEmpty(pendingUrl)) {
                        setUrl(pendingUrl);
                    }
                    preparePlayer();
                    VideoPlayerController.this.releaseTransitionCallback(false);
                    lifecycle.requestFocus(false);
                    player.setPlayWhenReady(true);
                } else if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
            // Runs on every call, even one that leaves the flag unchanged, so any play or pause
            // request also retries a player whose getPlaybackError is set.
            if (player != null) {
                if (player.getPlaybackError() != null) {
                    player.retry();
                }
            }
        }
    }

    /**
     * Static nested class holding the controller through a WeakReference, so the player, the
     * manager and the audio focus helper, which all keep this listener, do not keep the controller
     * alive; each callback that uses the controller returns early once it is gone.
     */
    static final class ComponentListener
            implements AudioManager.OnAudioFocusChangeListener,
            View.OnLayoutChangeListener,
            Player.EventListener,
            com.google.android.exoplayer2.text.TextOutput,
            com.google.android.exoplayer2.video.VideoListener,
            ManagedPlayer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<VideoPlayerController> owner;

        public ComponentListener(VideoPlayerController controller) {
            if (PatchProxy.isSupport(new Object[]{controller}, this, changeQuickRedirect, 2495451)) {
                PatchProxy.accessDispatch(new Object[]{controller}, this, changeQuickRedirect, 2495451);
                return;
            }
            owner = new WeakReference<>(controller);
        }

        /**
         * Keeps the screen on while the player reports it is playing, and passes the same flag to
         * the MuteNotifier component, or to config when that component is absent.
         */
        @Override
        public final void onIsPlayingChanged(boolean isLoading) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8378848)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8378848);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            controller.playerView.setKeepScreenOn(isLoading);
            MuteNotifier muteNotifier = controller.findComponent(MuteNotifier.class);
            if (muteNotifier != null) {
                muteNotifier.setMuted(isLoading);
            } else if (controller.config != null) {
                controller.config.onMuteChanged(isLoading);
            }
        }

        /**
         * Counts completed loops: repeat is on, reason 0 is ExoPlayer's period transition, and the
         * next window equals the current one. E.g. a single clip on REPEAT_MODE_ONE wrapping twice
         * sends onPositionChanged(1) then onPositionChanged(2).
         */
        @Override
        public final void onPositionDiscontinuity(int reason) {
            if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, 8748092)) {
                PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, 8748092);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.player.getRepeatMode() != Player.REPEAT_MODE_OFF
                    && reason == 0
                    && controller.player.getCurrentWindowIndex() == controller.player.getNextWindowIndex()) {
                controller.playCount++;
                if (controller.config != null) {
                    controller.config.onPositionChanged(controller.playCount);
                }
            }
            // Widgets are refreshed on every discontinuity, seeks included.
            notifyWidgets();
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) {

        }

        @Override
        public final void onTimelineChanged(Timeline timeline, int reason) {
            if (PatchProxy.isSupport(new Object[]{timeline, Integer.valueOf(reason)}, this, changeQuickRedirect, 10530437)) {
                PatchProxy.accessDispatch(new Object[]{timeline, Integer.valueOf(reason)}, this, changeQuickRedirect, 10530437);
                return;
            }
            notifyWidgets();
        }

        /**
         * Only the ForegroundEvents component receives updates; there is no config fallback here.
         */
        private void notifyWidgets() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7620092)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7620092);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            ForegroundEvents events = controller.findComponent(ForegroundEvents.class);
            if (events != null) {
                events.dispatchUpdate(controller);
            }
        }

        /**
         * The first source or renderer error after a successful start triggers a silent reload(exception.type).
         * `transitioning` stays true until the player reports STATE_READY, so a second error
         * before that is reported to the manager and to listeners instead of retrying again.
         * Example: a type 0 error calls reload(0); another error before READY goes to notifyError
         * or onError.
         */
        @Override
        public final void onPlayerError(ExoPlaybackException exception) {
            if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 6027277)) {
                PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 6027277);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            // Types 0 and 1 are ExoPlayer's TYPE_SOURCE and TYPE_RENDERER; any higher type is
            // reported straight away.
            if (controller.retryOnError && !controller.transitioning
                    && exception.type <= ExoPlaybackException.TYPE_RENDERER) {
                controller.reload(exception.type);
            } else {
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(controller.context);
                // The report carries the error type, the URL and whether the player was borrowed.
                PlayerException playerException = new PlayerException(exception.type, controller.mediaUrl, controller.hasHandoff());
                videoPlayerManager.reportError(playerException);
                int error = exception.type;
                // An EventDispatcher component takes precedence; config hears the error only
                // without one.
                EventDispatcher listener = controller.findComponent(EventDispatcher.class);
                if (listener != null) {
                    listener.onError(error, exception.getMessage());
                } else if (controller.config != null) {
                    controller.config.onError(error, exception.getMessage());
                }
            }
        }

        /**
         * STATE_READY ends a reload window and hides the loading indicator. Widgets are notified
         * before playbackState is updated, so a widget reading getState during that update still
         * sees the previous state; the new state then goes to StateDispatcher or, without it, to
         * config.
         */
        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), Integer.valueOf(playbackState)}, this, changeQuickRedirect, 8677700)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), Integer.valueOf(playbackState)}, this, changeQuickRedirect, 8677700);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (playbackState == Player.STATE_READY) {
                controller.transitioning = false;
                controller.setProgressVisible(false);
            }
            notifyWidgets();
            controller.playbackState = playbackState;
            StateDispatcher listener = controller.findComponent(StateDispatcher.class);
            if (listener != null) {
                listener.notifyStateChanged(playWhenReady, playbackState);
            } else if (controller.config != null) {
                controller.config.onStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public final void onLoadingChanged(boolean enabled) {

        }

        @Override
        public final void onRepeatModeChanged(int value) {

        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) {

        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {

        }

        /**
         * On each track change, the first video renderer with a selected track applies a pending
         * seek and returns. With no selected video track, e.g. an audio-only source, the loading
         * indicator is shown again.
         */
        @Override
        public final void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
            if (PatchProxy.isSupport(new Object[]{trackGroups, trackSelections}, this, changeQuickRedirect, 970999)) {
                PatchProxy.accessDispatch(new Object[]{trackGroups, trackSelections}, this, changeQuickRedirect, 970999);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.player != null) {
                com.google.android.exoplayer2.trackselection.TrackSelectionArray selections = controller.player.getCurrentTrackSelections();
                for (int i = 0; i < selections.length; i++) {
                    // a video renderer (type 2) has a selected track
                    if (controller.player.getRendererType(i) == 2 && selections.get(i) != null) {
                        if (controller.pendingSeekPosition > 0 && controller.player.isCurrentWindowSeekable()) {
                            controller.player.seekTo(controller.pendingSeekPosition);
                            controller.pendingSeekPosition = 0;
                        }
                        return;
                    }
                }
            }
            controller.setProgressVisible(true);
        }

        /**
         * Cues go to the subtitle view when one was given; otherwise they are dropped.
         */
        @Override
        public final void onCues(List<Cue> cues) {
            if (PatchProxy.isSupport(new Object[]{cues}, this, changeQuickRedirect, 6469674)) {
                PatchProxy.accessDispatch(new Object[]{cues}, this, changeQuickRedirect, 6469674);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.subtitleView != null) {
                controller.subtitleView.setCues(cues);
            }
        }

        /**
         * Records the size for lending, then sets playerView's aspect ratio to width * pixel ratio
         * / height, or 1 when either side is 0. E.g. 1920x1080 at ratio 1 gives 1.777...; with an
         * unapplied rotation of 90 on a TextureView it becomes 0.5625.
         */
        @Override
        public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (PatchProxy.isSupport(new Object[]{width, height, unappliedRotationDegrees, pixelWidthHeightRatio}, this, changeQuickRedirect, 4014557)) {
                PatchProxy.accessDispatch(new Object[]{width, height, unappliedRotationDegrees, pixelWidthHeightRatio}, this, changeQuickRedirect, 4014557);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.videoSize == null) {
                controller.videoSize = new VideoSize();
            }
            controller.videoSize.width = width;
            controller.videoSize.height = height;
            controller.videoSize.rotationDegrees = unappliedRotationDegrees;
            controller.videoSize.pixelWidthHeightRatio = pixelWidthHeightRatio;
            float f = 1;
            if (height != 0 && width != 0) {
                f = (width * pixelWidthHeightRatio) / height;
            }
            if (controller.displayView instanceof TextureView) {
                if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                    f = 1 / f;
                }
                // The layout listener exists only while rotation is non-zero; removing it before
                // re-adding keeps it from being registered twice.
                if (controller.videoRotation != 0) {
                    controller.displayView.removeOnLayoutChangeListener(this);
                }
                controller.videoRotation = unappliedRotationDegrees;
                if (controller.videoRotation != 0) {
                    controller.displayView.addOnLayoutChangeListener(this);
                }
                // Applied on every size change, rotation 0 included.
                PlayerView.setTextureRotation((TextureView) controller.displayView, controller.videoRotation);
            }
            controller.playerView.setAspectRatio(f);
        }

        /**
         * Registered only for a TextureView display with non-zero rotation, so the cast holds; the
         * rotation is re-applied after each layout change of displayView.
         */
        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, 8473679)) {
                PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, 8473679);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            PlayerView.setTextureRotation((TextureView) controller.displayView, controller.videoRotation);
        }

        /**
         * Manager request to give up the player: stopPlayer detaches it and, when owned, returns
         * it to the manager.
         */
        @Override
        public final void release() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9040484)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9040484);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            controller.stopPlayer();
        }

        /**
         * True only when a player exists, is not set to play, is not lent to another controller
         * and playerView is detached from its window.
         */
        @Override
        public final boolean isActive() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8835683)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8835683);
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return false;
            }
            return controller.player != null && !controller.player.getPlayWhenReady() && controller.transitionCallback == null && !ViewCompat.isAttachedToWindow(controller.playerView);
        }

        /**
         * Returns fallbackUrl, or null once the controller is gone.
         */
        @Override
        public final String getKey() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11464780)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11464780);
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return null;
            }
            return controller.fallbackUrl;
        }

        /**
         * Only a permanent focus loss pauses, and only while the player is set to play; the pause
         * goes through setLooping so the requested flag and the toggle chain follow. Transient
         * losses are ignored.
         */
        @Override
        public final void onAudioFocusChange(int focusChange) {
            if (PatchProxy.isSupport(new Object[]{focusChange}, this, changeQuickRedirect, 2968338)) {
                PatchProxy.accessDispatch(new Object[]{focusChange}, this, changeQuickRedirect, 2968338);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (controller.player != null && controller.player.getPlayWhenReady()) {
                    controller.setLooping(false);
                }
            }
        }

        /**
         * The indicator is hidden here only if the player is already READY; otherwise
         * onPlayerStateChanged hides it when READY arrives. The ResetNotifier component, or config
         * without it, is then told.
         */
        @Override
        public final void onRenderedFirstFrame() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2079885)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2079885);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.player.getPlaybackState() == Player.STATE_READY) {
                controller.setProgressVisible(false);
            }
            ResetNotifier listener = controller.findComponent(ResetNotifier.class);
            if (listener != null) {
                listener.reset();
            } else if (controller.config != null) {
                controller.config.onReset();
            }
        }

        /**
         * Only config is notified; no component handles this event.
         */
        @Override
        public final void onSeekProcessed() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15485059)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15485059);
                return;
            }
            VideoPlayerController controller = owner.get();
            if (controller == null) {
                return;
            }
            if (controller.config != null) {
                controller.config.onCompletion();
            }
        }
    }
}
