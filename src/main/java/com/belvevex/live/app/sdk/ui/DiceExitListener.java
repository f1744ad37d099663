package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the dice prepare panel is out after the game was left, the panel and the float button are cleared. */
class DiceExitListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DiceExitListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.dicePrepare.reset();
        if (activity.gameFloatButton != null) {
            activity.gameFloatButton.hide();
        }
    }
}
