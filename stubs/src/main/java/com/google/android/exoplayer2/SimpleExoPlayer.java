// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer, Player.AudioComponent, Player.VideoComponent, Player.TextComponent {

    public static final class Builder {
        private final Context context;
        private LoadControl loadControl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private final List<TextOutput> textOutputs = new ArrayList<>();
    private final TrackSelectionArray trackSelections = new TrackSelectionArray();
    private MediaSource mediaSource;
    private Surface surface;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private long positionMs;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private ExoPlaybackException playbackError;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    /**
     * The builder's context and load control are ignored, so the stub has no renderers and no
     * buffering rules, unlike ExoPlayer, which builds both from them.
     */
    protected SimpleExoPlayer(Builder builder) {
    }

    @Override
    public AudioComponent getAudioComponent() {
        return this;
    }

    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public TextComponent getTextComponent() {
        return this;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public void addTextOutput(TextOutput listener) {
        textOutputs.add(listener);
    }

    @Override
    public void removeTextOutput(TextOutput listener) {
        textOutputs.remove(listener);
    }

    @Override
    public void clearVideoSurface() {
        surface = null;
    }

    @Override
    public void clearVideoSurface(Surface surface) {
        if (surface != null && surface == this.surface) {
            this.surface = null;
        }
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVolume(float audioVolume) {
        volume = audioVolume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        playbackError = null;
        if (mediaSource == null) {
            setPlaybackState(STATE_IDLE);
            return;
        }
        // Preparing buffers. The stand-in reads no media, so the source fails as an unreadable
        // stream does: a source error on the player's looper, then idle with no timeline.
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> failToLoad(mediaSource));
    }

    private void failToLoad(MediaSource source) {
        if (source != mediaSource || playbackState != STATE_BUFFERING) {
            return;
        }
        playbackError = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, new IOException("No extractor reads the stream"));
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(playbackError);
        }
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void retry() {
        if (mediaSource != null && playbackState == STATE_IDLE) {
            prepare(mediaSource, false, false);
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return playbackError;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
            // isPlaying() is always false here, since the stub never reaches STATE_READY, yet each
            // listener hears onIsPlayingChanged on every playWhenReady change; ExoPlayer calls it
            // only when isPlaying() changes.
            listener.onIsPlayingChanged(isPlaying());
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        for (EventListener listener : new ArrayList<>(listeners)) {
            // onSeekProcessed comes at once, inside the call; ExoPlayer sends it later, after its
            // playback thread has handled the seek.
            listener.onSeekProcessed();
        }
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        // True whenever a source is set, though the timeline is always empty; ExoPlayer answers
        // false for an empty timeline.
        return mediaSource != null;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackParametersChanged(this.playbackParameters);
        }
    }

    @Override
    public void release() {
        listeners.clear();
        videoListeners.clear();
        textOutputs.clear();
        mediaSource = null;
        surface = null;
        playbackError = null;
        playWhenReady = false;
        playbackState = STATE_IDLE;
    }

    @Override
    public int getRendererType(int index) {
        return 0;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelections;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getNextWindowIndex() {
        // ExoPlayer gives C.INDEX_UNSET (-1) for an empty timeline in every repeat mode; this stub
        // gives 0 unless repeat is off.
        return repeatMode == REPEAT_MODE_OFF ? -1 : 0;
    }

    @Override
    public long getDuration() {
        // ExoPlayer gives C.TIME_UNSET, not 0, when the timeline is empty, as it always is here.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getBufferedPosition() {
        return positionMs;
    }
}
