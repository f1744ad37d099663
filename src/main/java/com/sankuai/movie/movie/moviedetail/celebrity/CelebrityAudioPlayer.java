/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports start, remaining
 * seconds and stop to a PlayerListener. The single instance lives in PlayerHolder, and the static
 * play, stop and getCurrentPositionSeconds calls are the entry points. play resets the player,
 * binds it to the caller's context and starts prepareAsync. onPrepared then starts playback, takes
 * audio focus and subscribes a one-second ticker. Completion, errors, focus loss and activity stop
 * all go through stopPlayback. Activity destroy and app-wide pause go through releasePlayer, which
 * also frees the MediaPlayer.
 */
package com.sankuai.movie.movie.moviedetail.celebrity;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieDetailFragment;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CelebrityAudioPlayer
implements MediaPlayer.OnCompletionListener,
AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
MediaPlayer.OnSeekCompleteListener, LifecycleEventObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A cold interval observed on the main thread. Each subscribe starts its own count, and the
     * first tick arrives one second after subscribing.
     */
    public Observable<Long> progressTicks;
    public Subscription progressSubscription;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * Holds the context of the latest play call through a soft reference. attachToContext compares
     * against it, and notifyFragments and onError read it.
     */
    public SoftReference<Context> contextRef;
    /**
     * The listener for the current track only. stopPlayback calls its onStop and clears it, so
     * each listener gets at most one onStop.
     */
    public PlayerListener listener;

    /**
     * These static methods forward to private ones. The anonymous lifecycle observer in
     * attachToContext calls them.
     */
    public static void dispatchReleasePlayer(CelebrityAudioPlayer player) {
        player.releasePlayer();
    }

    public static void dispatchStopPlayback(CelebrityAudioPlayer player) {
        player.stopPlayback();
    }

    /**
     * The constructor is private so the PlayerHolder instance is the only one. It also registers
     * with the process lifecycle, so onStateChanged receives app-wide events for the life of the
     * process.
     */
    private CelebrityAudioPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9410857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9410857);
            return;
        }
        this.progressTicks = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Creates the player on first use, or again after releasePlayer set the field to null, and
     * registers this object for every callback. Later calls return the same instance.
     */
    private MediaPlayer getMediaPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16099564)) {
            return (MediaPlayer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16099564);
        }
        MediaPlayer mediaPlayer;
        if (this.mediaPlayer != null) {
            mediaPlayer = this.mediaPlayer;
        } else {
            this.mediaPlayer = new MediaPlayer();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
            this.mediaPlayer.setAudioAttributes(audioAttributes);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnInfoListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer = this.mediaPlayer;
        }
        return mediaPlayer;
    }
    /**
     * Focus is requested only while audioManager is null, so the field also marks whether focus is
     * held. stopPlayback abandons focus and sets it to null, and the next call requests focus
     * again. While the field is set, the context argument is ignored.
     */
    private AudioManager requestAudioFocus(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11462511)) {
            return (AudioManager)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11462511);
        } else {
            AudioManager audioManager;
            if (this.audioManager != null) {
                audioManager = this.audioManager;
            } else {
                this.audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                audioManager = this.audioManager;
            }
            return audioManager;
        }
    }
    /**
     * The order of steps matters. The player is fetched before stopPlayback so reset puts an
     * existing instance back in the idle state before setDataSource. attachToContext runs before
     * notifyFragments because notifyFragments reads contextRef. The new listener is assigned after
     * stopPlayback, so that call stops the previous listener and not this one.
     */
    public static void play(Context context, String url, PlayerListener playerListener) {
        Object[] objArr = new Object[]{context, url, playerListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10290154)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10290154);
        } else {
            MediaPlayer mediaPlayer = PlayerHolder.player.getMediaPlayer();
            PlayerHolder.player.stopPlayback();
            PlayerHolder.player.attachToContext(context);
            PlayerHolder.player.notifyFragments();
            PlayerHolder.player.listener = playerListener;
            if (playerListener != null) {
                // The new listener's onStart fires after the previous listener's onStop from
                // stopPlayback.
                playerListener.onStart();
            }
            // prepareAsync returns at once, and playback begins in onPrepared. Only IOException is
            // caught here; on that failure the new listener receives onStop through stopPlayback.
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.setLooping(false);
                mediaPlayer.prepareAsync();
            } catch (IOException iOException) {
                iOException.printStackTrace();
                PlayerHolder.player.stopPlayback();
            }
        }
    }
    public static void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4322955)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4322955);
        } else {
            PlayerHolder.player.stopPlayback();
        }
    }
    /**
     * Returns whole seconds, truncated, so a position of 2999 ms gives 2. Returns 0 if the player
     * was never created or has been released.
     */
    public static int getCurrentPositionSeconds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6222446)) {
            return (Integer)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6222446);
        } else {
            int seconds;
            if (PlayerHolder.player.mediaPlayer == null) {
                seconds = 0;
            } else {
                seconds = PlayerHolder.player.mediaPlayer.getCurrentPosition();
                seconds /= 1000;
            }
            return seconds;
        }
    }
    private void attachToContext(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10349415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10349415);
        } else {
            // With the same context as last time, the lifecycle observer and the volume check are
            // skipped, so the same activity does not get a second observer.
            if (this.contextRef != null && this.contextRef.get() == context) {
                return;
            }
            // Only an AppCompatActivity context gets this handling. ON_STOP stops the track, and
            // ON_DESTROY removes the observer and releases the whole player.
            if (context instanceof AppCompatActivity) {
                Lifecycle lifecycle = ((AppCompatActivity)context).getLifecycle();
                lifecycle.addObserver(new LifecycleEventObserver(){

                    @Override
                    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
                        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this);
                            CelebrityAudioPlayer.dispatchReleasePlayer(CelebrityAudioPlayer.this);
                        } else if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
                            CelebrityAudioPlayer.dispatchStopPlayback(CelebrityAudioPlayer.this);
                        }
                    }

                });
            }
            if (this.contextRef != null) {
                this.contextRef.clear();
            }
            this.contextRef = new SoftReference<Context>(context);
            // requestAudioFocus also takes focus at this point. The volume hint is shown when the
            // music stream volume is below 5.
            if (this.requestAudioFocus(context).getStreamVolume(AudioManager.STREAM_MUSIC) < 5) {
                SnackbarUtils.showResource(context, R.string.movie_detail_audio_volume_tips);
            }
        }
    }
    private void stopPlayback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7276846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7276846);
        } else {
            // stop runs only while playing, but reset always follows, so the player is back in the
            // idle state where setDataSource is allowed.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
            }
            // Clearing the listener makes repeated stopPlayback calls skip onStop.
            if (this.listener != null) {
                this.listener.onStop();
                this.listener = null;
            }
            this.cancelProgressUpdates();
            if (this.audioManager != null) {
                this.audioManager.abandonAudioFocus(this);
                this.audioManager = null;
            }
        }
    }
    private void releasePlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8237372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8237372);
        } else {
            // Calls stopPlayback first so the listener, ticker and focus are cleaned up, then
            // frees the native player. The next play builds a new one through getMediaPlayer.
            this.stopPlayback();
            this.audioManager = null;
            if (this.contextRef != null) {
                this.contextRef.clear();
                this.contextRef = null;
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }
    }
    private void notifyFragments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3053650)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3053650);
        } else if (this.contextRef != null) {
            FragmentNotifier.notifyFragments(this.contextRef.get());
        }
    }
    @Override
    public final void onAudioFocusChange(int focusChange) {
        Object[] objArr = new Object[]{focusChange};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7625272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7625272);
        } else if (focusChange == -2 || focusChange == -1) {
            this.stopPlayback();
        }
    }
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Object[] objArr = new Object[]{mediaPlayer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13983597)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13983597);
        } else {
            this.stopPlayback();
        }
    }
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Object[] objArr = new Object[]{mediaPlayer, what, extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12559556)) {
            return (Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12559556);
        } else {
            // After stopping, the error snackbar appears only if the saved context can still be
            // reached. Returning false tells MediaPlayer the error was not handled.
            this.stopPlayback();
            Context context;
            if (this.contextRef != null && (context = this.contextRef.get()) != null) {
                SnackbarUtils.showResource(context, R.string.movie_detail_audio_play_error);
            }
            return false;
        }
    }
    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Object[] objArr = new Object[]{mediaPlayer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9085105)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9085105);
        } else {
            // getDuration can be zero or negative when the length is unknown, so the first
            // full-length report is skipped in that case. A duration of 30500 ms reports 30.
            int duration = mediaPlayer.getDuration();
            if (duration > 0 && this.listener != null) {
                PlayerListener playerListener = this.listener;
                playerListener.onTimeUpdate(duration / 1000);
            }
            mediaPlayer.start();
            // Focus may not be held yet: stopPlayback in play set audioManager to null, and
            // attachToContext skips its request when the context is unchanged. If focus is already
            // held, requestAudioFocus just returns the manager.
            if (this.contextRef != null) {
                Context context = this.contextRef.get();
                if (context != null) {
                    this.requestAudioFocus(context);
                }
            }
            this.startProgressUpdates();
        }
    }
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
    }
    private void startProgressUpdates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16483543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16483543);
        } else {
            // Cancels any earlier subscription first, so at most one ticker runs, then starts a
            // fresh count.
            this.cancelProgressUpdates();
            this.progressSubscription = this.progressTicks.subscribe(new CelebrityAudioProgressAction(this), new CelebrityAudioErrorAction(this));
        }
    }
    private void cancelProgressUpdates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6706299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6706299);
        } else if (this.progressSubscription != null && !this.progressSubscription.isUnsubscribed()) {
            this.progressSubscription.unsubscribe();
        }
    }

    // 每秒回调一次剩余播放秒数
    private void onProgressTick(Long tick) {
        Object[] objArr = new Object[]{tick};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2308507)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2308507);
        } else if (this.listener != null && this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            int duration = this.mediaPlayer.getDuration();
            int currentPosition = this.mediaPlayer.getCurrentPosition();
            PlayerListener playerListener = this.listener;
            playerListener.onTimeUpdate((duration - currentPosition) / 1000);
        }
    }

    private void onProgressError(Throwable throwable) {
        Object[] objArr = new Object[]{throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2004013)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2004013);
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect2, 346837)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect2, 346837);
        } else if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
            releasePlayer();
        }
    }

    public static void dispatchProgressTick(CelebrityAudioPlayer player, Long tick) {
        player.onProgressTick(tick);
    }

    public static void dispatchProgressError(CelebrityAudioPlayer player, Throwable throwable) {
        player.onProgressError(throwable);
    }

    public interface PlayerListener {
        void onStart();
        void onTimeUpdate(int seconds);
        void onStop();
    }
    /**
     * The player is created when PlayerHolder is first accessed, and class initialization ensures
     * this happens only once.
     */
    static final class PlayerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CelebrityAudioPlayer player;
        static {
            player = new CelebrityAudioPlayer();
        }
    }

    static final class FragmentNotifier {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static void notifyFragments(Context context) {
            Object[] objArr = new Object[]{context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 872668)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 872668);
            } else if (context instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity)context).getSupportFragmentManager().getFragments()) {
                    if (!(fragment instanceof MovieDetailFragment)) continue;
                    ((MovieDetailFragment)fragment).pauseTrailer();
                    break;
                }
            }
        }
    }

}
