package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.room.game.PanelAnimationListener;

/** Once the dice prepare panel is in, its countdown starts. */
class DicePrepareShowListener implements PanelAnimationListener {

    private final RoomBaseActivity activity;

    DicePrepareShowListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        activity.dicePrepare.startCountdown();
    }
}
