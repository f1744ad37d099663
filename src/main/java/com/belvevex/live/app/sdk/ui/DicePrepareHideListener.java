package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the dice prepare panel is out (minimised), the game's float button brings it back. */
class DicePrepareHideListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DicePrepareHideListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.showGameFloatButton();
    }
}
