/*
 * Lets the user replay a recorded audio file before confirming or cancelling it. setMediaFile
 * builds and prepares a MediaPlayer and starts a 100 ms timer task. While playing, ProgressHandler
 * uses message 0 to update the seek bar, the elapsed/total time text and the WaveLine amplitude.
 * An int state shared by these methods tracks paused (1), playing (2) and idle (3), and
 * updatePlayButton picks the icon from it. stopPlayback cancels the timer and releases the player;
 * it runs when the view is hidden or detached from its window.
 */
package com.belvevex.live.app.sdk.media;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RecordCompView extends LinearLayout {

    private View contentView;
    private Context context;
    private TextView timeText;
    SeekBar seekBar;
    WaveLine waveLine;
    private File mediaFile;
    ProgressHandler progressHandler;

    private ImageButton playButton;
    private ImageButton confirmButton;
    private ImageButton cancelButton;

    private int slideOffset;


    AudioDialogClickListener dialogListener;

    /**
     * The total length in seconds, shown after the slash in the time text.
     */
    private long recordTime;

    MediaPlayer mediaPlayer;

    private Timer progressTimer;
    private TimerTask progressTask;

    /**
     * Only these three values are used, and state starts at 3 (idle); other methods compare state
     * with the literals 1 and 2, which mean the same.
     */
    private final int statePaused = 1;
    private final int statePlaying = 2;
    private final int stateIdle = 3;

    int state = 3;

    private final String tag = RecordCompView.class.getSimpleName();

    public RecordCompView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the player and stops the timer so that neither outlives the view.
        stopPlayback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        boolean b = hasFocus();
    }

    public void setAudioDialogClickListener(AudioDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setMediaFile(File file) {
        this.mediaFile = file;

        // Only an existing file gets a player, and a null file throws. prepare() blocks until
        // ready. On an IOException the player is released and the progress timer does not start.
        if (mediaFile.exists()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            try {
                mediaPlayer.setDataSource(mediaFile.getAbsolutePath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                state = stateIdle;
                return;
            }

            seekBar.setProgress(0);
            seekBar.setMax(100);
            startProgressTimer();
        }
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            showButtons();
        } else {
            // stopPlayback then reaches resetPlayer, which replaces this with 00:00 over the
            // recorded total.
            timeText.setText("00:00/00:00");
            stopPlayback();
        }
    }

    final void pausePlayback() {
        // Only a live, playing player is paused; the wave and the button are reset either way.
        if (mediaPlayer != null && state == 2) {
            mediaPlayer.pause();
            state = 1;
        }
        waveLine.reset();
        updatePlayButton(state);
    }

    private void startProgressTimer() {
        // Cancelling the previous timer keeps at most one progress task running; the new one fires
        // at once and then every 100 ms.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTask = new ProgressTimerTask(this);
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(progressTask, 0, 100);
    }

    private void showButtons() {
        animateButtons();
    }

    final void startPlayback() {
        seekBar.setThumb(getResources().getDrawable(R.drawable.qiju_seek_bar_thumb));

        // From pause, the player resumes where it stopped. Otherwise state is set to playing
        // before setMediaFile prepares again, and a failed prepare puts it back to idle. If the
        // file is missing, state stays 2 with a null player, so updatePlayButton still shows the
        // play icon.
        if (mediaPlayer != null && state == 1) {
            mediaPlayer.start();
            state = 2;
            waveLine.startAnimation();
            startProgressTimer();
        } else {
            state = 2;
            setMediaFile(mediaFile);
        }
        updatePlayButton(state);

    }

    private void animateButtons() {
        AnimatorSet animatorSet = new AnimatorSet();
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        ObjectAnimator cancelFadein = ObjectAnimator.ofFloat(cancelButton, "alpha", 0.5f, 1.0f);
        ObjectAnimator comfirmFadin = ObjectAnimator.ofFloat(confirmButton, "alpha", 0.5f, 1.0f);

        // The buttons slide apart by a third of slideOffset in int arithmetic; with 1080, cancel
        // moves to -360 and confirm to +360. Both fade from half to full opacity over 300 ms with
        // overshoot.
        ObjectAnimator cancelToRight = ObjectAnimator.ofFloat(cancelButton, "translationX", 0.0f, -slideOffset / 3);
        ObjectAnimator confirmToLeft = ObjectAnimator.ofFloat(confirmButton, "translationX", 0.0f, slideOffset / 3);
        animatorSet.playTogether(cancelFadein, comfirmFadin, cancelToRight, confirmToLeft);

        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    public void stopPlayback() {

        //停止定时器
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        //停止任务
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        resetPlayer();
    }

    private void resetPlayer() {

        waveLine.reset();

        if (mediaPlayer != null) {
            // stop() is called only while playing. Any player is then reset and released, and the
            // field is nulled so later calls see no player.
            if (state == 2) {
                mediaPlayer.stop();
            }

            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = stateIdle;
        updatePlayButton(state);

        seekBar.setProgress(0);

        // After a stop, the text shows zero elapsed time over the recorded total.
        timeText.setText("00:00/" + formatTime(recordTime));
    }

    private void updatePlayButton(int state) {
        // The pause icon needs both a live player and the playing state.
        if (mediaPlayer != null && state == 2) {
            playButton.setBackgroundResource(R.drawable.qiju_record_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.qiju_record_play);
        }
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.qiju_seekbar_view_layout, this, true);

        confirmButton = (ImageButton) findViewById(R.id.ibActionConfirm);
        cancelButton = (ImageButton) findViewById(R.id.ibActionCancel);

        playButton = (ImageButton) findViewById(R.id.ibPlayControll);
        waveLine = (WaveLine) findViewById(R.id.waveLine);

        playButton.setOnClickListener(new PlayButtonClickListener(this));


        timeText = (TextView) findViewById(R.id.tvRecordTime);

        seekBar = (SeekBar) findViewById(R.id.seekBar);


        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));


        // animateButtons uses this value from ScreenUtils.getScreenWidth() for the slide distance.
        slideOffset = ScreenUtils.getScreenWidth();


        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The handler binds to the Looper of the thread that constructs the view.
        progressHandler = new ProgressHandler(this);
    }

    public RecordCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }

    public void updateTimeText(long curTime, long totalTime) {

        // curTime and totalTime are in seconds; a curTime of zero or less shows 00:00 elapsed.
        if (curTime <= 0) {
            timeText.setText("00:00/" + formatTime(totalTime));
            return;
        }
        String text = "00:00";
        long value = curTime / 60;
        // Under an hour the format is mm:ss, so 125 s gives 02:05. From an hour up it is hh:mm:ss:
        // 3725 s gives hour 1, minute 62 % 60 = 2 and second 3725 - 3600 - 120 = 5, which is
        // 01:02:05.
        if (value < 60) {
            value = curTime % 60;
            text = padTwoDigits(curTime / 60) + ":" + padTwoDigits(value);
            timeText.setText(text + "/" + formatTime(totalTime));
        } else {
            long hour = value / 60;
            if (hour > 99) {
                timeText.setText("99:59:59/05:00");
            }
            value = curTime / 60;
            long minute = value % 60;
            value = curTime - hour * 60 * 60 - minute * 60;
            text = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(value);
            timeText.setText(text + "/" + formatTime(totalTime));
        }

    }

    private String formatTime(long l) {
        // Uses the same layout as updateTimeText; input of zero or less gives 00:00, more than 99
        // hours is capped at 99:59:59, and 59 gives 00:59.
        if (l <= 0) {
            return "00:00";
        }
        long value = l / 60;
        if (value < 60) {
            value = l % 60;
            return padTwoDigits(l / 60) + ":" + padTwoDigits(value);
        } else {
            long hour = value / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            value = l / 60;
            long minute = value % 60;
            value = l - hour * 60 * 60 - minute * 60;
            return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(value);
        }
    }


    private String padTwoDigits(long num) {
        // Single digits 0 to 9 get a leading zero (7 gives 07); negatives and values of 10 or more
        // are printed as they are.
        return (num < 0 || num >= 10) ? Long.toString(num) : "0" + Long.toString(num);
    }


    /**
     * Holds the view through a WeakReference so that pending messages do not keep a detached view
     * alive.
     */
    static class ProgressHandler extends Handler {

        private WeakReference<RecordCompView> viewRef;

        private RecordCompView view;

        private Random random;

        public ProgressHandler(RecordCompView view) {
            this.random = new Random();
            this.viewRef = new WeakReference<RecordCompView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    //界面弱引用
                    view = viewRef.get();
                    // Updates only while the view still exists and its player is playing.
                    if (view != null && view.mediaPlayer != null && view.state == 2) {

                        float position = view.mediaPlayer.getCurrentPosition();
                        long duration = view.mediaPlayer.getDuration();

                        // position is a float, so the division keeps its fraction: 1500 ms of 6000
                        // ms gives progress 25.
                        view.seekBar.setProgress((int) (position / duration * 100));
                        // Elapsed milliseconds become whole seconds to match recordTime.
                        view.updateTimeText(view.mediaPlayer.getCurrentPosition() / 1000, view.recordTime);

                        // The amplitude is a random value from 10 to 39, not one taken from the
                        // audio.
                        view.waveLine.setAmplitude(this.random.nextInt(30) + 10);
                    }
                    break;
            }
        }
    }
}
