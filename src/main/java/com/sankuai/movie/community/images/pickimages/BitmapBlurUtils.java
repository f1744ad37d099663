package com.sankuai.movie.community.images.pickimages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sankuai.common.utils.BitmapBlurrer;

/**
 * Bitmap helpers of the share and header screens: a blurred copy, a scaled copy, a view drawn into
 * a bitmap, and recycling.
 */
public final class BitmapBlurUtils {

    private BitmapBlurUtils() {
    }

    /** A blurred copy; the source stays as it is. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return new BitmapBlurrer(bitmap).blur(radius);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap fromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lays a view out at the given size and draws it over the given background colour. */
    public static Bitmap fromView(View view, int width, int height, int backgroundColorRes) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(view.getResources().getColor(backgroundColorRes));
        view.draw(canvas);
        return bitmap;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Sets a blurred copy of the bitmap, under the given colour, as the view's background. */
    public static void setBlurBackground(Activity activity, View view, Bitmap bitmap, int overlayColorRes, int radius, String key) {
        if (activity == null || view == null) {
            return;
        }
        Bitmap blurred = blur(activity, bitmap, radius);
        if (blurred == null) {
            return;
        }
        Drawable[] layers = {new BitmapDrawable(activity.getResources(), blurred), new ColorDrawable(ContextCompat.getColor(activity, overlayColorRes))};
        view.setBackground(new LayerDrawable(layers));
    }
}
