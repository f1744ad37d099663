/*
 * Cross-fades from layer 0 to layer 1 by overriding TransitionDrawable's drawing with its own
 * small state machine. The constructor sets state 2, so draw shows only the settled picture until
 * startTransition resets the alpha range to 0..255 and sets state 0. The next draw stamps the
 * start time and enters state 1. Each later draw turns elapsed time over duration into
 * currentAlpha and calls invalidateSelf to request another frame. Once progress reaches 1, drawing
 * falls back to the settled branch.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrossFadeDrawable extends TransitionDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int currentAlpha;
    public boolean finished;
    public int fromAlpha;
    public Drawable[] layers;
    public int requestedDuration;
    public int state;
    public int toAlpha;
    public int duration;
    public long startTime;

    @Override
    public final void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3613463)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3613463);
            return;
        }
        int i2 = this.state;
        boolean z = true;
        if (i2 != 0) {
            // A negative start time is treated as finished, the same as the idle state.
            if (i2 != 1 || this.startTime < 0) {
                z = true;
            } else {
                // Example: with a duration of 300 ms and 150 ms elapsed, progress is 0.5, so
                // currentAlpha = (int)(0 + 255*0.5) = 127.
                float uptimeMillis = ((float) (SystemClock.uptimeMillis() - this.startTime)) / ((float) this.duration);
                if (uptimeMillis < 1.0f) {
                    z = false;
                }
                float min = Math.min(uptimeMillis, 1.0f);
                int i3 = this.fromAlpha;
                this.currentAlpha = (int) (((float) i3) + (((float) (this.toAlpha - i3)) * min));
            }
        } else {
            this.startTime = SystemClock.uptimeMillis();
            this.state = 1;
            z = false;
        }
        int i4 = this.currentAlpha;
        boolean isCrossFadeEnabled = isCrossFadeEnabled();
        // Settled drawing: layer 0 appears when cross-fading is off or alpha is still 0, and layer
        // 1 appears only at full alpha 255; nothing requests another frame.
        if (z) {
            if (!isCrossFadeEnabled || i4 == 0) {
                this.layers[0].draw(canvas);
            }
            if (i4 == 255) {
                this.layers[1].draw(canvas);
                return;
            }
            return;
        }
        // Mid-fade, layer 1 is drawn opaque underneath and layer 0 on top at 255 - alpha when
        // cross-fading is on, so at alpha 127 layer 0 is drawn at 128. Its alpha is then restored
        // to 255 so a later settled draw shows it opaque.
        if (i4 > 0) {
            Drawable drawable = this.layers[1];
            drawable.setAlpha(255);
            drawable.draw(canvas);
            drawable.setAlpha(255);
        }
        Drawable drawable2 = this.layers[0];
        if (isCrossFadeEnabled) {
            drawable2.setAlpha(255 - i4);
        }
        drawable2.draw(canvas);
        if (isCrossFadeEnabled) {
            drawable2.setAlpha(255);
        }
        invalidateSelf();
    }

    @Override
    public final void startTransition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8718653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8718653);
            return;
        }
        this.fromAlpha = 0;
        this.toAlpha = 255;
        this.currentAlpha = 0;
        this.requestedDuration = i;
        this.duration = i;
        this.finished = false;
        this.state = 0;
        invalidateSelf();
    }

    public CrossFadeDrawable(Drawable[] drawableArr) {
        super(drawableArr);
        Object[] objArr = {drawableArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14751451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14751451);
            return;
        }
        this.state = 2;
        this.currentAlpha = 0;
        this.layers = drawableArr;
    }
}
