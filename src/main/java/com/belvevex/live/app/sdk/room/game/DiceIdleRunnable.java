package com.belvevex.live.app.sdk.room.game;

/**
 * Ends a roll of a {@link DiceView}: shows the face of its result and tells its listener.
 */
class DiceIdleRunnable implements Runnable {

    private final DiceView diceView;

    DiceIdleRunnable(DiceView diceView) {
        this.diceView = diceView;
    }

    @Override
    public void run() {
        diceView.setImageResource(diceView.diceImages[diceView.result - 1]);
        if (diceView.listener != null) {
            diceView.listener.onRollFinished();
        }
    }
}
