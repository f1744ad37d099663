/*
 * Plays a uri with a MediaPlayer that draws into a TextureView and keeps its own state code,
 * because MediaPlayer cannot be asked its state. A player is opened only once both the uri and the
 * surface exist. setVideoUri and onSurfaceTextureAvailable both try, and the later one succeeds.
 * The MediaPlayer listeners move the state to prepared, ended or error and call the matching
 * protected hook. The control methods check isInPlaybackState before touching the player. Losing
 * the surface releases the player and keeps the uri, so a new surface reopens the same clip from
 * the start.
 */
package com.sankuai.movie.player.custom;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import com.sankuai.movie.player.MyMediaController;
import com.sankuai.movie.player.VideoPlayer;

/**
 * VideoPlayer over a MediaPlayer drawing into a TextureView. Subclasses hear of preparation,
 * completion and errors through the onPlay hooks.
 */
public class AbstractPlayer implements VideoPlayer, MediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ENDED = 5;
    private static final int STATE_ERROR = -1;

    private final Context context;
    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;
    private MyMediaController controller;
    private int state = STATE_IDLE;
    /**
     * A seek asked for before the clip is ready, in ms. It is applied in onPrepared, and
     * setVideoUri clears it.
     */
    private int pendingSeek;

    public AbstractPlayer(Context context) {
        this.context = context;
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this);
    }

    protected void onPlayPrepared() {
    }

    protected void onPlayCompleted() {
    }

    public void onPlayError(Exception e) {
    }

    public boolean isIdle() {
        return this.state == STATE_IDLE;
    }

    public boolean isError() {
        return this.state == STATE_ERROR;
    }

    public boolean isEnded() {
        return this.state == STATE_ENDED;
    }

    @Override
    public View getView() {
        return this.textureView;
    }

    @Override
    public void setMediaController(MyMediaController controller) {
        this.controller = controller;
        // The controller must not be null. It drives this object through MediaPlayerControl and
        // anchors to the texture view.
        controller.setMediaPlayer(this);
        controller.setAnchorView(this.textureView);
    }

    @Override
    public void setVideoUri(Uri uri) {
        this.uri = uri;
        this.pendingSeek = 0;
        openVideo();
    }

    private void openVideo() {
        // Returning here is expected when only one of the two is known yet; the other path calls
        // again later.
        if (this.uri == null || this.surface == null) {
            return;
        }
        // Any earlier player is reset and released first, so only one MediaPlayer ever holds the
        // surface.
        releasePlayer();
        try {
            MediaPlayer player = new MediaPlayer();
            this.mediaPlayer = player;
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AbstractPlayer.this.state = STATE_PREPARED;
                    // A queued seek of 0 is skipped, because the clip already starts there.
                    // Preparing does not start playback; start() or the onPlayPrepared hook has to
                    // do that.
                    if (AbstractPlayer.this.pendingSeek > 0) {
                        mp.seekTo(AbstractPlayer.this.pendingSeek);
                        AbstractPlayer.this.pendingSeek = 0;
                    }
                    onPlayPrepared();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AbstractPlayer.this.state = STATE_ENDED;
                    onPlayCompleted();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AbstractPlayer.this.state = STATE_ERROR;
                    onPlayError(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and the state stays ERROR, not ENDED.
                    return true;
                }
            });
            player.setSurface(this.surface);
            player.setDataSource(this.context, this.uri);
            // The state is set before prepareAsync, so isInPlaybackState stays false until
            // onPrepared runs.
            this.state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            // A failure in setSurface or setDataSource ends here. The new player stays in
            // mediaPlayer until the next releasePlayer.
            this.state = STATE_ERROR;
            onPlayError(e);
        }
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.state = STATE_IDLE;
    }

    @Override
    public boolean isInPlaybackState() {
        // PREPARED, PLAYING, PAUSED and ENDED count as playable. For example, start() in ENDED
        // calls MediaPlayer.start again.
        return this.mediaPlayer != null && this.state != STATE_IDLE && this.state != STATE_PREPARING && this.state != STATE_ERROR;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            this.mediaPlayer.start();
            this.state = STATE_PLAYING;
        }
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.state = STATE_PAUSED;
        }
    }

    @Override
    public void seekTo(int positionMs) {
        if (isInPlaybackState()) {
            this.mediaPlayer.seekTo(positionMs);
        } else {
            // Before preparation the position is stored, and only the latest value is kept.
            // Example: seekTo(30000) while PREPARING jumps to 30 s in onPrepared.
            this.pendingSeek = positionMs;
        }
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // -1 tells the controller the duration is unknown while nothing is playable.
        return isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return this.mediaPlayer != null ? this.mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void stopPlayback() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        // The uri is kept, so a later onSurfaceTextureAvailable opens it again.
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        releasePlayer();
        // true lets the TextureView release the SurfaceTexture. The Surface wrapping it was
        // released just above, and the player too.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
