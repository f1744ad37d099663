/*
 * Drives a video control bar: it shows duration, position and buffered progress, switches the play
 * and full-screen icons, and turns taps and seeks into VideoAction values on one subject. Player
 * events, handled on the main thread, drive most UI updates, while two Runnables refresh progress
 * and auto-hide the bar on a timer. attach must run first, since every view field and listener is
 * set up there and most methods return early while player or rootView is null. Touches never show
 * or hide the bar directly; the layer only requests it, then reacts when the player sends
 * controls-shown or controls-hidden events.
 */
package com.drarevel.android.video.layer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.util.Util;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.R;
import com.drarevel.android.video.action.DataSizeAction;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.DataSource;

import java.util.Formatter;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class ControlLayer implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, Layer {
    public int defaultLevel;
    public ImageButton nextButton;
    public View rootView;
    public PlayerView player;
    public int initialLevel;
    public boolean fullScreen;
    public ImageButton playButton;
    public ImageButton scaleButton;
    public TextView durationText;
    public TextView positionText;
    public SeekBar progressBar;
    public PublishSubject<VideoAction> actionSubject;
    /**
     * Auto-hide delay in milliseconds as passed to postDelayed; zero or less turns auto-hide off,
     * since scheduleHide then does nothing.
     */
    public int hideDelay;
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            emitHide();
        }
    };

    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * The formatter writes into formatBuilder, and the pair is reused for every time label instead
     * of allocating a buffer per update.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public ControlLayer(int delay) {
        initialLevel = 0;
        defaultLevel = 1;
        fullScreen = false;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        hideDelay = delay;
        actionSubject = PublishSubject.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_video_ctrl_view;
    }

    @Override
    public void attach(PlayerView player, View owner) {
        // rootView has to be set before the findView calls, which return null without it;
        // listeners are bound only after all views are found.
        this.player = player;
        this.rootView = owner;
        durationText = findView(R.id.ctrl_duration);
        positionText = findView(R.id.ctrl_position);
        playButton = findView(R.id.ctrl_playback);
        nextButton = findView(R.id.ctrl_next);
        progressBar = findView(R.id.ctrl_progress);
        scaleButton = findView(R.id.ctrl_scale);
        // Level 0 is both the paused icon and the non-full-screen icon, matching how onClick reads
        // the levels; seeking stays off until updateSeekEnabled sees a prepared player.
        playButton.setImageLevel(0);
        scaleButton.setImageLevel(0);
        progressBar.setEnabled(false);
        rootView.setOnTouchListener(this);
        player.setOnTouchListener(this);
        bindEvents();
        bindListeners();
    }

    private void bindEvents() {
        // Events are moved to the main thread because every branch below touches views.
        player.getPlayerEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
                    @Override
                    public void call(PlayerEvent event) {
                        handleEvent(event);
                    }

                    private void handleEvent(PlayerEvent event) {
                        // Entering full screen switches the layer into full-screen mode and
                        // leaving it out of it; the next button depends on that mode.
                        if (event == PlayerEvent.EventConstants.enterFullscreenEvent) {
                            setFullScreen(true);
                        } else if (event == PlayerEvent.EventConstants.exitFullscreenEvent) {
                            setFullScreen(false);
                        } else if (event == PlayerEvent.EventConstants.loadingEvent) {
                            refreshNextVisibility();
                        } else if (event == PlayerEvent.EventConstants.completedEvent) {
                            updateSeekEnabled();
                            updateProgress();
                        } else if (event == PlayerEvent.EventConstants.readyEvent) {
                            updateSeekEnabled();
                            updateProgress();
                        } else if (event instanceof PlayStateEvent) {
                            PlayStateEvent e = (PlayStateEvent) event;
                            ControlLayer.this.updatePlayIcon(e.playing, e.state);
                            updateProgress();
                        } else if (event == PlayerEvent.EventConstants.controlsShownEvent) {
                            rootView.setVisibility(View.VISIBLE);
                            updateSeekEnabled();
                            updateProgress();
                            scheduleHide();
                        } else if (event == PlayerEvent.EventConstants.controlsHiddenEvent) {
                            // Cancelling the pending hide keeps a stale hide action from firing
                            // while the bar is hidden.
                            rootView.setVisibility(View.GONE);
                            cancelTask(hideTask);
                        }
                    }
                }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        // share lets several subscribers receive the same actions from the one subject.
        return actionSubject.share();
    }

    private boolean isRootVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Redraws the labels and bar, then re-posts itself on player only while the player is attached
     * and the bar visible, so refreshing stops by itself once the bar is hidden.
     */
    public final void updateProgress() {
        if (player == null || rootView == null) return;
        long duration = player.getVideoDuration();
        long position = player.getVideoPosition();
        updateProgressUi(duration, position, player.getVideoBufferedPosition());
        cancelTask(progressTask);
        if (player.isPlayerAttached() && isRootVisible()) {
            // Refresh again within a second, or at the end of the video if that comes sooner
            long delayMillis = duration - position;
            if (delayMillis < 0) {
                delayMillis = 0;
            }
            if (delayMillis > 1000) {
                delayMillis = 1000;
            }
            player.postDelayed(progressTask, delayMillis);
        }
    }

    public final void updatePlayIcon(boolean playWhenReady, int state) {
        if (player == null || rootView == null) return;
        // Level 1 marks playing: playWhenReady must be set and state must not be 4, so in state 4
        // the paused icon shows and a tap leads to replay.
        boolean _ready = playWhenReady && state != 4;
        playButton.setImageLevel(_ready ? 1 : 0);
    }

    /**
     * Stores the mode for the next button and mirrors it in the scale icon, which onClick later
     * reads to pick the toggle direction.
     */
    public final void setFullScreen(boolean flag) {
        fullScreen = flag;
        if (scaleButton != null) {
            scaleButton.setImageLevel(flag ? 1 : 0);
        }
        refreshNextVisibility();
    }

    private void updateNextVisibility(boolean hasNext) {
        if (nextButton != null) {
            // The next button shows only when the current video has a successor and the layer is
            // in full-screen mode.
            nextButton.setVisibility(hasNext && fullScreen ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshNextVisibility() {
        if (player != null) {
            updateNextVisibility(player.getCurrentVideoInfo().hasNext);
        }
    }

    private void emitShow() {
        actionSubject.onNext(VideoAction.VideoActions.showControls);
    }

    public final void emitHide() {
        actionSubject.onNext(VideoAction.VideoActions.hideControls);
    }

    /**
     * The bar works in whole seconds: for duration 90500 and position 45300 ms, max becomes 90 and
     * progress 45, the remainders being dropped.
     */
    private void updateProgressUi(long duration, long position, long bufferPosition) {
        if (rootView == null) return;
        durationText.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        if (progressBar != null) {
            progressBar.setProgress((int) (position / 1000));
            progressBar.setSecondaryProgress((int) (bufferPosition / 1000));
            progressBar.setMax((int) (duration / 1000));
        }
    }

    public final void updateSeekEnabled() {
        if (rootView == null || player == null) return;
        // Seeking is allowed only once the player reports it is prepared.
        progressBar.setEnabled(player.isPrepared());
    }

    private void scheduleHide() {
        // Cancelling before posting makes repeated touches restart the countdown rather than stack
        // several hides.
        if (hideDelay > 0) {
            cancelTask(hideTask);
            postTask(hideTask, hideDelay);
        }
    }

    private void postTask(Runnable runnable, long delay) {
        // Posting and removing happen only while rootView is attached to a window; otherwise the
        // call is skipped without notice.
        if (rootView != null && ViewCompat.isAttachedToWindow(rootView)) {
            rootView.postDelayed(runnable, delay);
        }
    }

    private void cancelTask(Runnable runnable) {
        if (rootView != null && ViewCompat.isAttachedToWindow(rootView)) {
            rootView.removeCallbacks(runnable);
        }
    }

    private void bindListeners() {
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
        if (scaleButton != null) {
            scaleButton.setOnClickListener(this);
        }
    }

    private <T extends View> T findView(int resId) {
        // Unchecked cast: the assigned field's type decides T, so an id pointing at the wrong view
        // type fails with ClassCastException at the assignment.
        return rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            // The icon level doubles as the play state: level 0 means paused, so a tap asks for
            // play, or replay when the player state is 4; otherwise it asks for pause.
            boolean isPaused = playButton.getDrawable().getLevel() == 0;
            actionSubject.onNext(isPaused ?
                    (player.getPlayerState() == 4 ? VideoAction.VideoActions.replay : VideoAction.VideoActions.play)
                    : VideoAction.VideoActions.pause);
        } else if (v == nextButton) {
            actionSubject.onNext(VideoAction.VideoActions.next);
        } else if (v == scaleButton) {
            // Level 0 means not full screen, so the tap requests full screen; the mode itself
            // changes only when the player sends its full-screen event back.
            boolean isInitial = scaleButton.getDrawable().getLevel() == 0;
            actionSubject.onNext(isInitial ? VideoAction.VideoActions.fullScreen : VideoAction.VideoActions.exitFullScreen);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (positionText != null) {
            // Progress is in seconds; multiplying as long gives milliseconds for the label while
            // dragging, before any seek is sent.
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, progress * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The bar must not hide while the user is dragging the thumb.
        cancelTask(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleHide();
        // The seek target is sent in milliseconds, the bar's seconds times 1000, so seeks land on
        // whole seconds.
        actionSubject.onNext(new DataSizeAction(seekBar.getProgress() * 1000L));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the bar itself only restarts the auto-hide countdown.
        if (v == rootView) {
            scheduleHide();
        } else if (v == player && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (isRootVisible()) {
                emitHide();
            } else {
                emitShow();
            }
        }
        // Returning false leaves the event unconsumed so other touch handling still runs.
        return false;
    }
}
