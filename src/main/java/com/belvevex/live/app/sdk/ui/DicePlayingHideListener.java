package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the dice playing panel is out (minimised), the game's float button brings it back. */
class DicePlayingHideListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DicePlayingHideListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.showGameFloatButton();
    }
}
