package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame to applyExpandFrame. startValue is fixed at construction,
 * so every frame gets the same value.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CommentPublishView publishView;
    public final float startValue;

    public AnimationUpdateListener(CommentPublishView commentPublishView, float f) {
        this.publishView = commentPublishView;
        this.startValue = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.publishView.applyExpandFrame(this.startValue, valueAnimator);
    }
}
