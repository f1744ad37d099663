/*
 * Runs one alpha animation on a view and returns it already started, so the caller can cancel it
 * or add listeners later.
 */
package com.meituan.android.paybase.common.animation.fade;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view's alpha from one value to another.
 */
public final class FadeAnimator {
    private FadeAnimator() {
    }

    public static Animator animateAlpha(View view, int duration, Animator.AnimatorListener listener, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        // A null listener is skipped; the animation still runs and ends at the to value.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
