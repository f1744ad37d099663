/*
 * Wraps a drawable so that it reports a given side as both its width and its height, which makes
 * layout treat it as a square. Bounds, drawing, alpha, filter, opacity and animation all go to the
 * wrapped drawable. As the wrapped drawable's callback, it passes invalidations and frame
 * scheduling on to its own callback, so an animated drawable inside it keeps redrawing in the view
 * that holds the wrapper.
 */
package com.squareup.picasso;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Shows a nearly square drawable as an exact square of the given side: it reports the side as
 * its size and draws the wrapped drawable into its own bounds.
 */
public class PicassoSquaringDrawable extends PicassoDrawable implements Drawable.Callback {
    private final GlideDrawable wrapped;
    private final int side;

    public PicassoSquaringDrawable(GlideDrawable wrapped, int side) {
        this.wrapped = wrapped;
        this.side = side;
        // Without this, the wrapped drawable's invalidate and scheduleSelf calls would go nowhere
        // once it sits inside the wrapper, and an animated GIF would freeze.
        wrapped.setCallback(this);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The wrapped drawable fills the same bounds, so a slightly non-square image is stretched
        // to the square.
        wrapped.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        // The side replaces the wrapped drawable's own size, whatever that size is.
        return side;
    }

    @Override
    public int getIntrinsicHeight() {
        return side;
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean isAnimated() {
        // Animation control goes straight to the wrapped drawable; the wrapper keeps no playback
        // state.
        return wrapped.isAnimated();
    }

    @Override
    public void setLoopCount(int loopCount) {
        wrapped.setLoopCount(loopCount);
    }

    @Override
    public void start() {
        wrapped.start();
    }

    @Override
    public void stop() {
        wrapped.stop();
    }

    @Override
    public boolean isRunning() {
        return wrapped.isRunning();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The wrapper is what the view holds, so the redraw request is raised on the wrapper.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The wrapped drawable's frame step is run through the wrapper's callback, and
        // unscheduleDrawable removes it the same way.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
