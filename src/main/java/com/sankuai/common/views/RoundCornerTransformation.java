/*
 * Rounds chosen corners of a bitmap for the image loader. transform may first center-crop the
 * source to the requested size, then picks per-corner radii from cornerType. It paints the source
 * through a shader, clipped to a rounded-rectangle path, onto a new ARGB_8888 bitmap of the same
 * size. The two-argument transform reuses the pool version, getId folds all three settings into
 * one string, and instances are immutable and made through Builder.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.drarevel.android.image.service.option.Transformation2;

/**
 * Draws a bitmap with the corners of one CornerType rounded by one radius in pixels.
 */
public final class RoundCornerTransformation extends BitmapTransformation implements Transformation2 {

    public enum CornerType {
        ALL, LEFT, TOP_RIGHT, BOTTOM_RIGHT
    }

    public final int radius;
    public final CornerType cornerType;
    public final ImageView.ScaleType scaleType;

    RoundCornerTransformation(Context context, int radius, CornerType cornerType, ImageView.ScaleType scaleType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
        this.scaleType = scaleType;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Only CENTER_CROP changes the source; any other or null scale type keeps its size, so
            // the output then matches the input bitmap rather than outWidth by outHeight.
            toTransform = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Corners outside the path are never drawn, so the bitmap must keep alpha for them to stay
        // transparent.
        result.setHasAlpha(true);
        // Radii of the top-left, top-right, bottom-right and bottom-left corners
        float r = this.radius;
        float tl = 0, tr = 0, br = 0, bl = 0;
        // ALL falls to the default branch; any corner a type leaves out keeps radius 0 and stays
        // square.
        switch (this.cornerType) {
            case LEFT:
                tl = r;
                bl = r;
                break;
            case TOP_RIGHT:
                tr = r;
                break;
            case BOTTOM_RIGHT:
                br = r;
                break;
            default:
                tl = r;
                tr = r;
                br = r;
                bl = r;
                break;
        }
        Path path = new Path();
        // Each corner takes an x and a y radius, clockwise from top-left; for example LEFT with
        // radius 8 gives {8, 8, 0, 0, 0, 0, 8, 8}.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap, int width, int height) {
        // Same drawing with a pool adapter that holds no bitmaps, so the null branch above
        // allocates the result.
        return transform(new BitmapPoolAdapter(), bitmap, width, height);
    }

    @Override
    public final String getId() {
        // The string differs whenever radius, corner type or scale type differ, so the loader
        // keeps apart results made with other settings.
        return "RoundCornerTransformation(radius=" + this.radius + ", cornerType=" + this.cornerType + ", scaleType=" + this.scaleType + ")";
    }

    /**
     * Defaults are radius 0, which leaves every corner square, corner type ALL, and no scale type,
     * which skips the crop.
     */
    public static final class Builder {
        private final Context context;
        private int radius;
        private CornerType cornerType = CornerType.ALL;
        private ImageView.ScaleType scaleType;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public final Builder setCornerType(CornerType cornerType) {
            this.cornerType = cornerType;
            return this;
        }

        public final Builder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public final RoundCornerTransformation build() {
            return new RoundCornerTransformation(this.context, this.radius, this.cornerType, this.scaleType);
        }
    }
}
