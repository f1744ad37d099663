/*
 * A FrameLayout of playback controls, inflated from exo_control_view, that drives an ExoPlayer
 * through play, pause, next and scale buttons and a SeekBar showing position, buffered position
 * and duration in whole seconds. One ComponentListener receives player events, seek-bar drags and
 * button clicks, and routes them either into the refresh methods (updatePlayPauseButton,
 * updateNavigation, updateProgress) or into a ControlDispatcher that performs play, pause and seek
 * on the player. Visibility is handled by show() and hide() plus an auto-hide deadline in
 * hideAtMs, which is posted as a delayed Runnable only while the view is attached to a window. The
 * refresh methods do nothing unless the view is both visible and attached, so show(),
 * onAttachedToWindow() and setPlayer() call updateAll() to catch up. Many methods begin with a
 * PatchProxy.isSupport check; when it reports a redirect, the call goes to
 * PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.sankuai.movie.player.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Formatter;
import java.util.Locale;

/**
 * A player must be supplied through setPlayer(); until then the bar and texts show zeros, and
 * button clicks only restart the hide countdown.
 */
public class ExoControlView extends FrameLayout {

    /**
     * Used when no dispatcher is set and restored by setControlDispatcher(null); it calls the
     * player directly and reports every action as handled.
     */
    public static final PlaybackControlView.ControlDispatcher DEFAULT_CONTROL_DISPATCHER;
    /**
     * Bounds of the scale drawable level; getScaleButtonLevel() only ever returns one of these two
     * values.
     */
    public static final int LEVEL_MIN = 0;
    public static final int LEVEL_MAX = 1;
    /**
     * Same value the constructor gives showTimeoutMs, though the constructor writes the literal
     * 3000 rather than reading this constant, so changing one leaves the other as it is.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 3000;
    /**
     * Static redirect slot passed to the PatchProxy calls of this class; the anonymous classes and
     * ComponentListener each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Stays null when a hotfix patch takes over the static initializer
        PlaybackControlView.ControlDispatcher defaultDispatcher = null;
        // The PatchProxy checks here and throughout share one shape: if isSupport reports a
        // redirect, accessDispatch runs instead of the body and, for methods with a result, its
        // boxed value is unboxed and returned.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5c16d0163c160042dde5e208493d948f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5c16d0163c160042dde5e208493d948f", new Class[0], Void.TYPE);
        } else {
            // Anonymous dispatcher that forwards each request straight to the player with no
            // checks of its own.
            defaultDispatcher = new PlaybackControlView.ControlDispatcher() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean dispatchSeekTo(ExoPlayer player, int windowIndex, long positionMs) {
                    if (PatchProxy.isSupport(new Object[]{player, new Integer(windowIndex), new Long(positionMs)}, this, changeQuickRedirect, false, "2ab8c483d227d4b0f4a1451944f3042f", new Class[]{ExoPlayer.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{player, new Integer(windowIndex), new Long(positionMs)}, this, changeQuickRedirect, false, "2ab8c483d227d4b0f4a1451944f3042f", new Class[]{ExoPlayer.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
                    }
                    // Returning true tells seekTo(int, long) the seek was handled, so it skips its
                    // own updateProgress() and leaves the refresh to player callbacks such as
                    // onPositionDiscontinuity.
                    player.seekTo(windowIndex, positionMs);
                    return true;
                }

                @Override
                public final boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady) {
                    if (PatchProxy.isSupport(new Object[]{player, new Byte(playWhenReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "07ce84a7ac7cd91e167b717f8f353ce6", new Class[]{ExoPlayer.class, Boolean.TYPE}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{player, new Byte(playWhenReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "07ce84a7ac7cd91e167b717f8f353ce6", new Class[]{ExoPlayer.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                    }
                    // No null check on player; the callers in this class that dispatch play or
                    // pause confirm a player is set first.
                    player.setPlayWhenReady(playWhenReady);
                    return true;
                }
            };
        }
        // Written from the local so the final static field receives exactly one assignment
        // whichever branch ran.
        DEFAULT_CONTROL_DISPATCHER = defaultDispatcher;
    }

    /**
     * Play and pause are shown alternately by updatePlayPauseButton(); either may be absent from
     * the layout, so each use checks for null.
     */
    private View pauseButton;
    private View playButton;
    /**
     * Its visibility follows the scale level and its enabled state follows hasNext, both applied
     * through setNextButtonEnabled().
     */
    private View nextButton;
    /**
     * The drawable's level on this button is the only stored scale state; no separate field
     * records it.
     */
    private ImageButton scaleButton;
    private TextView durationView;
    private TextView positionView;
    /**
     * Works in whole seconds: progress, secondary progress and max are milliseconds divided by
     * 1000, and drags are multiplied back by 1000.
     */
    private SeekBar timeBar;
    /**
     * Null until setPlayer(); componentListener is registered on the current player and removed
     * when it is replaced.
     */
    private ExoPlayer player;
    /**
     * setControlDispatcher maps null to DEFAULT_CONTROL_DISPATCHER, so callers can always reset to
     * the direct behaviour.
     */
    private PlaybackControlView.ControlDispatcher controlDispatcher;
    /**
     * One instance is the player listener, the seek-bar listener and the click listener of every
     * button.
     */
    private ComponentListener componentListener;
    /**
     * Mirrors window attachment; refreshes return early and no delayed Runnable is posted while it
     * is false.
     */
    private boolean isAttachedToWindow;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, updateProgress leaves
     * positionView alone so the text follows the thumb.
     */
    private boolean scrubbing;
    private int showTimeoutMs;
    /**
     * Uptime deadline for auto-hide, or the large negative sentinel when none is pending; it
     * survives detach so reattaching can resume the countdown. It starts at 0, not the sentinel,
     * so a view attached before any show() or hide() finds the deadline already passed and hides
     * itself.
     */
    private long hideAtMs;
    /**
     * Last value from setHasNext(); updateScaleButton reapplies it whenever it shows or hides the
     * next button.
     */
    private boolean hasNext;
    private OnVisibleChangedListener onVisibleChangedListener;
    private OnClickNext nextButtonListener;
    private ScaleButtonListener scaleButtonListener;
    // 控件事件监听
    private IButtonEventListener buttonEventListener;
    /**
     * Posted to rerun updateProgress on a timer while playback is active; removed on hide and
     * detach.
     */
    private Runnable updateProgressAction;
    /**
     * Posted at the auto-hide deadline to call hide(); removed on detach, during a drag and
     * whenever the countdown restarts.
     */
    private Runnable hideAction;
    /**
     * Scratch objects filled by Timeline.getWindow and getPeriod in updateNavigation, so a refresh
     * allocates nothing.
     */
    private Timeline.Period period;
    private Timeline.Window window;
    /**
     * Shared by updateProgress and onProgressChanged for Util.getStringForTime, which clears and
     * refills the builder on each call.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Kept only in source; nothing of it reaches the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleButtonLeve { }

    /**
     * Delegates to the two-argument constructor, which delegates to the three-argument one where
     * all setup happens.
     */
    public ExoControlView(Context context) {
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "01171a68dc844a67d1cc7730962da476", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "01171a68dc844a67d1cc7730962da476", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public ExoControlView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81ec28afdf3514932bc891088d9b380b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "81ec28afdf3514932bc891088d9b380b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Fields are initialised before the layout is inflated and before initListeners(), since
     * initListeners passes componentListener to the children and the Runnables must exist before
     * anything can post them.
     */
    public ExoControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "fd3f33cbb002cb6c7b1034fb75920a16", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "fd3f33cbb002cb6c7b1034fb75920a16", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.hasNext = false;
        // Each Runnable carries its own patch hook before calling back into the outer view.
        this.updateProgressAction = new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbde8e1b0dc4128068a00be5a98d9ad5", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbde8e1b0dc4128068a00be5a98d9ad5", new Class[0], Void.TYPE);
                } else {
                    ExoControlView.this.updateProgress();
                }
            }
        };
        this.hideAction = new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e10b6d7865ed2302c76ec3a4452040a8", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e10b6d7865ed2302c76ec3a4452040a8", new Class[0], Void.TYPE);
                } else {
                    ExoControlView.this.hide();
                }
            }
        };
        this.period = new Timeline.Period();
        this.window = new Timeline.Window();
        this.formatBuilder = new StringBuilder();
        // Locale.getDefault() is read once here, so later locale changes do not reach the time
        // texts.
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        // Auto-hide after three seconds by default; a value of zero or less set later through
        // setShowTimeoutMs turns auto-hide off.
        this.showTimeoutMs = 3000;
        this.componentListener = new ComponentListener();
        this.controlDispatcher = DEFAULT_CONTROL_DISPATCHER;
        // attachToRoot true adds the inflated children directly under this FrameLayout, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.exo_control_view, this, true);
        // This view takes focus only if no child does, so the play or pause button gets key focus
        // first.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Any of these ids may be absent from the layout; the field is then null and each use
        // guards against it.
        this.durationView = (TextView) findViewById(R.id.exo_duration);
        this.positionView = (TextView) findViewById(R.id.exo_position);
        this.playButton = findViewById(R.id.exo_play);
        this.pauseButton = findViewById(R.id.exo_pause);
        this.nextButton = findViewById(R.id.exo_next);
        this.timeBar = (SeekBar) findViewById(R.id.exo_progress);
        this.scaleButton = (ImageButton) findViewById(R.id.exo_scale);
        initListeners();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "416a036764d1fb1d109e2935b2b4a00d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "416a036764d1fb1d109e2935b2b4a00d", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        this.isAttachedToWindow = true;
        // Resumes a pending auto-hide: a deadline of 53,000 ms uptime seen on reattach at 51,500
        // posts hideAction after 1,500 ms, while a deadline already reached hides at once.
        if (this.hideAtMs != -9223372036854775807L) {
            long uptimeMillis = this.hideAtMs - SystemClock.uptimeMillis();
            if (uptimeMillis <= 0) {
                hide();
            } else {
                postDelayed(this.hideAction, uptimeMillis);
            }
        }
        // Refreshes were skipped while detached, so everything is brought up to date here; after
        // an immediate hide() these calls find the view hidden and return.
        updateAll();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c76151cd0e30e60c72c5c307688f6d01", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c76151cd0e30e60c72c5c307688f6d01", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        this.isAttachedToWindow = false;
        // Pending Runnables are removed so none runs against a detached view; hideAtMs is kept so
        // onAttachedToWindow can reschedule the hide.
        removeCallbacks(this.updateProgressAction);
        removeCallbacks(this.hideAction);
    }

    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "976743d6a2aff94a940316d5dbd51c21", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "976743d6a2aff94a940316d5dbd51c21", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // INVISIBLE and GONE both count as not visible.
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Only children present in the layout receive a listener; all share componentListener, which
     * tells them apart by identity.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cc007e59856fcc7afe24af9f33b3e72", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cc007e59856fcc7afe24af9f33b3e72", new Class[0], Void.TYPE);
            return;
        }
        if (this.pauseButton != null) {
            this.pauseButton.setOnClickListener(this.componentListener);
        }
        if (this.playButton != null) {
            this.playButton.setOnClickListener(this.componentListener);
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(this.componentListener);
        }
        if (this.timeBar != null) {
            this.timeBar.setOnSeekBarChangeListener(this.componentListener);
        }
        if (this.scaleButton != null) {
            this.scaleButton.setOnClickListener(this.componentListener);
        }
    }

    public void setScaleButtonListener(ScaleButtonListener scaleButtonListener) {
        this.scaleButtonListener = scaleButtonListener;
    }

    public void setOnVisibleChangedListener(OnVisibleChangedListener onVisibleChangedListener) {
        this.onVisibleChangedListener = onVisibleChangedListener;
    }

    public void setNextButtonListener(OnClickNext onClickNext) {
        this.nextButtonListener = onClickNext;
    }

    public void setHasNext(boolean hasNext) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d548170b02f8f2fca36b17d69cd50dc0", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d548170b02f8f2fca36b17d69cd50dc0", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.hasNext = hasNext;
        // The next button is visible only when the scale drawable is at level 1; its enabled state
        // and opacity follow hasNext.
        setNextButtonEnabled(hasNext, getScaleButtonLevel() == 1, this.nextButton);
    }

    public boolean getHasNext() {
        return this.hasNext;
    }

    public ExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Moves listener registration from the old player to the new one and refreshes; passing the
     * same player does nothing, and passing null detaches so the next refresh shows zeros.
     */
    public void setPlayer(ExoPlayer player) {
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, false, "d46a54d00e7ad2c8b900b93b865124d5", new Class[]{ExoPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, false, "d46a54d00e7ad2c8b900b93b865124d5", new Class[]{ExoPlayer.class}, Void.TYPE);
        } else if (this.player != player) {
            if (this.player != null) {
                this.player.removeListener(this.componentListener);
            }
            this.player = player;
            if (player != null) {
                player.addListener(this.componentListener);
            }
            updateAll();
        }
    }

    /**
     * Order matters: updateNavigation may call hide() during an ad period, after which
     * updateProgress finds the view invisible and returns without scheduling a timer.
     */
    private void updateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edf6645809bf3abb6479c04778063834", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edf6645809bf3abb6479c04778063834", new Class[0], Void.TYPE);
            return;
        }
        updatePlayPauseButton();
        updateNavigation();
        updateProgress();
    }

    /**
     * Restarts the auto-hide countdown: with showTimeoutMs 3000 at uptime 50,000, hideAtMs becomes
     * 53,000 and hideAction is posted for 3000 ms if attached. If detached, only the deadline is
     * stored for onAttachedToWindow. A timeout of zero or less cancels auto-hide by writing the
     * sentinel.
     */
    private void hideAfterTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf64523b71b74ae0b7fbe4b7e0e91cbc", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf64523b71b74ae0b7fbe4b7e0e91cbc", new Class[0], Void.TYPE);
            return;
        }
        removeCallbacks(this.hideAction);
        if (this.showTimeoutMs > 0) {
            this.hideAtMs = SystemClock.uptimeMillis() + this.showTimeoutMs;
            if (this.isAttachedToWindow) {
                postDelayed(this.hideAction, this.showTimeoutMs);
            }
            return;
        }
        this.hideAtMs = -9223372036854775807L;
    }

    /**
     * Shows the controls, telling the listener View.VISIBLE (0), then refreshes and focuses play
     * or pause; whether or not the view was already visible, the hide countdown restarts.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d447ad7d907d22569c4ffc0551eeacba", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d447ad7d907d22569c4ffc0551eeacba", new Class[0], Void.TYPE);
            return;
        }
        // Refresh and focus happen only on the hidden-to-visible change, so repeated calls just
        // extend the deadline.
        if (!isVisible()) {
            setVisibility(View.VISIBLE);
            if (this.onVisibleChangedListener != null) {
                this.onVisibleChangedListener.onVisibleChanged(0);
            }
            updateAll();
            requestPlayPauseFocus();
        }
        hideAfterTimeout();
    }

    /**
     * Does nothing when already hidden, so the listener hears View.GONE (8) once per change.
     */
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6229e3321c72eb3caf25605e1aee16d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6229e3321c72eb3caf25605e1aee16d", new Class[0], Void.TYPE);
        } else if (isVisible()) {
            // All pending refresh and hide callbacks are dropped and hideAtMs is
            // reset, so nothing fires while hidden.
            setVisibility(View.GONE);
            if (this.onVisibleChangedListener != null) {
                this.onVisibleChangedListener.onVisibleChanged(8);
            }
            removeCallbacks(this.updateProgressAction);
            removeCallbacks(this.hideAction);
            this.hideAtMs = -9223372036854775807L;
        }
    }

    /**
     * Writes duration, position and buffered position to the texts and bar, then reschedules
     * itself; it returns early unless visible and attached, so no timer runs while hidden.
     */
    private void updateProgress() {
        long duration;
        int playbackState;
        long bufferedPosition;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5de6085687331eb332270da3c0e270d5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5de6085687331eb332270da3c0e270d5", new Class[0], Void.TYPE);
        } else if (isVisible() && this.isAttachedToWindow) {
            // Without a player all three values are zero.
            long position = 0;
            if (this.player != null) {
                position = this.player.getCurrentPosition();
                bufferedPosition = this.player.getBufferedPosition();
                duration = this.player.getDuration();
            } else {
                duration = 0;
                bufferedPosition = 0;
            }
            if (this.durationView != null) {
                this.durationView.setText(Util.getStringForTime(this.formatBuilder, this.formatter, duration));
            }
            // While scrubbing, the text keeps the thumb position written by onProgressChanged.
            if (this.positionView != null && !this.scrubbing) {
                this.positionView.setText(Util.getStringForTime(this.formatBuilder, this.formatter, position));
            }
            if (this.timeBar != null) {
                // Truncates to whole seconds: position 12,850 ms gives progress 12 and buffered
                // 30,400 ms gives 30.
                this.timeBar.setProgress((int) (position / 1000));
                this.timeBar.setSecondaryProgress((int) (bufferedPosition / 1000));
                this.timeBar.setMax((int) (duration / 1000));
            }
            // Any queued run is removed first so at most one refresh is pending.
            removeCallbacks(this.updateProgressAction);
            if (this.player == null) {
                // A missing player counts as 1, STATE_IDLE, which stops the timer; this also
                // ensures player is non-null inside the branch below.
                playbackState = 1;
            } else {
                playbackState = this.player.getPlaybackState();
            }
            // Reschedules only outside STATE_IDLE (1) and STATE_ENDED (4), so buffering and paused
            // states still tick once per second.
            if (playbackState != 1 && playbackState != 4) {
                long delayMs = 1000;
                // While actually playing (STATE_READY, 3, with playWhenReady) the next tick aims
                // at the next whole second: position 12,300 gives 700 ms, while 12,850 gives 150,
                // below 200, so 1,150 ms is used instead of a near-immediate rerun.
                if (this.player.getPlayWhenReady() && playbackState == 3) {
                    delayMs = 1000 - (position % 1000);
                    if (delayMs < 200) {
                        delayMs += 1000;
                    }
                }
                postDelayed(this.updateProgressAction, delayMs);
            }
        }
    }

    /**
     * Seeks within the player's current window; the player must be set here because
     * getCurrentWindowIndex() is called on it.
     */
    private void seekTo(long positionMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionMs)}, this, changeQuickRedirect, false, "3f63fd2399bdb4e1ca1ff934368c494e", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionMs)}, this, changeQuickRedirect, false, "3f63fd2399bdb4e1ca1ff934368c494e", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        seekTo(this.player.getCurrentWindowIndex(), positionMs);
    }

    /**
     * If the dispatcher declines the seek by returning false, the bar is refreshed so the thumb
     * snaps back to the player's real position.
     */
    private void seekTo(int windowIndex, long positionMs) {
        if (PatchProxy.isSupport(new Object[]{new Integer(windowIndex), new Long(positionMs)}, this, changeQuickRedirect, false, "597d66864de92eaa268337c0d5642a1e", new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(windowIndex), new Long(positionMs)}, this, changeQuickRedirect, false, "597d66864de92eaa268337c0d5642a1e", new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else if (!this.controlDispatcher.dispatchSeekTo(this.player, windowIndex, positionMs)) {
            updateProgress();
        }
    }

    /**
     * Delegates entirely to nextButtonListener; the player is not touched, and with no listener
     * the request is dropped.
     */
    private void next() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e348e9cd039405618a314d169b5ce2c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e348e9cd039405618a314d169b5ce2c", new Class[0], Void.TYPE);
        } else if (this.nextButtonListener != null) {
            this.nextButtonListener.onClickNext();
        }
    }

    /**
     * Shows play while playWhenReady is false and pause while it is true, treating a missing
     * player as not playing. If the button being hidden holds focus, focus moves to the one being
     * shown so key navigation is not lost.
     */
    private void updatePlayPauseButton() {
        boolean requestFocus;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b433bd0d9fcb25eb1c53f0e6c0be756d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b433bd0d9fcb25eb1c53f0e6c0be756d", new Class[0], Void.TYPE);
        } else if (isVisible() && this.isAttachedToWindow) {
            boolean playing = this.player != null && this.player.getPlayWhenReady();
            if (this.playButton != null) {
                // Example: playing with the play button focused means play is about to become
                // GONE, so focus must move to pause.
                requestFocus = playing && this.playButton.isFocused();
                this.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
            } else {
                requestFocus = false;
            }
            if (this.pauseButton != null) {
                requestFocus |= !playing && this.pauseButton.isFocused();
                this.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
            }
            if (requestFocus) {
                requestPlayPauseFocus();
            }
        }
    }

    /**
     * Focuses the button matching the state: play when paused or without a player, pause when
     * playing.
     */
    private void requestPlayPauseFocus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1d9ad48908229df643c65950aa251ee", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1d9ad48908229df643c65950aa251ee", new Class[0], Void.TYPE);
            return;
        }
        boolean playing = this.player != null && this.player.getPlayWhenReady();
        if (!playing && this.playButton != null) {
            this.playButton.requestFocus();
        } else if (playing && this.pauseButton != null) {
            this.pauseButton.requestFocus();
        }
    }

    /**
     * Enables the seek bar only for a seekable current window of a non-empty timeline; no player
     * or an empty timeline leaves it disabled.
     */
    private void updateNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c67885d3c15b4edfe62e28d10fc3f48f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c67885d3c15b4edfe62e28d10fc3f48f", new Class[0], Void.TYPE);
        } else if (isVisible() && this.isAttachedToWindow) {
            Timeline timeline = this.player != null ? this.player.getCurrentTimeline() : null;
            boolean haveNonEmptyTimeline = timeline != null && !timeline.isEmpty();
            boolean isSeekable = false;
            if (haveNonEmptyTimeline) {
                // Fills the reusable window object for the current index; its isSeekable flag
                // drives the bar.
                timeline.getWindow(this.player.getCurrentWindowIndex(), this.window);
                isSeekable = this.window.isSeekable;
                // Hides the controls while the current period is an ad. Because
                // updateAll() runs inside show(), this can undo a show().
                if (timeline.getPeriod(this.player.getCurrentPeriodIndex(), this.period).isAd) {
                    hide();
                }
            }
            if (this.timeBar != null) {
                this.timeBar.setEnabled(isSeekable);
            }
        }
    }

    /**
     * Both callers pass nextButton as the view. A disabled button stays visible when level allows
     * but drops to 70 percent opacity.
     */
    private void setNextButtonEnabled(boolean enabled, boolean visible, View view) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Byte(visible ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, "1819c23e82d8dbaf03727cfffbbf88e2", new Class[]{Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Byte(visible ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, "1819c23e82d8dbaf03727cfffbbf88e2", new Class[]{Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE);
        } else if (view != null) {
            view.setEnabled(enabled);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            view.setAlpha(enabled ? 1.0f : 0.7f);
        }
    }

    /**
     * Handled keys are play/pause toggle, play, pause and next; other keys are left to the caller.
     */
    private static boolean isHandledMediaKey(int keyCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode)}, null, changeQuickRedirect, true, "fa03f66953efffa80d304d2733853e26", new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode)}, null, changeQuickRedirect, true, "fa03f66953efffa80d304d2733853e26", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT;
    }

    /**
     * Acts only on ACTION_DOWN yet returns true for handled keys on both down and up, so the up
     * event is consumed too, and each handled event calls show(), restarting the countdown.
     * Returns false without a player or for other keys.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{keyEvent}, this, changeQuickRedirect, false, "0ace7143afba9fb268078030bd3e330b", new Class[]{KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyEvent}, this, changeQuickRedirect, false, "0ace7143afba9fb268078030bd3e330b", new Class[]{KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        int keyCode = keyEvent.getKeyCode();
        if (this.player == null || !isHandledMediaKey(keyCode)) {
            return false;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Toggles from the player's current playWhenReady through the dispatcher.
                    this.controlDispatcher.dispatchSetPlayWhenReady(this.player, !this.player.getPlayWhenReady());
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    // Next goes to nextButtonListener, not to the dispatcher.
                    next();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    this.controlDispatcher.dispatchSetPlayWhenReady(this.player, true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    this.controlDispatcher.dispatchSetPlayWhenReady(this.player, false);
                    break;
                default:
                    break;
            }
        }
        show();
        return true;
    }

    public void setControlDispatcher(PlaybackControlView.ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? DEFAULT_CONTROL_DISPATCHER : controlDispatcher;
    }

    /**
     * No validation; zero or negative turns off auto-hide the next time hideAfterTimeout runs.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public int getShowTimeoutMs() {
        return this.showTimeoutMs;
    }

    /**
     * Sets the scale drawable to the given level when it differs, then shows the next button only
     * for level 1, keeping hasNext as its enabled state. Nothing happens when the button or its
     * drawable is missing.
     */
    public void updateScaleButton(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "24c6b5f102a2c732d2ece24e9026c03a", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "24c6b5f102a2c732d2ece24e9026c03a", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.scaleButton != null && this.scaleButton.getDrawable() != null) {
            if (getScaleButtonLevel() != level) {
                this.scaleButton.getDrawable().setLevel(level);
            }
            setNextButtonEnabled(this.hasNext, level == 1, this.nextButton);
        }
    }

    /**
     * Reports 1 only when the drawable's level is exactly 1; any other level, or a missing button
     * or drawable, reads as 0.
     */
    public int getScaleButtonLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b5c08df7adb17ecd89c17dd42811652", new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b5c08df7adb17ecd89c17dd42811652", new Class[0], Integer.TYPE)).intValue();
        }
        return (this.scaleButton == null || this.scaleButton.getDrawable() == null || this.scaleButton.getDrawable().getLevel() != 1) ? 0 : 1;
    }

    public void setButtonEventListener(IButtonEventListener buttonEventListener) {
        this.buttonEventListener = buttonEventListener;
    }

    /**
     * Called after user actions: play and pause after the dispatcher call, scale after the scale
     * listener, and seekBarDragged at the end of a drag before the seek.
     */
    public interface IButtonEventListener {

        void scaleButtonClick();

        void pauseButtonClick();

        void playButtonClick();

        void seekBarDragged();
    }

    /**
     * Player callbacks refresh only the parts they affect; the seek-bar and click callbacks
     * restart the hide countdown when they finish.
     */
    private final class ComponentListener implements ExoPlayer.EventListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ComponentListener() {
            if (PatchProxy.isSupportConstructor(new Object[]{ExoControlView.this}, this, changeQuickRedirect, false, "00ea6c9d117ae7162d24269d100e4546", new Class[]{ExoControlView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ExoControlView.this}, this, changeQuickRedirect, false, "00ea6c9d117ae7162d24269d100e4546", new Class[]{ExoControlView.class}, Void.TYPE);
            }
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (PatchProxy.isSupport(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "ea9c86c66ee62a68bab81241ac47cb21", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "ea9c86c66ee62a68bab81241ac47cb21", new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Both the button choice and the timer cadence depend on playWhenReady and playback
            // state.
            ExoControlView.this.updatePlayPauseButton();
            ExoControlView.this.updateProgress();
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, Object manifest) {
            if (PatchProxy.isSupport(new Object[]{timeline, manifest}, this, changeQuickRedirect, false, "844b278548ff36d66b939ee11674071b", new Class[]{Timeline.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{timeline, manifest}, this, changeQuickRedirect, false, "844b278548ff36d66b939ee11674071b", new Class[]{Timeline.class, Object.class}, Void.TYPE);
                return;
            }
            // A new timeline can change seekability, ad status and duration.
            ExoControlView.this.updateNavigation();
            ExoControlView.this.updateProgress();
        }

        @Override
        public final void onPositionDiscontinuity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62c76f956d78c5e2c125d077397f7a34", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62c76f956d78c5e2c125d077397f7a34", new Class[0], Void.TYPE);
                return;
            }
            // A seek or period change moves the position and may land in an ad period.
            ExoControlView.this.updateNavigation();
            ExoControlView.this.updateProgress();
        }

        /**
         * These events change nothing the controls display, so they are ignored.
         */
        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public final void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4531426d8ed1987c4c361b52bb9b5cc1", new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4531426d8ed1987c4c361b52bb9b5cc1", new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            } else if (ExoControlView.this.positionView != null) {
                ExoControlView.this.positionView.setText(Util.getStringForTime(ExoControlView.this.formatBuilder, ExoControlView.this.formatter, progress * 1000L));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, "cc9ca6ac3c622134e2bf7096fc2ffebe", new Class[]{SeekBar.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, "cc9ca6ac3c622134e2bf7096fc2ffebe", new Class[]{SeekBar.class}, Void.TYPE);
                return;
            }
            // The pending hide is cancelled so the controls stay up during a drag; hideAtMs keeps
            // its old value until onStopTrackingTouch restarts the countdown.
            ExoControlView.this.removeCallbacks(ExoControlView.this.hideAction);
            ExoControlView.this.scrubbing = true;
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, "ab8f4723299de8505f6373d24575e31d", new Class[]{SeekBar.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, "ab8f4723299de8505f6373d24575e31d", new Class[]{SeekBar.class}, Void.TYPE);
                return;
            }
            // Notifies the drag listener, seeks to the thumb's second (progress 12 seeks to 12,000
            // ms) and restarts auto-hide.
            if (ExoControlView.this.scrubbing && ExoControlView.this.buttonEventListener != null) {
                ExoControlView.this.buttonEventListener.seekBarDragged();
            }
            // Cleared before seeking so the refresh that follows a declined seek can write the
            // position text again.
            ExoControlView.this.scrubbing = false;
            ExoControlView.this.seekTo(seekBar.getProgress() * 1000L);
            ExoControlView.this.hideAfterTimeout();
        }

        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2c616073d336f1b5064f5b8655ef183c", new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2c616073d336f1b5064f5b8655ef183c", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Clicks are ignored without a player, but the hide countdown below restarts on every
            // click regardless.
            if (ExoControlView.this.player != null) {
                if (ExoControlView.this.nextButton == view) {
                    ExoControlView.this.next();
                } else if (ExoControlView.this.playButton == view) {
                    ExoControlView.this.controlDispatcher.dispatchSetPlayWhenReady(ExoControlView.this.player, true);
                    if (ExoControlView.this.buttonEventListener != null) {
                        ExoControlView.this.buttonEventListener.playButtonClick();
                    }
                } else if (ExoControlView.this.pauseButton == view) {
                    ExoControlView.this.controlDispatcher.dispatchSetPlayWhenReady(ExoControlView.this.player, false);
                    if (ExoControlView.this.buttonEventListener != null) {
                        ExoControlView.this.buttonEventListener.pauseButtonClick();
                    }
                } else if (ExoControlView.this.scaleButton == view) {
                    if (ExoControlView.this.scaleButtonListener != null) {
                        // XOR with 1 flips the level, so 0 requests 1 and 1 requests 0; the
                        // drawable is not changed here, updateScaleButton does that.
                        ExoControlView.this.scaleButtonListener.onScaleClick(ExoControlView.this.getScaleButtonLevel() ^ 1);
                    }
                    if (ExoControlView.this.buttonEventListener != null) {
                        ExoControlView.this.buttonEventListener.scaleButtonClick();
                    }
                }
            }
            ExoControlView.this.hideAfterTimeout();
        }
    }

    /**
     * Receives next requests from both the next button and the media next key.
     */
    public interface OnClickNext {
        void onClickNext();
    }

    /**
     * Given View.VISIBLE (0) from show() and View.GONE (8) from hide().
     */
    public interface OnVisibleChangedListener {
        void onVisibleChanged(int visibility);
    }

    /**
     * Receives the requested level, already flipped from the current one.
     */
    public interface ScaleButtonListener {
        void onScaleClick(int level);
    }
}
