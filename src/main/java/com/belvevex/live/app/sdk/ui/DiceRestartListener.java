package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the playing panel of the last round is out, a new round is prepared. */
class DiceRestartListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DiceRestartListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.startDicePrepare();
    }
}
