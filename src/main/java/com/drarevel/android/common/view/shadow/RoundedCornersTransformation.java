/*
 * A Glide BitmapTransformation that redraws a bitmap at its own size with the same corner radius
 * at all four corners, using a clamped BitmapShader and drawRoundRect. The requested output size
 * is ignored, so any resizing must come from an earlier transformation such as CenterCrop. The
 * constructor rejects a radius of 0 or less through Preconditions. equals, hashCode and getId all
 * depend only on the radius, so instances with equal radii count as the same transformation for
 * Glide's cache.
 */
package com.drarevel.android.common.view.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundedCornersTransformation extends BitmapTransformation {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int radius;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, radius}, this, changeQuickRedirect, 4570679)) {
            PatchProxy.accessDispatch(new Object[]{context, radius}, this, changeQuickRedirect, 4570679);
            return;
        }
        // BackgroundLoader passes (int) radius, so a float radius of 0.9 truncates to 0 and fails
        // here with IllegalArgumentException.
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        this.radius = radius;
    }

    @Override
    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (PatchProxy.isSupport(new Object[]{pool, toTransform, outWidth, outHeight}, this, changeQuickRedirect, 1656521)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{pool, toTransform, outWidth, outHeight}, this, changeQuickRedirect, 1656521);
        }
        // outWidth and outHeight are not used; the result has the same size as toTransform.
        return roundedCorners(pool, toTransform, this.radius);
    }

    @Override
    public final boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 13338683)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 13338683)).booleanValue();
        }
        if (o instanceof RoundedCornersTransformation) {
            if (this.radius == ((RoundedCornersTransformation) o).radius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3598454)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3598454)).intValue();
        }
        // Depends only on radius, like equals; the int arithmetic may wrap, but equal radii still
        // give equal hashes.
        return -569625254 * 31 + this.radius;
    }

    @Override // com.bumptech.glide.load.Transformation
    public final String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11585031)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11585031);
        }
        // A fixed prefix followed by the radius, so instances with different radii yield different
        // values.
        return "com.bumptech.glide.load.resource.bitmap.RoundedCorners" + this.radius;
    }

    /**
     * 以 radius 为圆角半径画出 source，结果位图优先取自 pool
     */
    private static Bitmap roundedCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Marks the result as having alpha, so the corners left unpainted can stay transparent
        // even when a pooled bitmap had been marked opaque.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Equal x and y radii give circular corners measured in the source bitmap's own pixels,
        // not in the displayed size.
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }
}
