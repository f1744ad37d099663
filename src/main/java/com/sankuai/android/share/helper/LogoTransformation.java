/*
 * Picasso transformation that draws the source through a clamped bitmap shader into a rounded
 * rectangle inset by the margin on each side. The result is a new bitmap of the same size with
 * transparent borders and corners.
 */
package com.sankuai.android.share.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of the poster's logo, inset by a margin, for the QR code's centre.
 */
public final class LogoTransformation implements Transformation {
    private final float radius;
    private final int margin;

    public LogoTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 100×100 source with margin 8 and radius 12 gives a rectangle from (8,8) to
        // (92,92) with 12-pixel corners. A margin of half the width or more leaves an empty
        // rectangle and a fully transparent result.
        canvas.drawRoundRect(new RectF(this.margin, this.margin, width - this.margin, height - this.margin), this.radius, this.radius, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle the source; output
        // is always a new bitmap here.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Picasso keys its cache by this string, so radius and margin both appear in it to keep
        // results of different settings apart.
        return "logo(radius=" + this.radius + ", margin=" + this.margin + ")";
    }
}
