package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.app.sdk.ui.anim.SvgaGiftPlayer;

/** Once a gift's animation has run, the next gift waiting plays. */
class GiftAnimCallback implements SvgaGiftPlayer.Callback {

    private final RoomBaseActivity activity;

    GiftAnimCallback(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.svgaPlaying = false;
        activity.playNextGiftAnim();
    }
}
