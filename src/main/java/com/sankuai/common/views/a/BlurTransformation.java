/*
 * Glide bitmap transformation that shrinks the source image by the sampling factor, blurs the
 * smaller copy with the given radius, and returns it as a resource tied to the bitmap pool.
 * transform first draws a scaled-down copy. It then tries RenderScriptBlur and falls back to
 * BitmapBlurrer when that throws or the platform level is below 18. getId folds radius and
 * sampling into the string Glide uses to tell transformations apart. Each method first lets
 * PatchProxy run a replacement body.
 */
package com.sankuai.common.views.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapBlurrer;

public final class BlurTransformation implements Transformation<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;
    public BitmapPool bitmapPool;
    public int radius;
    public int sampling;

    public BlurTransformation(Context context, int i, int i2) {
        this(context, Glide.get(context).getBitmapPool(), 25, 10);
        Object[] objArr = {context, 25, 10};
        ChangeQuickRedirect changeQuickRedirect = BlurTransformation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16427775)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16427775);
        }
    }

    private BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        Object[] objArr = {context, pool, Integer.valueOf(radius), Integer.valueOf(sampling)};
        ChangeQuickRedirect changeQuickRedirect = BlurTransformation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1298164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1298164);
            return;
        }
        this.appContext = context.getApplicationContext();
        this.bitmapPool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int i, int i2) {
        Object[] objArr = {resource, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = BlurTransformation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13335528)) {
            return (Resource<Bitmap>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13335528);
        }
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division: a 1080x720 source with sampling 10 yields a 108x72 target, and any
        // dimension smaller than sampling becomes 0.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        // Reuses a pooled ARGB_8888 bitmap of the reduced size when the pool has one, otherwise
        // allocates a new one.
        Bitmap scaled = this.bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (scaled == null) {
            scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(scaled);
        i = this.sampling;
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, fill
        // the reduced bitmap; with sampling 10, source pixel (500, 300) lands at (50, 30).
        canvas.scale(1.0f / ((float) i), 1.0f / ((float) i));
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                // Blurs scaled in place and returns it; a radius ScriptIntrinsicBlur rejects
                // raises RSIllegalArgumentException, a subclass of RSRuntimeException, so that
                // case also ends in the fallback below.
                bitmap = RenderScriptBlur.blur(this.appContext, scaled, this.radius);
                return BitmapResource.obtain(bitmap, this.bitmapPool);
            } catch (RSRuntimeException ignored) {
                // Fall back to the software blur below when RenderScript fails.
            }
        }
        // Reached below API 18 or after a RenderScript failure, still working on the reduced
        // bitmap.
        bitmap = new BitmapBlurrer(scaled).blur(this.radius);
        return BitmapResource.obtain(bitmap, this.bitmapPool);
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BlurTransformation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16105648)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16105648);
        }
        // Glide uses this string to tell transformations apart, so two instances with equal radius
        // and sampling produce the same id, e.g. "BlurTransformation(radius=25, sampling=10)".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BlurTransformation(radius=");
        stringBuilder.append(this.radius);
        stringBuilder.append(", sampling=");
        stringBuilder.append(this.sampling);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
