package com.belvevex.live.app.sdk.ui.gift;

import android.view.MotionEvent;
import android.view.View;

/**
 * Presses the count button of a {@link GiftSendView} in while touched and lets it spring back,
 * with a glow, when released. It consumes nothing, so the click still reaches the view.
 */
class CountTextTouchListener implements View.OnTouchListener {

    private final GiftSendView sendView;

    CountTextTouchListener(GiftSendView sendView) {
        this.sendView = sendView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (sendView.clickDisabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sendView.playPressAnimation();
                break;
            case MotionEvent.ACTION_UP:
                sendView.playReleaseAnimation();
                sendView.playGlowAnimation();
                break;
            case MotionEvent.ACTION_CANCEL:
                sendView.playReleaseAnimation();
                break;
            default:
                break;
        }
        return false;
    }
}
