/*
 * Draws, before its children, a rounded rectangle over the area inside the padding: first a fill
 * in the shadow color with a blurred shadow layer, then the stroke outline. Each setter stores its
 * value and invalidates. onDraw reads the current values on every pass, so the setters can be
 * called in any order.
 */
package com.meituan.android.movie.tradebase.view.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that draws a rounded shadow (blur limit and vertical offset) and a stroke around its
 * content, inside the padding it leaves.
 */
public class ShadowLayoutMY extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The corner radius is fixed at 4dp, so at density 2 it is 8 pixels.
     */
    private final float radius;
    private float shadowLimit;
    private float shadowOffsetY;
    private boolean shadowHidden;
    private int shadowColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public ShadowLayoutMY(Context context) {
        this(context, null);
    }

    public ShadowLayoutMY(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayoutMY(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        shadowLimit = 4 * density;
        shadowPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        // FrameLayout skips onDraw by default; without this call the shadow and stroke would never
        // be drawn.
        setWillNotDraw(false);
        // Hardware acceleration on older API levels does not draw shadow layers on shapes, so the
        // view is forced onto a software layer.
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

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShadowLimit(float limit) {
        this.shadowLimit = limit;
        invalidate();
    }

    public void setShadowOffsetY(float offsetY) {
        this.shadowOffsetY = offsetY;
        invalidate();
    }

    public void setShadowHidden(boolean hidden) {
        this.shadowHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A transparent color or a zero blur skips the shadow. The blur spreads past the rect into
        // the padding, so the padding must be wide enough or the view clips the shadow.
        if (!shadowHidden && Color.alpha(shadowColor) != 0 && shadowLimit > 0) {
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowLimit, 0, shadowOffsetY, shadowColor);
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        }
        if (Color.alpha(strokeColor) != 0) {
            strokePaint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        // Children are drawn after onDraw, so they sit above the filled shadow rect.
        super.onDraw(canvas);
    }
}
