/*
 * Displays one die as a placeholder, a fixed face while waiting, or a timed roll. A caller sets
 * the duration, the player flag and the result, then calls roll, which starts a DiceRollTimer
 * built from the duration in 80 ms steps. reset cancels that timer and the idle runnable and puts
 * back the placeholder.
 */
package com.belvevex.live.app.sdk.room.game;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belvevex.live.R;

import java.util.Random;

public class DiceView extends AppCompatImageView {

    public interface Listener {
        void onRollFinished();
    }

    int[] diceImages;
    Random random;
    /**
     * Roll length in ms, used until setDuration is called.
     */
    private int duration = 5500;
    int result = 1;
    private CountDownTimer rollTimer;
    Runnable idleRunnable;
    Listener listener; // 监听
    private boolean isPlayer = false;

    public DiceView(Context context) {
        super(context);
        initDice();
    }

    public DiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDice();
    }

    public DiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDice();
    }

    /**
     * 设置listener
     * @param listener
     */
    public void setDiceViewListener(Listener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsPlayer(boolean b) {
        isPlayer = b;
    }

    /**
     * 设置投掷好的结果
     * @param result 1-6
     */
    public void setResult(int result) {
        // Values outside 1 to 6, including 0 and negatives, fall back to 1.
        if (result > 0 && result <= 6) {
            this.result = result;
        } else {
            this.result = 1;
        }
        // The six face is shown whatever the result until the die is rolled.
        setImageResource(diceImages[5]);
    }

    private void initDice() {
        diceImages = new int[] {
                R.drawable.qiju_li_game_dice_1,
                R.drawable.qiju_li_game_dice_2,
                R.drawable.qiju_li_game_dice_3,
                R.drawable.qiju_li_game_dice_4,
                R.drawable.qiju_li_game_dice_5,
                R.drawable.qiju_li_game_dice_6
        };

        random = new Random(System.currentTimeMillis());
        idleRunnable = new DiceIdleRunnable(this);
    }

    /**
     * 重置占位图片
     */
    public void reset() {
        setImageResource(R.drawable.qiju_li_game_dice_placeholder);
        // Clears the player flag, so setIsPlayer must be called again before the next roll for it
        // to take effect.
        isPlayer = false;
        removeCallbacks(idleRunnable);
        if (rollTimer != null) {
            rollTimer.cancel();
            rollTimer = null;
        }
    }

    /**
     * 开始投掷
     */
    public void roll() {
        int time = duration;
        // Views that are not the player roll 2500 ms longer.
        if (!isPlayer) {
            time += 2500;
        }
        long interval = 80L;
        // The time is split into whole 80 ms steps and a remainder; a non-player with 5000 ms gets
        // 7500, so end is 93, loop is 60, and the timer runs 93 * 80 = 7440 ms with 60 passed
        // along.
        int loop = time % 80;
        int end = time / 80;

        rollTimer = new DiceRollTimer(this, end * interval, interval, loop);
        rollTimer.start();
    }
}
