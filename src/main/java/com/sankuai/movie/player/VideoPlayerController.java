package com.sankuai.movie.player;

import android.content.Context;
import android.net.Uri;

import com.drarevel.android.videoplayer.VideoPlayerManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sankuai.movie.player.views.ExoPlayerView;

/**
 * The one player of the ExoPlayerView screens: plays a link in the view it is given and keeps
 * the auto-play choice, which also decides whether the player runs.
 */
public final class VideoPlayerController {
    private static VideoPlayerController instance;
    private final Context appContext;
    private SimpleExoPlayer player;
    private ExoPlayerView playerView;
    private String url;
    private boolean autoPlay = true;

    private VideoPlayerController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized VideoPlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlayerController(context);
        }
        return instance;
    }

    /**
     * Moves the player into view and loads url unless it is already loaded; hasNext and
     * autoPlayNext go to the view's next-video controls.
     */
    public void play(String url, ExoPlayerView view, boolean hasNext, boolean autoPlayNext) {
        if (this.player == null) {
            this.player = new SimpleExoPlayer.Builder(this.appContext).build();
        }
        ExoPlayerView.switchTargetView(this.player, this.playerView, view);
        this.playerView = view;
        view.setHasNext(hasNext);
        view.setAutoPlayNext(autoPlayNext);
        if (!url.equals(this.url)) {
            this.url = url;
            this.player.prepare(VideoPlayerManager.getInstance(this.appContext).createMediaSource(Uri.parse(url)));
        }
        this.player.setPlayWhenReady(this.autoPlay);
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (this.player != null) {
            this.player.setPlayWhenReady(autoPlay);
        }
    }

    /**
     * A CommonEvent stops the playback; the auto-play choice is kept for the next play.
     */
    public void handleCommonEvent() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }
}
