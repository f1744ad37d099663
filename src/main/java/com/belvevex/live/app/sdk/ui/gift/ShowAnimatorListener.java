package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the buttons of a {@link GiftSendView} as its show animation starts, holds taps until it
 * ends, then tells the send listener that sending can start.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {

    private final GiftSendView sendView;

    ShowAnimatorListener(GiftSendView sendView) {
        this.sendView = sendView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        sendView.hidden = false;
        sendView.clickDisabled = true;
        sendView.countText.setVisibility(View.VISIBLE);
        sendView.clicks100Text.setVisibility(View.VISIBLE);
        sendView.clicks188Text.setVisibility(View.VISIBLE);
        sendView.clicks520Text.setVisibility(View.VISIBLE);
        sendView.clicks1314Text.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sendView.clickDisabled = false;
        if (sendView.sendListener != null) {
            sendView.sendListener.onSendStart();
        }
    }
}
