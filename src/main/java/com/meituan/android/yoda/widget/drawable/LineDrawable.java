package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.android.yoda.util.Utils;

/**
 * A straight horizontal line, size dp long and strokeWidth dp thick, centred in the bounds; set up
 * by its chained setters and build().
 */
public final class LineDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mSize;

    public LineDrawable color(int color) {
        mPaint.setColor(color);
        return this;
    }

    public LineDrawable size(float size) {
        mSize = size;
        return this;
    }

    public LineDrawable strokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(Utils.dp2px(strokeWidth));
        return this;
    }

    public LineDrawable build() {
        mPaint.setStyle(Paint.Style.STROKE);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = Math.min(Utils.dp2px(mSize), bounds.width()) / 2;
        canvas.drawLine(bounds.exactCenterX() - half, bounds.exactCenterY(), bounds.exactCenterX() + half, bounds.exactCenterY(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
