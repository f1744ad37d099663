package com.belvevex.live.app.sdk.room.game;

import android.os.CountDownTimer;

/**
 * Rolls a {@link DiceView}: a random face on every tick; when time is up, the rest of the roll
 * ({@code loop} ms) passes before the die settles on its result.
 */
class DiceRollTimer extends CountDownTimer {

    private final DiceView diceView;
    private final int loop;

    DiceRollTimer(DiceView diceView, long millisInFuture, long countDownInterval, int loop) {
        super(millisInFuture, countDownInterval);
        this.diceView = diceView;
        this.loop = loop;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int[] images = diceView.diceImages;
        diceView.setImageResource(images[diceView.random.nextInt(images.length)]);
    }

    @Override
    public void onFinish() {
        diceView.removeCallbacks(diceView.idleRunnable);
        diceView.postDelayed(diceView.idleRunnable, loop);
    }
}
