package com.sankuai.common.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Runs a scale from one value to another; the animated view reads getCurrentScale() while it
 * draws, and is redrawn on every step.
 */
public class ScaleAnimation extends Animation {
    private final View view;
    private final float fromScale;
    private final float toScale;
    private float currentScale;

    public ScaleAnimation(View view, float fromScale, float toScale) {
        this.view = view;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.currentScale = fromScale;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        currentScale = fromScale + (toScale - fromScale) * interpolatedTime;
        view.invalidate();
    }

    public float getCurrentScale() {
        return currentScale;
    }
}
