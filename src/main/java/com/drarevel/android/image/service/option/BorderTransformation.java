/*
 * Collects shape and border settings through chained setters. build turns them into a
 * Transformation2 that paints the bitmap inside a circle or a rounded rectangle and can stroke a
 * border along that shape. The settings are copied at build time, so later setter calls do not
 * affect transformations that were already built.
 */
package com.drarevel.android.image.service.option;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Builds a Transformation2 that clips the bitmap to a circle or to rounded corners and draws a
 * border around it. Radius and border width are in dp.
 */
public final class BorderTransformation {
    private boolean circle;
    private float radius;
    private float borderWidth;
    private int borderColor;

    public final BorderTransformation setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public final BorderTransformation setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public final BorderTransformation setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public final BorderTransformation setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public final Transformation2 build() {
        final boolean circle = this.circle;
        // dp values become pixels using the system display density read at build time. For
        // example, a radius of 8 dp at density 3 gives 24 px.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        final float radiusPx = radius * density;
        final float borderPx = borderWidth * density;
        final int color = borderColor;
        return new Transformation2() {
            @Override
            public Bitmap transform(Bitmap bitmap, int width, int height) {
                if (bitmap == null) {
                    return null;
                }
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // The result keeps the source bitmap's own size, and its ARGB_8888 pixels start
                // transparent, so any area outside the drawn shape stays clear.
                Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A CLAMP shader paints source pixels at their own positions, so drawing a shape
                // with this paint shows the bitmap only inside that shape.
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // Circle example: a 200x100 bitmap gives s = 100, a rect of (50, 0, 150, 100) and
                // r = 50, which is a centred circle. In rounded mode the rect is the whole bitmap
                // and r is radiusPx.
                float s = Math.min(w, h);
                RectF rect = circle
                        ? new RectF((w - s) / 2f, (h - s) / 2f, (w + s) / 2f, (h + s) / 2f)
                        : new RectF(0, 0, w, h);
                float r = circle ? Math.min(w, h) / 2f : radiusPx;
                canvas.drawRoundRect(rect, r, r, paint);
                if (borderPx > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setStrokeWidth(borderPx);
                    border.setColor(color);
                    // A stroke is centred on its path, so the rect is inset by half the stroke
                    // width to keep the whole border inside the painted shape. For example, a 6 px
                    // border with r = 50 draws at an inset of 3 with a radius of 47.
                    rect.inset(borderPx / 2, borderPx / 2);
                    // Math.max keeps the border radius from going below zero when the border is
                    // wider than twice the corner radius.
                    float br = Math.max(0, r - borderPx / 2);
                    canvas.drawRoundRect(rect, br, br, border);
                }
                return result;
            }
        };
    }
}
