package com.meituan.android.paybase.common.animation.view;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes a view from side to side, as a wrong entry's sign.
 */
public final class ShakeAnimator {
    private ShakeAnimator() {
    }

    public static void shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 20, -20, 20, -20, 10, -10, 0);
        animator.setDuration(400);
        animator.start();
    }
}
