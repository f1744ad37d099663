/*
 * Plays a video from a uri on a see-through TextureView. Playback starts only once both the uri
 * and the texture's surface exist: setVideoUri starts it if the surface is already there,
 * otherwise onSurfaceTextureAvailable starts it later. play() drops any earlier player, builds a
 * new MediaPlayer on the shared surface, prepares it in the background and starts it when ready.
 * The listener is told when playback completes. When the texture is destroyed, the player and
 * surface are released and nulled, so a new texture makes a fresh surface and replays the stored
 * uri.
 */
package com.drarevel.android.adx.transprentvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a popup ad's video file on a transparent texture and tells when it has ended.
 */
public class MxVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Called from the player's completion callback, so once per playback started by play().
     */
    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public Context videoContext;
    public Uri videoUri;
    public OnVideoEndedListener onVideoEndedListener;

    public MxVideoView(Context context) {
        this(context, null);
    }

    public MxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Non-opaque so the content under the view shows through where video frames are
        // transparent.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setVideoUri(Context context, Uri uri) {
        this.videoContext = context;
        this.videoUri = uri;
        // With no surface yet, onSurfaceTextureAvailable plays this uri once the texture arrives.
        if (surface != null) {
            play();
        }
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        this.onVideoEndedListener = listener;
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling marks that no player exists, so pause and a second release do nothing.
            mediaPlayer = null;
        }
    }

    private void play() {
        // Throwing away the previous player first keeps repeated play calls, from a new uri or a
        // new surface, from leaving two players running.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoContext, videoUri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (onVideoEndedListener != null) {
                        onVideoEndedListener.onVideoEnded();
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while building or preparing drops the half-built player, and no ended
            // callback follows.
            release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (videoUri != null) {
            play();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true leaves the release of the SurfaceTexture itself to the TextureView.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
