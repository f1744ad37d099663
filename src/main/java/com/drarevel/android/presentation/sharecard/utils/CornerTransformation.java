/*
 * Draws the source bitmap into a bitmap of the same size through a clamped shader, so only the
 * pixels inside a rounded rectangle inset by margin on every side are painted. For TOP or BOTTOM a
 * second plain rectangle is painted with the same shader to square off the corners of the other
 * side. The id joins all three settings, so instances that differ in radius, margin or position
 * get different cache keys in Glide.
 */
package com.drarevel.android.presentation.sharecard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of one side of a loaded image (or all of them), inset by margin pixels.
 */
public class CornerTransformation extends BitmapTransformation {

    public enum Position {
        ALL, TOP, BOTTOM
    }

    private final int radius;
    private final int margin;
    private final Position position;

    public CornerTransformation(Context context, int radius, int margin, Position position) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.position = position;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Takes a pooled bitmap of the source's size when one is free and otherwise allocates one;
        // outWidth and outHeight are not read, so the result always has the source's dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The margin is taken off both ends: a 200x100 source with margin 10 gives the rectangle
        // (10,10)-(190,90).
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // The square corners of the sides that stay unrounded are painted over again.
        if (position == Position.TOP) {
            // TOP keeps the upper corners round, so a strip radius high along the bottom edge
            // paints over the lower ones; with the example above and radius 20 it spans y 70 to
            // 90.
            canvas.drawRect(new RectF(margin, bottom - radius, right, bottom), paint);
        } else if (position == Position.BOTTOM) {
            // BOTTOM is the mirror case: the strip runs from margin down to margin + radius and
            // squares off the upper corners.
            canvas.drawRect(new RectF(margin, margin, right, margin + radius), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CornerTransformation(radius=" + radius + ", margin=" + margin + ", position=" + position + ")";
    }
}
