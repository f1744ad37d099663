package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a quick-send tap on a {@link GiftSendView}: puts every button back, hidden, and tells the
 * send listener that the send is done.
 */
class ClickAnimatorListener extends AnimatorListenerAdapter {

    private final GiftSendView sendView;
    private final View clickView;

    ClickAnimatorListener(GiftSendView sendView, View clickView) {
        this.sendView = sendView;
        this.clickView = clickView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sendView.reset();
        clickView.setVisibility(View.INVISIBLE);
        sendView.hidden = true;
        sendView.clickDisabled = false;
        if (sendView.sendListener != null) {
            sendView.sendListener.onSendEnd();
        }
    }
}
