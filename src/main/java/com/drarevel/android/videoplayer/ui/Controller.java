/*
 * Builds a playback control bar inside a FrameLayout and wires it to a player view. The
 * constructor inflates the bar and makes this object the listener for its play, next and scale
 * buttons and its seek bar. setPlayerView creates a ProgressReporter whose onProgress callbacks
 * refresh the time labels and seek bar, while seek drags and the play button act on the player
 * proxy. setProgressSource reveals the scale button, which flips the FullScreenManager's landscape
 * mode; the icon follows through onFullScreenChanged. Showing, hiding and touches all go through
 * setControllerVisible, which notifies the VisibilityListener and arms a delayed hide from
 * showTimeout.
 */
package com.drarevel.android.videoplayer.ui;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Formatter;
import java.util.Locale;

public class Controller extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        FullScreenManager.FullScreenListener,
        ProgressReporter.ProgressListener,
        MuteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 控制条视图
    public View controllerView;
    // 进度条ui
    public TextView durationText;
    public TextView positionText;
    public SeekBar progressBar;
    // 按钮ui
    public ImageButton playButton, scaleButton, nextButton;
    // 控制器提供者，即播放器view
    public PlayerView playerView;
    // 控制器视图状态
    public int hiddenState, shownState;
    /**
     * Reused with touchRect by onTouchEvent for the bar's on-screen position and bounds, so no
     * objects are allocated per touch.
     */
    public int[] screenLocation;
    // 自动隐藏时间
    public long showTimeout;
    public Rect touchRect;
    // 进度条更新数据
    public ProgressReporter progressTransceiver;
    public FullScreenManager progressSource;
    public VisibilityListener visibilityListener;
    // next
    public View.OnClickListener nextListener;

    /**
     * Posted by resetHideTimer; when it runs it hides the bar through setControllerVisible(false),
     * which also notifies the listener.
     */
    public Runnable hideRunnable;

    /**
     * Shared buffer and formatter passed to Util.getStringForTime for both time labels.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public Controller(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cdde5d4c36cf0e580dd5f209ac096a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cdde5d4c36cf0e580dd5f209ac096a2c");
        }
    }

    public Controller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d62ed117cd6f45fcb796ed0387b52b8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d62ed117cd6f45fcb796ed0387b52b8b");
        }
    }

    public Controller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports a redirect, the call is handed to it and every field below stays
        // unset; the one- and two-argument constructors chain here, so this body does the setup
        // for all three.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "9d33348a8ed70e51eea053d0cdeb07d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "9d33348a8ed70e51eea053d0cdeb07d8");
            return;
        }
        hiddenState = 0;
        shownState = 1;
        screenLocation = new int[2];
        touchRect = new Rect();
        hideRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "346b0b855a9b174f43d9d29e5d99be62", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "346b0b855a9b174f43d9d29e5d99be62");
                } else {
                    setControllerVisible(false);
                }
            }
        };
        // -1 means no auto-hide, because resetHideTimer posts hideRunnable only for positive
        // delays.
        showTimeout = -1;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        controllerView = createControllerView(context);
        this.addView(controllerView);
    }

    private View createControllerView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "17915baddcd961c67edbe4898ce8f36b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "17915baddcd961c67edbe4898ce8f36b");
        }
        // attachToRoot is false, so this layout only supplies layout params; the constructor adds
        // the returned view itself.
        View controller = LayoutInflater.from(context).inflate(R.layout.drarevel_video_ctrl_view, this, false);
        durationText = controller.findViewById(R.id.ctrl_duration);
        positionText = controller.findViewById(R.id.ctrl_position);
        playButton = controller.findViewById(R.id.ctrl_playback);
        nextButton = controller.findViewById(R.id.ctrl_next);
        progressBar = controller.findViewById(R.id.ctrl_progress);
        scaleButton = controller.findViewById(R.id.ctrl_scale);
        // The scale button stays hidden until setProgressSource receives a non-null source.
        scaleButton.setVisibility(View.GONE);
        // next为预留接口
        nextButton.setVisibility(View.GONE);
        // Level 0 is the state onMuteChanged sets for false and onFullScreenChanged sets for not
        // full screen.
        playButton.setImageLevel(0);
        scaleButton.setImageLevel(0);
        progressBar.setEnabled(true);
        // One listener serves all three buttons, and onClick tells them apart by reference.
        playButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        scaleButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        return controller;
    }

    private void resetHideTimer(long millis) {
        if (PatchProxy.isSupport(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, "3715d21bc8aaf3cfe0a2be984dec4def", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, "3715d21bc8aaf3cfe0a2be984dec4def");
            return;
        }
        // Any pending hide is cancelled first, so at most one is queued; a delay of 0 or -1 only
        // cancels. E.g. 3000 hides the bar 3 s after the last reset.
        removeCallbacks(hideRunnable);
        if (millis > 0) {
            postDelayed(hideRunnable, millis);
        }
    }

    /**
     * 获取底部控制条是否显示
     */
    public final boolean isControllerShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a5b2f36ee6f96b592837c098f05968d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a5b2f36ee6f96b592837c098f05968d");
        }
        // Checks the inflated bar, not this layout, whose own visibility setControllerVisible
        // never changes.
        return controllerView.getVisibility() == View.VISIBLE;
    }

    private void setControllerVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "63180f7b8f3cf816b73173172b7141a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "63180f7b8f3cf816b73173172b7141a6");
            return;
        }
        // Covers the case where constructor setup was redirected and the bar was never inflated.
        if (controllerView == null) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        controllerView.setVisibility(visible ? VISIBLE : GONE);
        // The listener hears every call, even when the visibility did not actually change.
        if (visibilityListener != null) {
            visibilityListener.onControllerVisibilityChanged(visible);
        }
        // Only showing re-arms the timer; hiding leaves any pending hide in place, and when it
        // runs it only hides again.
        if (visible) {
            resetHideTimer(showTimeout);
        }
    }

    /**
     * 自动隐藏的时间间隔，-1不隐藏，其他均以此值隐藏
     */
    public void setShowTimeout(long millis) {
        if (PatchProxy.isSupport(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, "b3cbb8fefe43e5b9050dfcce86a3d031", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, "b3cbb8fefe43e5b9050dfcce86a3d031");
            return;
        }
        // Only stored; a hide already posted keeps its old delay until the next show, touch or end
        // of a seek drag.
        showTimeout = millis;
    }

    /**
     * 设置底部控制条显示
     */
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1153ae475058f166ee1ee142233e8024", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1153ae475058f166ee1ee142233e8024");
            return;
        }
        setControllerVisible(true);
    }

    /**
     * 设置底部控制条隐藏
     */
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d98c6a37bfb2c4b45df8bf5225da3eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d98c6a37bfb2c4b45df8bf5225da3eb");
            return;
        }
        setControllerVisible(false);
    }

    /**
     * 设置播放按钮的选中状态
     */
    @Override
    public final void onMuteChanged(boolean playing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7703b2297f42512d4489f8795a10644f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "7703b2297f42512d4489f8795a10644f");
            return;
        }
        // Level 1 when the argument is true, 0 when false.
        if (playButton != null) {
            playButton.setImageLevel(playing ? 1 : 0);
        }
    }

    public void setPlayerView(PlayerView playerView) {
        if (PatchProxy.isSupport(new Object[]{playerView}, this, changeQuickRedirect, false, "c8bf71c53e732ee391fe3cfa51e282d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playerView}, this, changeQuickRedirect, false, "c8bf71c53e732ee391fe3cfa51e282d7");
            return;
        }
        // playerView must be non-null: its player proxy and getAtwTransceiver feed the new
        // reporter, and this controller is registered to receive its onProgress calls.
        this.playerView = playerView;
        progressTransceiver = new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver());
        progressTransceiver.addListener(this);
    }

    /**
     * 获取进度数据源
     */
    public ProgressReporter getProgressTransceiver() {
        // Null until setPlayerView has been called.
        return progressTransceiver;
    }

    /**
     * 设置全屏状态数据源并显示缩放按钮
     */
    public final void setProgressSource(FullScreenManager progressSource) {
        if (PatchProxy.isSupport(new Object[]{progressSource}, this, changeQuickRedirect, false, "37b81d48f99659bbd1e1315391ed6497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progressSource}, this, changeQuickRedirect, false, "37b81d48f99659bbd1e1315391ed6497");
            return;
        }
        this.progressSource = progressSource;
        // A null source is stored but leaves the scale button as it was.
        if (scaleButton != null && progressSource != null) {
            scaleButton.setVisibility(View.VISIBLE);
            // Syncs the icon to the current mode before registering, passing false for
            // isUserTouch.
            onFullScreenChanged(progressSource.getLandscape(), false);
            progressSource.addListener(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "9a2691154e6606bc387624677618a4b4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "9a2691154e6606bc387624677618a4b4");
        }
        // Apart from the redirect check, touches go to the base dispatch unchanged, which delivers
        // them to onTouchEvent here when no child consumes them.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸本view超过区域隐藏
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "099668bcd5f33859161b81514740e1b2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "099668bcd5f33859161b81514740e1b2");
        }
        // Only a down event while the bar is showing can hide it; any other event, such as a move,
        // an up, or a down while hidden, takes the else branch, shows the bar and re-arms the
        // timer.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isControllerShowing()) {
            // 触摸事件在显示的控制条区域内
            controllerView.getLocationOnScreen(screenLocation);
            // Both sides use screen coordinates: getLocationOnScreen for the bar and
            // getRawX/getRawY for the touch. E.g. a 1080x140 bar at (0,1700) gives the rect
            // (0,1700,1080,1840), and a tap at raw y 500 falls outside and hides it.
            touchRect.set(screenLocation[0], screenLocation[1], screenLocation[0] + controllerView.getWidth(), screenLocation[1] + controllerView.getHeight());
            if (!touchRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                setControllerVisible(false);
            } else {
                // A tap inside the bar keeps it up and restarts the countdown.
                resetHideTimer(showTimeout);
            }
        } else {
            setControllerVisible(true);
        }
        // The result comes from the base class in every branch.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "61b31bea9dcd75fc4631dfc4dc2d463d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "61b31bea9dcd75fc4631dfc4dc2d463d");
            return;
        }
        if (view == playButton) {// 控制播放暂停
            if (playerView != null) {
                // Toggles by asking the proxy whether it is playing right now; with no player set,
                // the tap does nothing.
                playerView.getPlayerProxy().setPlayWhenReady(
                        !playerView.getPlayerProxy().isPlaying());
            }
        } else if (view == nextButton) {// 下一步操作
            if (nextListener != null) {
                // Forwarded with the next button as the view argument.
                nextListener.onClick(view);
            }
        } else if (view == scaleButton) {// 控制充满屏幕旋转
            if (progressSource != null && playerView != null) {
                // Requests the opposite of the current mode; the scale icon is changed only in
                // onFullScreenChanged, not here.
                progressSource.setLandscapeMode(!progressSource.getLandscape());
            }
        }
    }

    /**
     * Parameter order differs from onProgress: duration comes first here but last there.
     */
    private void updateTimeViews(long durationMs, long positionMs, long bufferedPositionMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(durationMs), new Long(positionMs), new Long(bufferedPositionMs)}, this, changeQuickRedirect, false, "3d263cdb4f40dae492103ee02a146057", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(durationMs), new Long(positionMs), new Long(bufferedPositionMs)}, this, changeQuickRedirect, false, "3d263cdb4f40dae492103ee02a146057");
            return;
        }
        if (durationText != null) {
            // Util.getStringForTime writes into the shared formatBuilder; e.g. 75000 ms becomes
            // 01:15.
            durationText.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
        }
        if (positionText != null) {
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, positionMs));
        }
        if (progressBar != null) {
            // The seek bar counts whole seconds and the division truncates: a duration of 125500
            // ms gives max 125, and a position of 61999 ms gives 61.
            progressBar.setProgress((int) (positionMs / 1000));
            progressBar.setSecondaryProgress((int) (bufferedPositionMs / 1000));
            progressBar.setMax((int) (durationMs / 1000));
        }
    }

    /**
     * 获取更新视图数据，UI端直接取
     */
    @Override
    public final void onProgress(long positionMs, long bufferedPositionMs, long durationMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionMs), new Long(bufferedPositionMs), new Long(durationMs)}, this, changeQuickRedirect, false, "61f86aa7b1244b01277e6e276394d9db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionMs), new Long(bufferedPositionMs), new Long(durationMs)}, this, changeQuickRedirect, false, "61f86aa7b1244b01277e6e276394d9db");
            return;
        }
        // Only reorders the arguments for updateTimeViews.
        updateTimeViews(durationMs, positionMs, bufferedPositionMs);
    }

    /* 进度条 滑动监听 begin */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ac710483b10cfa50c1cfdba8963eba6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ac710483b10cfa50c1cfdba8963eba6f");
            return;
        }
        // fromUser filters out the setProgress calls made by updateTimeViews, so progress
        // refreshes never trigger a seek.
        if (fromUser && playerView != null) {
            // Converts seconds back to milliseconds in long arithmetic; e.g. progress 61 seeks to
            // 61000 ms.
            playerView.getPlayerProxy().seekTo(progress * 1000L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, "6982426e46ffed99bf1e7cf3d69d4823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, "6982426e46ffed99bf1e7cf3d69d4823");
            return;
        }
        // 拖动中，手动取消隐藏
        resetHideTimer(-1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, "b6be2d0e4af29e88c3661675f3b42427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, "b6be2d0e4af29e88c3661675f3b42427");
            return;
        }
        // Restarts the auto-hide countdown with the current showTimeout once the drag ends.
        resetHideTimer(showTimeout);
    }
    /* 进度条 滑动监听 end */

    /**
     * 设置屏幕充满状态
     */
    @Override
    public final void onFullScreenChanged(boolean isFullScreen, boolean isUserTouch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isUserTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "080bf9b0ded6d5c2e5d52da7f0328944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isUserTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "080bf9b0ded6d5c2e5d52da7f0328944");
            return;
        }
        // Only the icon changes here; isUserTouch is not read.
        if (scaleButton != null) {
            scaleButton.setImageLevel(isFullScreen ? 1 : 0);
        }
    }

    public void setVisibilityListener(VisibilityListener listener) {
        // Holds one listener at a time; null stops the notifications.
        visibilityListener = listener;
    }

    public void setNextListener(View.OnClickListener onClickListener) {
        // onClick calls this for the next button, which stays GONE until
        // setNextButtonVisible(true).
        nextListener = onClickListener;
    }

    public void setNextButtonVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "373f0b74b50cfb496c02705dac894582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "373f0b74b50cfb496c02705dac894582");
            return;
        }
        if (nextButton != null) {
            nextButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Receives the new state on every setControllerVisible call, including hides from the timer
     * and from taps outside the bar.
     */
    public interface VisibilityListener {

        /**
         * 底部控制条显示改变监听
         */
        void onControllerVisibilityChanged(boolean visibility);
    }
}
