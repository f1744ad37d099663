package com.belvevex.live.app.ui.home;

import android.animation.ValueAnimator;

/** When the followed count has faded out, the next round of recommendations loads (message 103). */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RecommendActivity activity;

    AlphaUpdateListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() >= 1F) {
            activity.mHandler.sendEmptyMessage(103);
        }
    }
}
