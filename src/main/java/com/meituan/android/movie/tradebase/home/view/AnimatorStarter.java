/*
 * Runnable that starts a stored ValueAnimator when run, so a caller can post or schedule the start
 * instead of starting it immediately.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.animation.ValueAnimator;

public final class AnimatorStarter implements Runnable {
    public final ValueAnimator animator;

    public AnimatorStarter(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.animator.start();
    }
}
