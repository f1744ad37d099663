package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Follows a gift row's slide-in: showing from its start, shown at its end. */
class ShowLayoutListener extends AnimatorListenerAdapter {

    private final GiftShowLayout layout;

    ShowLayoutListener(GiftShowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.START_SHOW;
        if (layout.onViewChangeListener != null) {
            layout.onViewChangeListener.onShowStart(layout);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.SHOWING;
    }
}
