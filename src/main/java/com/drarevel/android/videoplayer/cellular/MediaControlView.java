/*
 * A FrameLayout holding one inflated control panel with play, next and scale buttons, a seek bar
 * and time labels, shown on touch and hidden again by a delayed task. setPlayerView creates a
 * ProgressReporter whose onProgress callbacks update the labels and the bar in whole seconds. When
 * the user drags the bar, the player seeks, and the auto-hide is held off for the length of the
 * drag. The play button toggles playWhenReady on the player proxy, and the scale button flips
 * landscape mode on the FullScreenManager. Player actions take effect only after setPlayerView has
 * run.
 */
package com.drarevel.android.videoplayer.cellular;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Util;
import com.drarevel.android.video.R;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.FullScreenManager;
import com.drarevel.android.videoplayer.control.ProgressReporter;

import java.util.Formatter;
import java.util.Locale;

public final class MediaControlView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, FullScreenManager.FullScreenListener, ProgressReporter.ProgressListener, MuteListener {
    public FullScreenManager scaleController;
    public PlayerView playerView;
    public ProgressReporter progressTransceiver;
    public View.OnClickListener nextListener;

    public View controlPanel;
    public TextView durationText;
    public TextView positionText;
    public ImageButton playButton;
    public ImageButton nextButton;
    public ImageButton scaleButton;
    public SeekBar progressBar;
    public VisibilityListener visibilityListener;

    public int state = 0;
    public int nextState = 1;

    /**
     * Buffers reused by the hit test in onTouchEvent on every touch, rather than allocated each
     * time.
     */
    public int[] location = new int[2];
    public Rect hitRect = new Rect();

    /**
     * Posted by scheduleHide; it hides through setControlsVisible, so the visibility listener is
     * notified.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };
    /**
     * At the default of -1, scheduleHide never posts, so a shown panel stays up until it is hidden
     * explicitly.
     */
    public long showTimeout = -1L;
    public StringBuilder formatBuilder = new StringBuilder();
    /**
     * Util.getStringForTime writes its result into formatBuilder through this formatter, so the
     * two must share the buffer.
     */
    public Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * The only public constructor; the private chain passes null attributes and style 0 to
     * FrameLayout.
     */
    public MediaControlView(Context context) {
        this(context, null);
    }

