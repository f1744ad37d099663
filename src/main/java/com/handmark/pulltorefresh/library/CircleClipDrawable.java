/*
 * Wraps another drawable and shows a pie slice of it whose angle follows the level. onBoundsChange
 * hands the bounds to the wrapped drawable and sizes arcBounds. onLevelChange invalidates so each
 * level change redraws, and draw builds a wedge from the center along the arc and clips to it.
 * Alpha, color filter and intrinsic size pass straight to the wrapped drawable.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws the part of a round drawable that the level sweeps: level 0 draws nothing, 10000 the
 * whole drawable, clockwise from the top.
 */
public class CircleClipDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Drawable drawable;
    private final Path clipPath = new Path();
    private final RectF arcBounds = new RectF();

    public CircleClipDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
        // The arc box encloses the bounds' corners so the sweep covers the whole drawable.
        float radius = (float) Math.hypot(bounds.width(), bounds.height()) / 2;
        // E.g. bounds 60 by 80 give a diagonal of 100 and radius 50, so the box reaches 50 past
        // the center each way.
        arcBounds.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level <= 0) {
            return;
        }
        if (level >= MAX_LEVEL) {
            drawable.draw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.moveTo(arcBounds.centerX(), arcBounds.centerY());
        // -90 is twelve o'clock in Canvas angles; level 2500 sweeps 360 * 2500 / 10000 = 90
        // degrees, a quarter ending at three o'clock.
        clipPath.arcTo(arcBounds, -90, 360f * level / MAX_LEVEL);
        clipPath.close();
        canvas.save();
        canvas.clipPath(clipPath);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT whatever the wrapped drawable is, since a partial sweep leaves
        // part of the bounds empty.
        return PixelFormat.TRANSLUCENT;
    }
}
