package com.sankuai.common.animation.scroller;

import android.animation.ValueAnimator;

/**
 * Moves a view's viewport over a set duration: each frame hands the elapsed fraction (0 to 1) to
 * onScroll.
 */
public abstract class ViewportScroller {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

    protected ViewportScroller() {
        animator.addUpdateListener(animation -> onScroll(animation.getAnimatedFraction()));
    }

    protected abstract void onScroll(float fraction);

    public void setDuration(double duration) {
        animator.setDuration((long) duration);
    }

    public void start() {
        animator.cancel();
        animator.start();
    }

    public boolean isIdle() {
        return !animator.isRunning();
    }
}
