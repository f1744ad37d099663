package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the dice playing panel is in, its dice roll to the round's results. */
class DicePlayingShowListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DicePlayingShowListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.dicePlaying.roll();
    }
}
