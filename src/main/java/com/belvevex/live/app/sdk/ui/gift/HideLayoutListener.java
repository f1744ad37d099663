package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Follows a gift row's fade-out: at its end the row is hidden, put back in place, emptied and done. */
class HideLayoutListener extends AnimatorListenerAdapter {

    private final GiftShowLayout layout;

    HideLayoutListener(GiftShowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.animationState = GiftShowLayout.AnimationState.START_HIDE;
        if (layout.onViewChangeListener != null) {
            layout.onViewChangeListener.onHideStart(layout);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.setVisibility(View.INVISIBLE);
        layout.setAlpha(1f);
        layout.setTranslationY(0);
        layout.animationState = GiftShowLayout.AnimationState.INITIAL;
        layout.resetViews();
        if (layout.onViewChangeListener != null) {
            layout.onViewChangeListener.onFinish(layout);
        }
    }
}
