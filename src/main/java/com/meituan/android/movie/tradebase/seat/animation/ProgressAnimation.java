/*
 * Animation subclass that maps the framework's interpolated time to a float between from and to,
 * stores it in value and invalidates the given view so that its drawing can read getValue.
 * setRange must be called before the animation starts: with both bounds left at 0 the value never
 * moves, and the view is never invalidated.
 */
package com.meituan.android.movie.tradebase.seat.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressAnimation extends Animation {

    public static ChangeQuickRedirect changeQuickRedirect;
    public float from;
    public float to;
    public float value;
    public View view;

    public ProgressAnimation(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10284953)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10284953);
            return;
        }
        this.view = view;
    }

    public final void setRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(interpolatedTime), transformation}, this, changeQuickRedirect, 5356263)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(interpolatedTime), transformation}, this, changeQuickRedirect, 5356263);
            return;
        }
        float start = this.from;
        // Linear blend: from 20, to 80 and interpolatedTime 0.5 give 20 + 60 * 0.5 = 50.
        float current = start + ((this.to - start) * interpolatedTime);
        // Only redraw when the value has visibly changed.
        if (Math.abs(current - this.value) > 0.001d) {
            this.value = current;
            this.view.invalidate();
        }
    }

    public final float getValue() {
        return this.value;
    }
}
