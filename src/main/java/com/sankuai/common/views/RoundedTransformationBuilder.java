/*
 * Builds an immutable rounded-corner transformation for the image service. The builder collects a
 * radius in pixels and a scale type, and build copies them into Transformation. Its transform
 * draws the bitmap through a shader onto a new ARGB_8888 bitmap, with all four corners rounded
 * equally.
 */
package com.sankuai.common.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.ImageView;

import com.drarevel.android.image.service.option.Transformation2;

/**
 * Builds a transformation that draws a bitmap with rounded corners.
 */
public final class RoundedTransformationBuilder {
    public float cornerRadius;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public final RoundedTransformationBuilder cornerRadius(float radiusPx) {
        this.cornerRadius = radiusPx;
        return this;
    }

    public final RoundedTransformationBuilder cornerRadiusDp(float radiusDp) {
        // Converts with the system display metrics rather than a context's; at density 2, 4 dp
        // becomes 8 px.
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, Resources.getSystem().getDisplayMetrics());
        return this;
    }

    public final RoundedTransformationBuilder scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public final Transformation build() {
        return new Transformation(this.cornerRadius, this.scaleType);
    }

    public static final class Transformation implements Transformation2 {
        public final float cornerRadius;
        public final ImageView.ScaleType scaleType;

        Transformation(float cornerRadius, ImageView.ScaleType scaleType) {
            this.cornerRadius = cornerRadius;
            this.scaleType = scaleType;
        }

        @Override
        public Bitmap transform(Bitmap bitmap, int width, int height) {
            // Only FIT_XY with a positive target size stretches the bitmap to width by height; in
            // every other case the output keeps the source size.
            if (this.scaleType == ImageView.ScaleType.FIT_XY && width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The one radius serves as both x and y radius, so corners are circular arcs; a radius
            // of 0 gives square corners.
            new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), this.cornerRadius, this.cornerRadius, paint);
            return out;
        }
    }
}
