/*
 * Plays a video from a Uri onto its own surface through a MediaPlayer, and implements
 * MediaController.MediaPlayerControl so a standard controller can drive it. Setting a Uri stores
 * it and calls prepareMediaPlayer, which builds a fresh player only once both the Uri and a
 * surface holder exist, attaches the internal listeners and starts asynchronous preparation.
 * playState records where the player actually is, while targetState records what the caller last
 * asked for, so start and pause requested before preparation ends are remembered. While playback
 * runs, a handler checks the position every 500 ms and reports stall start and end to the
 * VideoViewStateListener.
 */
package com.belvevex.live.app.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.belvevex.live.common.util.WeakHandler;

import java.io.IOException;
import java.util.Map;

public class QiQiVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    // all possible internal states
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    // playState is the current state, targetState is the state a caller intends to reach.
    int playState = STATE_IDLE;
    /**
     * Internal listeners are created once per view, each constructed with this view, and
     * prepareMediaPlayer attaches them to every new player.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new VideoSizeChangeListener(this);
    MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener(this);
    /**
     * Called when the media file is ready for playback.
     */
    MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionListener(this);
    /**
     * Called when the end of a media file
     * has been reached during playback.
     */
    MediaPlayer.OnCompletionListener completionListener;
    /**
     * Caller listeners are only stored here by the setOn methods; prepareMediaPlayer attaches the
     * internal listeners to the player, not these.
     */
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    /**
     * Reset to 0 for each new player; getBufferPercentage reports it only while a player exists.
     */
    int bufferPercentage;
    /**
     * Zero means no session id has been obtained yet; once set, it is reused for later players.
     */
    private int audioSessionId;
    SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
    /**
     * Preferred size for onMeasure, which applies only when a measure spec is UNSPECIFIED.
     */
    int videoWidth;
    int videoHeight;
    // recording the seek position while preparing
    int seekWhenPrepared;
    // playback capabilities of current media
    boolean canPause;
    boolean canSeekBackward;
    boolean canSeekForward;
    /**
     * stateListener receives stall notices from playbackHandler; initVideoView creates the
     * handler.
     */
    QiQiVideoView.VideoViewStateListener stateListener;
    QiQiVideoView.PlayStateHandler playbackHandler;
    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingListener(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new ErrorListener(this);
    private MediaPlayer.OnInfoListener internalInfoListener = new InfoListener(this);

    int pendingWidth;
    int pendingHeight;

    /**
     * The Uri of the video file.
     */
    public Uri videoUri;

    public QiQiVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initVideoView();
    }

    public boolean canPause() {
        return canPause;
    }

    public boolean canSeekBackward() {
        return canSeekBackward;
    }

    public boolean canSeekForward() {
        return canSeekForward;
    }

    /**
     * When no id is stored yet, this creates a throwaway MediaPlayer only to read its session id
     * and releases it at once. The cached id is then applied by prepareMediaPlayer to the real
     * player, so both share one session.
     */
    public int getAudioSessionId() {
        if (audioSessionId == 0) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            audioSessionId = mediaPlayer.getAudioSessionId();
            mediaPlayer.release();
        }
        return audioSessionId;
    }

    /**
     * Returns the stored percentage as soon as a player exists, even while it is still preparing;
     * with no player it returns 0.
     */
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    /**
     * Returns 0 outside the playback states, so the stall checker reads 0 while the player is
     * preparing or in error.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * -1 stands for an unknown duration while no prepared player exists.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }

        return -1;
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * Checks the state first, so isPlaying is never called on a null or unprepared player.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * The video size is only a preference. EXACTLY and AT_MOST specs override it with the spec
     * size, and only an UNSPECIFIED spec yields videoWidth and videoHeight, which are 0 before any
     * size is known.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    /**
     * Pauses only a prepared player that is actually playing, but records PAUSED as the target in
     * every case. Removing the handler's messages ends the 500 ms stall polling until start sends
     * a new check.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = STATE_PAUSED;
                // cannot send any message untill you start play again
                playbackHandler.removeCallbacksAndMessages(null);
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Seeks at once when prepared and clears any pending seek. Otherwise it stores the position:
     * for example, seekTo(5000) during preparation leaves seekWhenPrepared at 5000, and a later
     * call overwrites it.
     */
    public void seekTo(int positionMs) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(positionMs);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = positionMs;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * Register a callback to be invoked when the media file
     * is loaded and ready to go.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoViewStateListener(VideoViewStateListener listener) {
        stateListener = listener;
    }

    /**
     * Sets the video path and prepares playback if there is a surface for the surface holder.
     */
    public void setVideoPath(String path) {
        // The path goes through Uri.parse and then openVideo, so it also resets any pending seek.
        setVideoURI(Uri.parse(path));
    }

    /**
     * Sets video URI and prepares playback if there is a surface for the surface holder.
     *
     * @param uri the URI of the video.
     */
    public void setVideoURI(Uri uri) {
        openVideo(uri, null);
    }

    /**
     * Starts only a prepared player. Clearing pending messages before sending one check keeps
     * repeated start calls from stacking several polling chains. targetState is set even when the
     * player is not yet prepared, so the request outlasts preparation.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            playState = STATE_PLAYING;
            playbackHandler.removeCallbacksAndMessages(null);
            playbackHandler.sendEmptyMessage(PlayStateHandler.MSG_DELAY_SEND_FOR_STALLING_CHECKING);
        }
        targetState = STATE_PLAYING;
    }

    /**
     * mediaPlayer is null whenever no player is open; releaseMediaPlayer nulls it and
     * prepareMediaPlayer replaces it.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * prepareMediaPlayer does nothing while this is null.
     */
    SurfaceHolder surfaceHolder = null;

    public QiQiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * Returns early until both a Uri and a surface holder are present, so setting a Uri before the
     * surface exists only stores it. Otherwise it pauses other music playback, releases any
     * previous player while keeping targetState, and builds and prepares a new one.
     */
    private void prepareMediaPlayer() {
        if (videoUri == null || surfaceHolder == null) {
            // not ready for playback just yet
            return;
        }
        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        // try to pause any other mediaplayer for now
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        // Broadcasting the music service's pause command asks other music playback to stop before
        // this player takes the music stream.
        getContext().sendBroadcast(intent);
        releaseMediaPlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            // A stored session id is applied to the new player; when none is stored, the first
            // player's id is kept, so successive players of this view share one audio session.
            if (audioSessionId != 0)
                mediaPlayer.setAudioSessionId(audioSessionId);
            else
                audioSessionId = mediaPlayer.getAudioSessionId();
            // Only the internal listeners are attached to the player here.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            // Reset before loading, so a new source does not report the previous source's buffer
            // level.
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous. Until playState leaves PREPARING, getCurrentPosition
            // returns 0, getDuration returns -1, and start and pause only record targetState.
            mediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            playState = STATE_PREPARING;
        } catch (IOException ex) {

            // Every setup failure is handled the same way, whether it is an I/O error, a bad
            // argument, a wrong player state or anything else. Both states become ERROR, and the
            // internal error listener receives MEDIA_ERROR_UNKNOWN with extra 0, plus the player
            // as far as it was configured.
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException ex) {
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (Exception ex) {
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Registers the surface callback on the holder, requests a push-buffer surface, keeps the view
     * from taking focus and creates the stall handler that start, pause and stopPlayback use.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        playState = STATE_IDLE;
        targetState = STATE_IDLE;
        playbackHandler = new PlayStateHandler(this);
    }

    /**
     * Stops a prepared player, then releases it and clears targetState and the Uri.
     * prepareMediaPlayer then returns early until a new Uri is set, and pending stall checks are
     * dropped.
     */
    public void stopPlayback() {
        if (isInPlaybackState()) {
            mediaPlayer.stop();
        }
        releaseMediaPlayer(true);
        videoUri = null;
        playbackHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the video uri and prepares the media player; the headers are not used.
     */
    public void openVideo(Uri uri, Map<String, String> header) {
        // Resets any pending seek, so a seekTo made before openVideo is lost. It then asks for a
        // new layout and redraw after preparing.
        videoUri = uri;
        seekWhenPrepared = 0;
        prepareMediaPlayer();
        requestLayout();
        invalidate();
    }

    /*
     *release the mediaplayer Object
     */
    private void releaseMediaPlayer(boolean cleartargetstate) {
        // The old player is handed to a StopPlaybackTask on a new thread and the field is nulled
        // immediately, so this method does not wait for that task. playState returns to IDLE, and
        // targetState is cleared only when the argument is true.
        if (mediaPlayer != null) {
            new Thread(new StopPlaybackTask(this, mediaPlayer)).start();
            mediaPlayer = null;
            playState = STATE_IDLE;
            if (cleartargetstate)
                targetState = STATE_IDLE;
        }
    }

    /**
     * A player must exist and the state must not be ERROR, IDLE or PREPARING; only then may
     * methods query or control mediaPlayer.
     */
    public boolean isInPlaybackState() {
        return (mediaPlayer != null && playState != STATE_ERROR && playState != STATE_IDLE && playState != STATE_PREPARING);
    }

    // Target STATE_*
    int targetState = STATE_IDLE;

    /**
     * Receives playback events; the stall handler below calls onStallStarted and onStallEnded.
     */
    public interface VideoViewStateListener {

        void onCompletion(MediaPlayer mp);

        boolean onError(MediaPlayer mp, int what, int extra);

        void onPrepared(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onReleased();

        void onStallStarted();

        void onStallEnded();

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * Detects stalls by comparing successive positions. Each check message reads the position,
     * decides whether it advanced, reports changes of stall state to the view's stateListener and
     * schedules the next check 500 ms later.
     */
    static class PlayStateHandler extends WeakHandler<QiQiVideoView> {

        /**
         * stalledState is the stall state last reported; progressStalled is the result of the
         * latest check. position and lastPosition are the current and previous readings.
         */
        private boolean stalledState, progressStalled;
        private long position, lastPosition;
        // 每500毫秒播放检查一次，
        public static final int MSG_DELAY_SEND_FOR_STALLING_CHECKING = 201;

        public PlayStateHandler(QiQiVideoView mUseWeak) {
            super(mUseWeak);
        }


        @Override
        public void handleMessage(QiQiVideoView weakReferenceObject, Message msg) {
            // Other message codes are ignored without scheduling anything.
            if (msg.what != MSG_DELAY_SEND_FOR_STALLING_CHECKING)
                return;
            // In IDLE, PAUSED or PLAYBACK_COMPLETED no next check is sent, so polling stops until
            // start sends a new message.
            if (weakReferenceObject.getPlayState() == STATE_IDLE || weakReferenceObject.getPlayState() == STATE_PLAYBACK_COMPLETED || weakReferenceObject.getPlayState() == STATE_PAUSED)
                return;
            position = weakReferenceObject.getCurrentPosition();
            // A zero position, or one that did not move forward, counts as stalled. Readings of
            // 1000 then 1000 are stalled, 1000 then 1500 are not, and any reading of 0 is stalled.
            progressStalled = (position == 0) || !(position > lastPosition);
            lastPosition = position;
            // Only changes are reported. A stall starts on the first stalled reading after a
            // moving one, and it ends only when progress resumes while the state is PLAYING.
            if (stalledState) {
                // wait check mediaplayer state
                if ((!progressStalled) && (weakReferenceObject.getPlayState() == STATE_PLAYING)) {
                    stalledState = progressStalled;
                    if (weakReferenceObject.stateListener != null) {
                        weakReferenceObject.stateListener.onStallEnded();
                    }
                }
            } else {
                if (progressStalled) {
                    stalledState = progressStalled;
                    if (weakReferenceObject.stateListener != null) {
                        weakReferenceObject.stateListener.onStallStarted();
                    }
                }
            }
            // Reschedules itself, so checks repeat every 500 ms while the state is PLAYING,
            // PREPARING or ERROR.
            sendMessageDelayed(obtainMessage(MSG_DELAY_SEND_FOR_STALLING_CHECKING), 500);
        }
    }

}
