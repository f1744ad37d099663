/*
 * Implements Picasso's Transformation. transform paints the source, through a shader, onto a new
 * bitmap of the same size: first one rounded rectangle, then square patches over the corners that
 * are not chosen. key names the result in Picasso's cache, so transforms that differ in radius,
 * margin or corner are cached apart.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds one corner of the image with the given radius, inset by margin on every side; the other
 * three corners stay square. Chaining one transform per corner rounds several corners.
 */
public final class CornerRoundTransform implements Transformation {

    public enum Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    private final int radius;
    private final int margin;
    private final Corner corner;

    public CornerRoundTransform(int radius, int margin, Corner corner) {
        this.radius = radius;
        this.margin = margin;
        this.corner = corner;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output is always a new bitmap, and the band outside the margin stays transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a CLAMP shader each pixel is painted from the source at the same coordinates, so
        // any shape drawn below shows exactly that region of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float left = margin;
        float top = margin;
        float right = width - margin;
        float bottom = height - margin;
        // Example: a 100x80 source with margin 4 and radius 10 gives the rect (4,4)-(96,76), with
        // all four corners rounded at 10 for now.
        canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, paint);
        // Square off the three corners that are not rounded.
        if (corner != Corner.TOP_LEFT) {
            // Each patch is radius by radius and covers the arc at its corner, so that corner is
            // square again.
            canvas.drawRect(left, top, left + radius, top + radius, paint);
        }
        if (corner != Corner.TOP_RIGHT) {
            canvas.drawRect(right - radius, top, right, top + radius, paint);
        }
        if (corner != Corner.BOTTOM_RIGHT) {
            canvas.drawRect(right - radius, bottom - radius, right, bottom, paint);
        }
        if (corner != Corner.BOTTOM_LEFT) {
            canvas.drawRect(left, bottom - radius, left + radius, bottom, paint);
        }
        // Picasso's contract says to recycle the source when a new bitmap is returned. Here output
        // is always a new bitmap, so this branch always runs.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // All three fields are part of the key, so two transforms that differ in any of them never
        // share a cached bitmap.
        return "CornerRoundTransform(radius=" + radius + ", margin=" + margin + ", corner=" + corner + ")";
    }
}