    private MediaControlView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private MediaControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        controlPanel = createControlView(context);
        addView(controlPanel);
    }

    private View createControlView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View controlView = layoutInflater.inflate(R.layout.drarevel_video_ctrl_view, this, false);
        durationText = (TextView) controlView.findViewById(R.id.ctrl_duration);
        positionText = (TextView) controlView.findViewById(R.id.ctrl_position);
        playButton = (ImageButton) controlView.findViewById(R.id.ctrl_playback);
        nextButton = (ImageButton) controlView.findViewById(R.id.ctrl_next);
        progressBar = (SeekBar) controlView.findViewById(R.id.ctrl_progress);
        scaleButton = (ImageButton) controlView.findViewById(R.id.ctrl_scale);
        // The next and scale buttons start hidden; setNextButtonVisible and setScaleController
        // reveal them.
        scaleButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        // Image level 0 is the base state; level 1 is set later for mute on the play button and
        // for full screen on the scale button.
        playButton.setImageLevel(0);
        scaleButton.setImageLevel(0);
        progressBar.setEnabled(true);
        playButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        scaleButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        return controlView;
    }

    private void scheduleHide(long delayMs) {
        // Cancelling first means each call restarts the countdown rather than stacking hides.
        removeCallbacks(hideTask);
        // A delay of zero or less only cancels, which is how onStartTrackingTouch keeps the panel
        // up during a drag.
        if (delayMs > 0) {
            postDelayed(hideTask, delayMs);
        }
    }

    public boolean isShowing2() {
        return controlPanel.getVisibility() == VISIBLE;
    }

    private void setControlsVisible(boolean visible) {
        if (controlPanel == null)
            return;
        controlPanel.setVisibility(visible ? VISIBLE : GONE);
        // The listener is told on every call, even if the visibility did not change.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        if (visible) {
            // Hiding does not cancel a pending hideTask; if it runs later, it hides again and
            // notifies the listener again.
            scheduleHide(showTimeout);
        }
    }

    public void setShowTimeout(long showTimeout) {
        this.showTimeout = showTimeout;
    }

    public void show() {
        setControlsVisible(true);
    }

    public void hide() {
        setControlsVisible(false);
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (playButton != null) {
            playButton.setImageLevel(mute ? 1 : 0);
        }
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
        // A new reporter is created on each call, with this view added as its listener.
        progressTransceiver = new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver());
        progressTransceiver.addListener(this);
    }

    public ProgressReporter getProgressTransceiver() {
        return progressTransceiver;
    }

    public void setScaleController(FullScreenManager scaleController) {
        this.scaleController = scaleController;
        // Without a controller, the scale button stays hidden and no listener is added.
        if (scaleButton == null || scaleController == null)
            return;
        scaleButton.setVisibility(VISIBLE);
        // Syncs the button icon with the current landscape state before it listens for changes.
        onFullScreenChanged(scaleController.getLandscape(), false);
        scaleController.addListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event while the panel is shown hides it when the touch falls outside the panel,
        // and only restarts the timer when it falls inside. Any other event, including a down
        // event while the panel is hidden, shows the panel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isShowing2()) {
            controlPanel.getLocationOnScreen(location);
            // getLocationOnScreen and getRawX/getRawY both use screen coordinates, so the
            // rectangle and the touch point can be compared directly.
            hitRect.set(location[0], location[1], location[0] + controlPanel.getWidth(), location[1] + controlPanel.getHeight());
            if (!hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                setControlsVisible(false);
            } else {
                scheduleHide(showTimeout);
            }
        } else {
            setControlsVisible(true);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton && playerView != null) {
            // Sets playWhenReady to the opposite of isPlaying, so the same button both pauses and
            // resumes.
            playerView.getPlayerProxy().setPlayWhenReady(!playerView.getPlayerProxy().isPlaying());
        } else if (v == nextButton && nextListener != null) {
            nextListener.onClick(v);
        } else if (v == scaleButton && scaleController != null && playerView != null) {
            // The icon is not changed here; it changes only through onFullScreenChanged.
            boolean landscape = !scaleController.getLandscape();
            scaleController.setLandscapeMode(landscape);
        }
    }

    private void refreshTime(long duration, long position, long bufferedPosition) {
        if (durationText != null) {
            durationText.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if (positionText != null) {
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }

        if (progressBar != null) {
            // The bar works in whole seconds; for example, a position of 65400 ms gives progress
            // 65, and a duration of 185000 ms gives a maximum of 185.
            progressBar.setProgress((int) (position / 1000));
            progressBar.setSecondaryProgress((int) (bufferedPosition / 1000));
            progressBar.setMax((int) (duration / 1000));
        }
    }

    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
        refreshTime(duration, position, bufferedPosition);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps the setProgress calls in refreshTime from seeking; user
        // progress 65 seeks to 65000 ms.
        if (fromUser && playerView != null)
            playerView.getPlayerProxy().seekTo(1000L * progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide for the length of the drag.
        scheduleHide(-1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restarts the hide countdown once the drag ends.
        scheduleHide(showTimeout);
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen, boolean fullDevice) {
        if (scaleButton != null) {
            // Level 1 marks full screen; the second flag is not used here.
            scaleButton.setImageLevel(fullScreen ? 1 : 0);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setNextListener(View.OnClickListener nextClickListener) {
        this.nextListener = nextClickListener;
    }

    public void setNextButtonVisible(boolean visible) {
        if (nextButton != null)
            nextButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
