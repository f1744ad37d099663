/*
 * Draws a rounded rectangle with a blurred shadow and a one-pixel-density stroke behind a
 * FrameLayout's children. The rectangle is the view's bounds minus its padding, so the blur
 * spreads out into the padding. Shadow and stroke are each drawn only when their colour isn't
 * fully transparent, and their setters redraw the view.
 */
package com.drarevel.android.common.view.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 给内容画圆角阴影与描边的容器，阴影画在留出的内边距里
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float shadowRadius;
    private int shadowColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Corner radius and blur radius are both 4 dp, converted to pixels with the screen
        // density.
        radius = 4 * density;
        shadowRadius = 4 * density;
        shadowPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        // A FrameLayout skips onDraw by default; without this, no shadow or stroke would be drawn.
        setWillNotDraw(false);
        // A paint's shadow layer on shapes is drawn only on a software layer on older Android
        // versions, so the view is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed each draw so size or padding changes are picked up.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (Color.alpha(shadowColor) != 0) {
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        }
        if (Color.alpha(strokeColor) != 0) {
            strokePaint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        // Children are drawn after onDraw, so they sit on top of the shadow and stroke.
        super.onDraw(canvas);
    }
}
