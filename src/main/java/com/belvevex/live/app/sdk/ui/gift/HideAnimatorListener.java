package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the buttons of a {@link GiftSendView} once its hide animation has ended.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {

    private final GiftSendView sendView;

    HideAnimatorListener(GiftSendView sendView) {
        this.sendView = sendView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        sendView.clickDisabled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sendView.hideAll();
        sendView.hidden = true;
        sendView.clickDisabled = false;
    }
}
