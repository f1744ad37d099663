package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * After a quick-send tap on a {@link GiftSendView}: holds taps while the other buttons fly back,
 * and hides them once they are back.
 */
class FlyBackAnimatorListener extends AnimatorListenerAdapter {

    private final GiftSendView sendView;
    private final View clickView;

    FlyBackAnimatorListener(GiftSendView sendView, View clickView) {
        this.sendView = sendView;
        this.clickView = clickView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        sendView.clickDisabled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (GiftSendView.FlyItem item : sendView.flyItems) {
            if (item.view != clickView) {
                item.view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
