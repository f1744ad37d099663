/*
 * Runs one shared ExoPlayer that moves between PlayerView instances, so only the view last passed
 * to play receives its video and its per-view calls. The manager is a weakly held singleton: play
 * builds the player and audio services lazily, swaps views and prepares a media source, while a
 * map of playback positions per URI lets a video resume where it left off. A TextureView listener
 * keeps the SurfaceTexture, which the manager wraps in a Surface for the player, and player
 * callbacks reach back through static accessors. Callers pair acquire with releaseIfUnused, and
 * the last release tears down the player, surface, texture and audio focus.
 */
package com.drarevel.android.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.drarevel.utils.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class VideoPlayerManager {

    /**
     * Registered on each view by play, so the texture it stores is shared by whichever view is
     * current.
     */
    final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

        /**
         * Stored only on API 18 and above; it outlives the view and stays reachable through
         * getSurfaceTexture.
         */
        public SurfaceTexture surfaceTexture;

        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A repeated callback for the same texture is ignored, so the player's surface is not
            // rebuilt needlessly.
            if (this.surfaceTexture != surface) {
                if (this.surfaceTexture != null) {
                    // The listener owns the texture it kept, so a replaced one is released here.
                    this.surfaceTexture.release();
                }
                if (isSurfaceTextureSupported()) {
                    this.surfaceTexture = surface;
                }
                // Runs on every API level, so the player gets a fresh Surface even when the
                // texture is not kept.
                updateSurfaceTexture(VideoPlayerManager.this, surface);
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the texture, so the kept one
            // survives the view; otherwise it is forgotten and TextureView releases it.
            if (isSurfaceTextureSupported() && surface == this.surfaceTexture) {
                return false;
            }
            this.surfaceTexture = null;
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

    }

    static final class PlayerEventListener implements Player.EventListener {

        /**
         * Weak so the player, which holds this listener, does not keep the manager alive; once the
         * manager is collected, every callback returns early.
         */
        public WeakReference<VideoPlayerManager> managerRef;

        public PlayerEventListener(VideoPlayerManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            VideoPlayerManager manager = this.managerRef.get();
            if (manager == null) {
                return;
            }
            // The held flag is set only by the focus-change listener, not by this request, so
            // focus is requested again on each state change until that listener reports a gain.
            if (playWhenReady && !VideoPlayerManager.isAudioFocusHeld(manager)) {
                VideoPlayerManager.getAudioManager(manager).requestAudioFocus(VideoPlayerManager.getAudioFocusListener(manager),
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }

        @Override
        public final void onIsPlayingChanged(boolean scrolling) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int repeatMode) {

        }

        @Override
        public final void onRepeatModeChanged(int shuffleModeEnabled) {

        }

        @Override
        public final void onTimelineChanged(Timeline timeline, int windowCount) {
            if (timeline.getWindowCount() == 1) {
                timeline.getWindow(0, new Timeline.Window());
            }
        }

        @Override
        public final void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

        }

        @Override
        public final void onPositionDiscontinuity(int playbackState) {
        }

        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onSeekProcessed() {

        }

        @Override
        public final void onPlayerError(ExoPlaybackException error) {
            VideoPlayerManager manager = this.managerRef.get();
            if (manager == null || error == null) {
                return;
            }
            // An unexpected error releases the whole player. Any other error saves the position
            // and clears the URI, so the next play of the same URI takes the new-URI path: it
            // prepares again and seeks to the position saved here.
            if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                VideoPlayerManager.releaseOnError(manager);
            } else {
                VideoPlayerManager.savePositionOf(manager);
                VideoPlayerManager.clearVideoUri(manager, null);
            }
        }

    }

    static final class VideoSizeListener implements com.google.android.exoplayer2.video.VideoListener {

        public WeakReference<VideoPlayerManager> managerRef;

        public VideoSizeListener(VideoPlayerManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
            VideoPlayerManager manager = this.managerRef.get();
            if (manager != null) {
                // Aspect ratio is width times pixel ratio over height, e.g. 1920 wide, 1080 high,
                // pixel ratio 1.0 gives about 1.78; a zero height falls back to 1 to avoid
                // dividing by zero.
                VideoPlayerManager.applyAspectRatio(manager, height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
            }
        }

        @Override
        public final void onRenderedFirstFrame() {
            VideoPlayerManager manager = this.managerRef.get();
            if (manager != null) {
                // Calls the current view's restart once the first frame is drawn.
                VideoPlayerManager.stopPlayerViewOf(manager);
            }
        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {

        }

    }

    /**
     * Weak, so the singleton can be collected once no caller holds it; getInstance then builds a
     * new one with no player.
     */
    public static WeakReference<VideoPlayerManager> instance;

    public static VideoPlayerManager getInstance(Context context) {
        VideoPlayerManager manager = null;
        if (instance != null) {
            manager = instance.get();
        }
        if (manager == null) {
            manager = new VideoPlayerManager(context);
            instance = new WeakReference<>(manager);
        }
        return manager;
    }

    /**
     * Preference key holding the last time cellular playback was confirmed.
     */
    public String cellularKey = "video_play_in_cellular_ensure";
    public PreferenceStore prefs;
    /**
     * Created with the player in initServices, so positions saved before the player is rebuilt are
     * not kept.
     */
    public Map<Uri, Long> positions;
    public AudioManager audioManager;
    public Context appContext;
    public TextureSurfaceListener surfaceTextureHolder = new TextureSurfaceListener();
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public Uri videoUri;
    /**
     * Last reported ratio; zero until the first size change arrives.
     */
    public float aspectRatio = 0f;
    public Surface surface;
    /**
     * Reused by isCurrentWindowDynamic so no Window is allocated on each query.
     */
    public Timeline.Window window = new Timeline.Window();

    private VideoPlayerManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an Activity.
        prefs = PreferenceStore.newInstance(context, "video", Context.MODE_PRIVATE);
        this.appContext = context.getApplicationContext();
    }

    private void initServices(Context context) {
        positions = new HashMap<>();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void play(Uri videoUri, PlayerView view, boolean isVideoComingUp) {
        PlayerView prevVideoView = playerView;
        // The player leaves the old view before it is handed to the new one.
        if (prevVideoView != view && prevVideoView != null) {
            prevVideoView.detachPlayer(player);
        }
        playerView = view;

        // A null URI only pauses; the view is still recorded as current.
        if (videoUri == null) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            return;
        }

        if (player == null) {
            // Services and player are built on first real play, so audioManager and positions stay
            // null until then.
            initServices(view.getContext());
            player = createPlayer(view.getContext());
        }
        view.setSurfaceTextureListener(surfaceTextureHolder);
        view.setPlayer(player);

        // A different URI, or one cleared by detach or an error, starts a new media source.
        if (!videoUri.equals(this.videoUri)) {
            view.setControlsVisible(true);
            // The Surface is taken from the player, painted black and given back, so the old
            // video's last frame is not shown while the new one loads.
            if (surface != null && surface.isValid()) {
                try {
                    player.clearVideoSurface();
                    clearSurface(surface);
                    player.setVideoSurface(surface);
                } catch (Exception ex) {
                    /* ignored */
                }
            }
            // Saves the outgoing URI's position before the field is overwritten.
            savePosition();
            this.videoUri = videoUri;
            com.google.android.exoplayer2.source.MediaSource mediaSource = createMediaSource(videoUri);
            player.prepare(mediaSource);
            // When isVideoComingUp is set, playback starts from the beginning instead of the saved
            // position.
            if (!isVideoComingUp) {
                long position = getSavedPosition();
                if (position > 0) {
                    player.seekTo(position);
                }
            }
        } else if (isVideoComingUp || player.getPlaybackState() == Player.STATE_ENDED) {
            com.google.android.exoplayer2.source.MediaSource mediaSource = createMediaSource(this.videoUri);
            player.prepare(mediaSource, true, true);
        } else {
            // Same URI still playing: only the cached ratio is reapplied to the new view.
            view.setAspectRatio(aspectRatio);
        }
    }

    private void savePosition() {
        if (videoUri != null && player != null && positions != null) {
            // An ended video is stored as 0 so it restarts from the beginning next time.
            positions.put(videoUri, player.getPlaybackState() == Player.STATE_ENDED ? 0L : player.getCurrentPosition());
        }
    }

    private long getSavedPosition() {
        if ((videoUri != null) && (positions != null) && positions.containsKey(videoUri)) {
            return positions.get(videoUri);
        } else {
            return 0L;
        }
    }

    private com.google.android.exoplayer2.source.MediaSource createMediaSource(Uri videoUri) {
        if (videoUri == null) {
            return null;
        }
        // Building the source is delegated to the singleton of the videoplayer package's
        // VideoPlayerManager.
        return com.drarevel.android.videoplayer.VideoPlayerManager.getInstance(appContext).createMediaSource(videoUri);
    }

    private void setAspectRatio(float ratio) {
        // The ratio is cached even without a view; only positive values reach the view.
        aspectRatio = ratio;
        if ((playerView != null) && (ratio > 0)) {
            playerView.setAspectRatio(ratio);
        }
    }

    private void stopPlayerView() {
        if (playerView != null) {
            playerView.restart();
        }
    }

    private SimpleExoPlayer createPlayer(Context context) {
        // One bandwidth meter feeds the adaptive track selection of this player.
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter BANDWIDTH_METER = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(BANDWIDTH_METER));
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context.getApplicationContext(), trackSelector);
        player.addVideoListener(new VideoSizeListener(this));
        player.addListener(new PlayerEventListener(this));
        // A texture that arrived before the player existed is attached at once.
        Surface surface = this.surface;
        if (surface != null) {
            player.setVideoSurface(surface);
        }
        return player;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Builds a fresh Surface from the kept texture so a later player can draw into it again.
        setSurfaceTexture(surfaceTextureHolder.surfaceTexture);
        playerView = null;
        videoUri = null;
    }

    public boolean audioFocusHeld = false;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public final void onAudioFocusChange(int focusChange) {
                    // Any change other than permanent loss counts as held, transient losses
                    // included.
                    VideoPlayerManager.setAudioFocusHeld(VideoPlayerManager.this,
                            focusChange != AudioManager.AUDIOFOCUS_LOSS);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS && getPlayerView(VideoPlayerManager.this) != null) {
                        getPlayerView(VideoPlayerManager.this).pauseVideo();
                    }
                }
            };

    public final void setPlayWhenReady(PlayerView view, boolean playWhenReady) {
        // Calls from a view that no longer owns the player are ignored; seekTo follows the same
        // rule.
        if (player != null && view == playerView) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public final void restartIfPlaying(PlayerView view) {
        // Seeks to the start only for the current view and a seekable window; it does not check
        // whether playback is running.
        if (view == playerView && player != null && player.isCurrentWindowSeekable()) {
            player.seekTo(0L);
        }
    }

    public final void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public final boolean isPlayingIn(PlayerView view) {
        // Buffering or paused playback returns false even for the current view.
        return (player != null) && (view == playerView) && player.getPlayWhenReady() && (player.getPlaybackState() == Player.STATE_READY);
    }

    private void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // The player lets go of the old Surface before it is released.
            player.clearVideoSurface();
        }
        if (surface != null) {
            surface.release();
        }
        // A null texture leaves the player with no surface.
        surface = (surfaceTexture != null) ? new Surface(surfaceTexture) : null;
        if (player != null && surface != null) {
            player.setVideoSurface(surface);
        }
    }

    public final SurfaceTexture getSurfaceTexture() {
        return surfaceTextureHolder.surfaceTexture;
    }

    public static boolean isSurfaceTextureSupported() {
        // SurfaceTexture is kept across views only on API 18 and above.
        return Build.VERSION.SDK_INT >= 18;
    }

    // Paints the surface black through a temporary EGL context so the previous frame disappears.
    private static void clearSurface(Surface surface) {
        if (surface == null) {
            return;
        }
        // Every EGL object created here is destroyed before returning, in reverse order of
        // creation, and the display is terminated, so nothing stays bound to the Surface
        // afterwards.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, null);
        int[] configAttribs = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344, 0, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttribs, configs, configs.length,
                numConfigs);
        EGLConfig config = configs[0];
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{0x3098, 2, 12344});
        EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surface,
                new int[]{12344});

        egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
        GLES20.glClearColor(0 /* red */, 0 /* green */, 0 /* blue */, 1 /* alpha */);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        egl.eglSwapBuffers(display, eglSurface);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }

    public final long getDuration() {
        // Without a player these getters return 0 instead of throwing.
        return (player != null) ? player.getDuration() : 0;
    }

    public final long getCurrentPosition() {
        return (player != null) ? player.getCurrentPosition() : 0;
    }

    public final long getBufferedPosition() {
        return (player != null) ? player.getBufferedPosition() : 0;
    }

    public final boolean isCurrentWindowDynamic() {
        Timeline timeline = (player != null) ? player.getCurrentTimeline() : null;
        // An empty timeline or a missing player counts as not dynamic.
        boolean isDynamic = (timeline != null) && !timeline.isEmpty();
        if (isDynamic) {
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            isDynamic = window.isDynamic;
        }
        return isDynamic;
    }

    public final void seekTo(PlayerView view, long position) {
        if (player != null && view == playerView) {
            player.seekTo(position);
        }
    }

    public final int getPlaybackState() {
        return (player != null) ? player.getPlaybackState() : 0;
    }

    public final boolean isCellularPromptExpired() {
        long cellularEnsuranceTime = prefs.getLong(cellularKey, 0L);
        // 30 × 60 × 1000 = 1,800,000 ms, so the prompt expires 30 minutes after the last consent;
        // with no stored time the default 0 makes it expired at once.
        return System.currentTimeMillis() - cellularEnsuranceTime > 30 * 60 * 1000;
    }

    public final void recordCellularConsent() {
        prefs.putLong(cellularKey, System.currentTimeMillis());
    }

    /**
     * The static accessors below are the paths the nested listeners use to reach this manager's
     * fields and private methods.
     */
    public static Uri clearVideoUri(VideoPlayerManager manager, Uri uri) {
        return manager.videoUri = uri;
    }

    public static PlayerView getPlayerView(VideoPlayerManager manager) {
        return manager.playerView;
    }

    public static void applyAspectRatio(VideoPlayerManager manager, float ratio) {
        manager.setAspectRatio(ratio);
    }

    public static void updateSurfaceTexture(VideoPlayerManager manager, SurfaceTexture surfaceTexture) {
        manager.setSurfaceTexture(surfaceTexture);
    }

    public static boolean setAudioFocusHeld(VideoPlayerManager manager, boolean held) {
        return manager.audioFocusHeld = held;
    }

    public static void stopPlayerViewOf(VideoPlayerManager manager) {
        manager.stopPlayerView();
    }

    public static boolean isAudioFocusHeld(VideoPlayerManager manager) {
        return manager.audioFocusHeld;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(VideoPlayerManager manager) {
        return manager.audioFocusListener;
    }

    public static AudioManager getAudioManager(VideoPlayerManager manager) {
        return manager.audioManager;
    }

    public static void releaseOnError(VideoPlayerManager manager) {
        manager.releasePlayer();
    }

    public static void savePositionOf(VideoPlayerManager manager) {
        manager.savePosition();
    }

    public final void detach(PlayerView view) {
        // Only the current view can detach; other views are ignored.
        if (view == playerView) {
            view.detachPlayer(player);
            playerView = null;
            // Position is saved while the URI is still set, then the URI is cleared so the next
            // play prepares again.
            savePosition();
            videoUri = null;
        }
    }

    /**
     * Count of open users; acquire and releaseIfUnused must be paired.
     */
    public int openCount = 0;

    public final void acquire() {
        openCount += 1;
    }

    public final void releaseIfUnused() {
        openCount -= 1;
        // E.g. two acquires and one release leave the count at 1 and keep everything alive; the
        // release that brings it to 0 or below tears down.
        if (openCount > 0) {
            return;
        }
        // Reset so extra releases cannot drive the count negative.
        openCount = 0;
        // Any throwable during teardown is swallowed, so this method never throws to the caller.
        try {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusHeld = false;
            if (player != null) {
                player.release();
                player = null;
            }
            videoUri = null;
            if (surface != null) {
                if (surface.isValid()) {
                    surface.release();
                }
                surface = null;
            }
            // The kept texture is released here because onSurfaceTextureDestroyed left it to this
            // class.
            if (surfaceTextureHolder.surfaceTexture != null) {
                surfaceTextureHolder.surfaceTexture.release();
                surfaceTextureHolder.surfaceTexture = null;
            }
        } catch (Throwable ignored) {
        }
    }

}
