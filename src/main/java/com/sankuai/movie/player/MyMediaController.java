/*
 * A video control bar built on the platform MediaController. It adds a pause/play button, an
 * optional next button, a scale button that asks a listener to switch orientation, and a seek bar
 * with elapsed and total time labels. A WeakHandler subclass drives two messages: 1 hides the bar
 * and 2 refreshes progress, rescheduling itself about once a second while the bar is visible and
 * the player is playing. show and hide report the resulting visibility to a ControllerInterface,
 * and key events are turned into play, pause, seek-free show or hide actions. Each method first
 * checks changeQuickRedirect and, when PatchProxy.isSupport agrees, hands the call to PatchProxy
 * instead of running its own body.
 */
package com.sankuai.movie.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.WeakHandler;

import java.lang.reflect.Field;

public class MyMediaController extends MediaController {
    /**
     * Shared by every method's guard; while it is null each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message codes for the handler: 1 hides the bar and 2 refreshes the progress views; the
     * handler and callers use the literal values.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * The default hide delay in ms.
     */
    private static final int sDefaultTimeout = 5000;
    /**
     * Set only by setAnchorView; show and hide skip their extra work while it is null.
     */
    private View mAnchor;
    /**
     * Starts at 0, which isLandscape reports as true; the scale button flips between 0 and 1.
     */
    private int mCurrentOrientation;
    private TextView mCurrentTime;
    /**
     * True while the user drags the seek bar; setProgress returns 0 without touching the views,
     * and the progress tick is not rescheduled.
     */
    private boolean mDragging;
    private TextView mEndTime;
    /**
     * Inner frame created once below API 18 and reused as the anchor on later setAnchorView calls.
     */
    private FrameLayout mLocationView;
    private ImageButton mNextButton;
    private ImageButton mPauseButton;
    private MediaController.MediaPlayerControl mPlayer;
    private SeekBar mProgress;
    private View mRoot;
    private ImageButton mScaleButton;
    /**
     * Remembered so initControllerView can apply it to a button inflated after setShowNextButton
     * was called.
     */
    private boolean mShowNextButton;
    private ControllerInterface onControllerInterface;
    private OrientationChangeListener onOrientationChange;
    /**
     * Set on pauses made by doPauseResume or the pause/stop keys, cleared on its resumes and by
     * reset(); updatePausePlay reads it to pick the icon.
     */
    private boolean isPause = false;
    /**
     * When false, show does nothing and setShowController hides the bar at once.
     */
    private boolean mShowController = true;
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Maps the 0..1000 seek bar onto the media duration; e.g. a 120000 ms video at progress
        // 250 seeks to 120000 * 250 / 1000 = 30000 ms. The long cast keeps the product from
        // overflowing int on long videos.
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Boolean(fromuser)}, this, changeQuickRedirect, false, 782)) {
                // Only user drags seek; updates made by setProgress arrive with fromuser false and
                // are ignored, so refreshing the bar never seeks.
                if (fromuser) {
                    long newposition = (((long) MyMediaController.this.mPlayer.getDuration()) * ((long) progress)) / 1000;
                    MyMediaController.this.mPlayer.seekTo((int) newposition);
                    if (MyMediaController.this.mCurrentTime != null) {
                        MyMediaController.this.mCurrentTime.setText(TimeFormatUtils.formatDuration((int) newposition, true));
                        return;
                    }
                    return;
                }
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{seekBar, new Integer(progress), new Boolean(fromuser)}, this, changeQuickRedirect, false, 782);
        }

        public final void onStartTrackingTouch(SeekBar bar) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bar}, this, changeQuickRedirect, false, 781)) {
                // Keeps the bar up for an hour while dragging. mDragging is set before message 2
                // is sent, so when it runs setProgress returns early and the tick is not
                // rescheduled, pausing refresh during the drag.
                MyMediaController.this.show(3600000);
                MyMediaController.this.mDragging = true;
                MyMediaController.this.handler.removeMessages(2);
                MyMediaController.this.handler.sendEmptyMessage(2);
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{bar}, this, changeQuickRedirect, false, 781);
        }

        public final void onStopTrackingTouch(SeekBar bar) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bar}, this, changeQuickRedirect, false, 783)) {
                // Cleared first so setProgress reads the player again; then the normal 5 s
                // fade-out is restored and the tick restarted.
                MyMediaController.this.mDragging = false;
                MyMediaController.this.setProgress();
                MyMediaController.this.updatePausePlay();
                MyMediaController.this.show(sDefaultTimeout);
                MyMediaController.this.handler.removeMessages(2);
                MyMediaController.this.handler.sendEmptyMessage(2);
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{bar}, this, changeQuickRedirect, false, 783);
        }
    };
    private Context mContext;
    private View.OnClickListener mNextListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onClick(View v) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 784)) {
                // No listener means the next button does nothing.
                if (MyMediaController.this.onControllerInterface != null) {
                    MyMediaController.this.onControllerInterface.onNextClick();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 784);
        }
    };
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onClick(View v) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 779)) {
                // Every tap resets the 5 s fade-out after toggling playback.
                MyMediaController.this.doPauseResume();
                MyMediaController.this.show(MyMediaController.sDefaultTimeout);
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 779);
        }
    };
    /**
     * One handler per controller; it reaches the controller through WeakHandler's target.
     */
    private Handler handler = new ControllerHandler(this);

    /**
     * Unlike the one-argument constructor, this one leaves the window flags unchanged.
     */
    public MyMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyMediaController(Context context) {
        super(context);
        this.mContext = context;
        changeWindowFlag();
    }

    // Makes the controller window non-focusable so it does not take input focus from the video
    private void changeWindowFlag() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 667)) {
            try {
                // Looks up the field on the direct superclass of the runtime class; failures are
                // printed and the flags are left as they were.
                Field field = getClass().getSuperclass().getDeclaredField("mDecorLayoutParams");
                if (field != null) {
                    field.setAccessible(true);
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) field.get(this);
                    // Clears one flag bit and sets another on the superclass's layout params
                    // object in place.
                    params.flags = (params.flags & -131073) | 8;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 667);
        }
    }

    public void setOnOrientationChange(OrientationChangeListener onOrientationChange2) {
        this.onOrientationChange = onOrientationChange2;
    }

    public void setOnControllerInterface(ControllerInterface onControllerInterface2) {
        this.onControllerInterface = onControllerInterface2;
    }

    protected View makeControllerView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 668)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 668);
        }
        // The listener is called before inflation, so setOnControllerInterface must be called
        // before the superclass asks for this view.
        this.onControllerInterface.onPrepareControllerView();
        // Inflated without a parent; the superclass attaches the returned root.
        this.mRoot = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.media_controll_layout, null);
        initControllerView(this.mRoot);
        return this.mRoot;
    }

    /**
     * Can be called before or after inflation: the flag is stored, and the button is updated only
     * once it exists.
     */
    public void setShowNextButton(boolean showNextButton) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(showNextButton)}, this, changeQuickRedirect, false, 669)) {
            this.mShowNextButton = showNextButton;
            if (this.mNextButton != null) {
                if (this.mShowNextButton) {
                    this.mNextButton.setVisibility(View.VISIBLE);
                } else {
                    this.mNextButton.setVisibility(View.GONE);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showNextButton)}, this, changeQuickRedirect, false, 669);
        }
    }

    private void initControllerView(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 670)) {
            // Each view is looked up by id, and the pause, next and progress views tolerate being
            // absent from the layout.
            this.mPauseButton = (ImageButton) view.findViewById(R.id.pause);
            if (this.mPauseButton != null) {
                this.mPauseButton.requestFocus();
                this.mPauseButton.setOnClickListener(this.mPauseListener);
            }
            this.mNextButton = (ImageButton) view.findViewById(R.id.next);
            if (this.mNextButton != null) {
                this.mNextButton.requestFocus();
                this.mNextButton.setOnClickListener(this.mNextListener);
            }
            // Applies a next-button choice made before the view was inflated.
            setShowNextButton(this.mShowNextButton);
            this.mProgress = (SeekBar) view.findViewById(R.id.mediacontroller_progress);
            if (this.mProgress != null) {
                if (this.mProgress instanceof SeekBar) {
                    this.mProgress.setOnSeekBarChangeListener(this.mSeekListener);
                }
                // Progress is kept in per-mille; onProgressChanged and setProgress both scale by
                // 1000 against this max.
                this.mProgress.setMax(1000);
            }
            this.mScaleButton = (ImageButton) view.findViewById(R.id.scale);
            this.mScaleButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View v) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 850)) {
                        // Flips 1 to 0 and anything else to 1, then only asks the listener;
                        // mCurrentOrientation changes when setOrientation is called back.
                        int orientation = MyMediaController.this.mCurrentOrientation == 1 ? 0 : 1;
                        if (MyMediaController.this.onOrientationChange != null) {
                            MyMediaController.this.onOrientationChange.onOrientationChanged(orientation);
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 850);
                    }
                }
            });
            this.mEndTime = (TextView) view.findViewById(R.id.time);
            this.mCurrentTime = (TextView) view.findViewById(R.id.time_current);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 670);
    }

    public boolean isLandscape() {
        return this.mCurrentOrientation == 0;
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int i);
    }

    /**
     * Does nothing when the value is unchanged; otherwise 0 shows the scale_min icon and 1 the
     * scale_max icon, and other values only store the number.
     */
    public void setOrientation(int orientation) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 671)) {
            if (this.mCurrentOrientation != orientation) {
                this.mCurrentOrientation = orientation;
                if (this.mCurrentOrientation == 0) {
                    if (this.mScaleButton != null) {
                        this.mScaleButton.setImageResource(R.drawable.scale_min);
                    }
                } else if (this.mCurrentOrientation == 1 && this.mScaleButton != null) {
                    this.mScaleButton.setImageResource(R.drawable.scale_max);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 671);
        }
    }

    /**
     * Returns the current position in ms, or 0 with no player or during a drag; the handler uses
     * the result to time the next tick.
     */
    private int setProgress() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 672)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 672)).intValue();
        }
        if (this.mPlayer == null || this.mDragging) {
            return 0;
        }
        int position = this.mPlayer.getCurrentPosition();
        int duration = this.mPlayer.getDuration();
        if (this.mProgress != null) {
            // Skips the bar update when duration is 0 or negative to avoid dividing by zero; e.g.
            // position 30000 of 120000 gives progress 250.
            if (duration > 0) {
                this.mProgress.setProgress((int) ((((long) position) * 1000) / ((long) duration)));
            }
            // Buffer percentage is scaled to per-mille, e.g. 45 becomes 450 of 1000.
            this.mProgress.setSecondaryProgress(this.mPlayer.getBufferPercentage() * 10);
        }
        if (this.mEndTime != null) {
            // The end label is prefixed with a slash so the two labels read as elapsed over total.
            this.mEndTime.setText("/" + TimeFormatUtils.formatDuration(duration, true));
        }
        if (this.mCurrentTime == null) {
            return position;
        }
        this.mCurrentTime.setText(TimeFormatUtils.formatDuration(position, true));
        return position;
    }

    /**
     * Keeps its own reference because the overrides here need the player.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, false, 673)) {
            super.setMediaPlayer(player);
            this.mPlayer = player;
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{player}, this, changeQuickRedirect, false, 673);
    }

    /**
     * Called after every play state change and on show, so the icon follows both isPause and the
     * player.
     */
    private void updatePausePlay() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 674)) {
            if (this.mPlayer != null && this.mPauseButton != null) {
                MediaController.MediaPlayerControl mediaPlayerControl = this.mPlayer;
                // The play icon appears only when isPause is set and the player is not playing.
                if (!this.isPause || mediaPlayerControl.isPlaying()) {
                    this.mPauseButton.setImageResource(R.drawable.video_pause);
                } else {
                    this.mPauseButton.setImageResource(R.drawable.video_play);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 674);
        }
    }

    /**
     * A toggle, not a set: the branch is chosen by isPlaying at call time, and isPause follows the
     * branch taken.
     */
    private void doPauseResume() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 675)) {
            // isPause follows the toggles made here and the pause keys, and reset() clears it.
            // mPlayer must already be set.
            if (this.mPlayer.isPlaying()) {
                this.mPlayer.pause();
                this.isPause = true;
            } else {
                this.mPlayer.start();
                this.isPause = false;
            }
            updatePausePlay();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 675);
    }

    public boolean isPause() {
        return this.isPause;
    }

    /**
     * Static and weakly tied to the controller, so queued messages don't keep the controller
     * alive.
     */
    private static final class ControllerHandler extends WeakHandler<MyMediaController> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ControllerHandler(MyMediaController controller) {
            super(controller);
        }

        public final void handleWeakMessage(Message msg) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 780)) {
                // Messages are handled against target, the controller passed to the constructor.
                switch (msg.what) {
                    case 1:
                        this.target.hide();
                        return;
                    case 2:
                        int pos = this.target.setProgress();
                        // The tick stops when dragging, hidden or not playing; show and
                        // onStopTrackingTouch restart it.
                        if (!this.target.mDragging && this.target.isShowing() && this.target.mPlayer.isPlaying()) {
                            removeMessages(2);
                            // Aligns ticks to whole seconds of media time; e.g. at 12345 ms the
                            // next tick comes 1000 - 345 = 655 ms later.
                            sendMessageDelayed(obtainMessage(2), (long) (1000 - (pos % 1000)));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else {
                PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 780);
            }
        }
    }

    public interface ControllerInterface {
        void onControllerShown();

        void onControllerHidden();

        void onNextClick();

        void onPrepareControllerView();
    }

    /**
     * Goes through the same toggle as resume, so the result depends on whether the player is
     * playing; unlike resume it leaves the bar's visibility alone.
     */
    public void pause() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 676)) {
            doPauseResume();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 676);
        }
    }

    /**
     * Toggles playback, then shows the bar for the default 5 s.
     */
    public void resume() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 677)) {
            doPauseResume();
            show(sDefaultTimeout);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 677);
    }

    /**
     * Only clears the flag; the icon changes on the next updatePausePlay.
     */
    public void reset() {
        this.isPause = false;
    }

    /**
     * Both the superclass and mAnchor get the same view, which may be the inner frame instead of
     * the one passed in.
     */
    public void setAnchorView(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 678)) {
            // Below API 18 anchor to an inner frame that leaves room for the controller at the bottom
            if (Build.VERSION.SDK_INT < 18 && (view instanceof FrameLayout)) {
                if (this.mLocationView == null) {
                    this.mLocationView = new FrameLayout(this.mContext);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The bottom margin equals the controller height, so the anchored frame ends
                    // above the bar.
                    frameParams.bottomMargin = this.mContext.getResources().getDimensionPixelSize(R.dimen.video_controll_height);
                    ((FrameLayout) view).addView(this.mLocationView, frameParams);
                }
                view = this.mLocationView;
            }
            super.setAnchorView(view);
            this.mAnchor = view;
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 678);
    }

    /**
     * Passing true only allows later show calls; it does not show the bar.
     */
    public void setShowController(boolean showController) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(showController)}, this, changeQuickRedirect, false, 679)) {
            this.mShowController = showController;
            if (!showController) {
                hide();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showController)}, this, changeQuickRedirect, false, 679);
    }

    /**
     * Shows the bar for timeout ms, refreshes progress and the icon, restarts the tick, rearms the
     * fade-out and notifies the listener.
     */
    public void show(int timeout) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 680)) {
            // Without a player or when showing is disabled the call does nothing, including no
            // listener callback.
            if (this.mShowController && this.mPlayer != null) {
                try {
                    // The platform show and the fade-out below both use the timeout passed in.
                    super.show(timeout);
                } catch (NullPointerException e) {
                    // A NullPointerException from the platform show ends the call before any tick,
                    // fade-out or listener work.
                    e.printStackTrace();
                    return;
                }
                // Extra refresh and focus only when the bar is still not showing after the
                // platform call and an anchor is set.
                if (!isShowing() && this.mAnchor != null) {
                    setProgress();
                    if (this.mPauseButton != null) {
                        this.mPauseButton.requestFocus();
                    }
                }
                updatePausePlay();
                // Removing first keeps a single pending tick, so repeated shows don't multiply
                // refreshes.
                this.handler.removeMessages(2);
                this.handler.sendEmptyMessage(2);
                // Each show replaces any pending fade-out, so the countdown restarts. A timeout
                // of 0 keeps the controller up until hide(). The obtained message is not queued
                // until it is sent, so removing message 1 afterwards leaves it intact.
                Message msg = this.handler.obtainMessage(1);
                this.handler.removeMessages(1);
                if (timeout != 0) {
                    this.handler.sendMessageDelayed(msg, timeout);
                }
                // Reports visibility as it stands after the platform call.
                showOrHide();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 680);
    }

    public void hide() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 681)) {
            // Without an anchor the superclass hide still runs, but the tick and listener are left
            // alone.
            super.hide();
            if (this.mAnchor != null) {
                if (!isShowing()) {
                    // Stops the tick only if the bar actually went away.
                    this.handler.removeMessages(2);
                }
                showOrHide();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 681);
    }

    /**
     * Chooses the callback from isShowing at call time, so it reports the real state instead of
     * the one requested.
     */
    private void showOrHide() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 682)) {
            if (this.onControllerInterface != null) {
                if (isShowing()) {
                    this.onControllerInterface.onControllerShown();
                } else {
                    this.onControllerInterface.onControllerHidden();
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 682);
        }
    }

    /**
     * Consumes play/pause, play, pause/stop, back and menu keys; volume and camera keys pass
     * through untouched, and any other key first restarts the 5 s fade-out.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 683)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 683)).booleanValue();
        }
        int keyCode = event.getKeyCode();
        // True only for the first down event of a press, so held keys and key-ups don't toggle or
        // hide repeatedly.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                // Same toggle as the pause button, then the bar is shown with focus on that
                // button.
                doPauseResume();
                show(sDefaultTimeout);
                if (this.mPauseButton != null) {
                    this.mPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Starts only when not playing; isPause is not cleared here, and the icon follows
            // because the player is now playing.
            if (uniqueDown && !this.mPlayer.isPlaying()) {
                this.mPlayer.start();
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Stop and pause both pause, set isPause and show the bar; they do nothing while
            // already paused.
            if (uniqueDown && this.mPlayer.isPlaying()) {
                this.mPlayer.pause();
                this.isPause = true;
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Passed to the superclass without resetting the fade-out.
            return super.dispatchKeyEvent(event);
        } else {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                if (keyCode != KeyEvent.KEYCODE_MENU) {
                    show(sDefaultTimeout);
                    return super.dispatchKeyEvent(event);
                }
            }
            // Back and menu hide the bar and are always consumed, so they don't reach the activity
            // while the controller has focus.
            if (uniqueDown) {
                hide();
            }
            return true;
        }
    }
}
