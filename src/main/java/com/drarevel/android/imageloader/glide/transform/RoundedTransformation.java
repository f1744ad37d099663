/*
 * Glide bitmap transformation that repaints the loaded image into a new bitmap of the target size.
 * It keeps pixels only inside a shape inset by margin, with the rounded corners chosen by
 * cornerType. transform sizes the canvas, createRoundedBitmap paints the source through a shader,
 * drawRounded picks the shape, and getId gives the cache key.
 */
package com.drarevel.android.imageloader.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.drarevel.android.image.service.option.RoundedOption;

/**
 *
 * @describe: 圆角转换器
 */
@Deprecated
public final class RoundedTransformation implements Transformation<Bitmap> {
    /**
     * These fields are public and mutable; diameter is derived from radius only in the
     * constructor, so assigning radius later leaves diameter at the old value.
     */
    public Context context;
    public int radius;
    public int margin;
    public int diameter;
    public RoundedOption cornerType;

    public RoundedTransformation(Context context, int radius, int margin, RoundedOption cornerType) {
        this.context = context;
        this.radius = radius;
        this.margin = margin;
        diameter = radius * 2;
        this.cornerType = cornerType;
    }

    /**
     * The new bitmap is wrapped in a BitmapResource backed by Glide's pool; if the same bitmap
     * object came back, the input resource is returned unchanged.
     */
    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context.getApplicationContext()).getBitmapPool();
        Bitmap source = resource.get();

        // Integer.MIN_VALUE 表示使用原始尺寸
        int width = (outWidth == Integer.MIN_VALUE) ? source.getWidth() : outWidth;
        int height = (outHeight == Integer.MIN_VALUE) ? source.getHeight() : outHeight;

        Bitmap result = createRoundedBitmap(context, source, width, height);
        if (!source.equals(result)) {
            return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, pool);
        }
        return resource;
    }

    private Bitmap createRoundedBitmap(Context context, Bitmap source, int width, int height) {
        // Falls back to ARGB_8888 when the source reports no config. Alpha is forced on so that
        // everything outside the shape stays transparent.
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

            // CLAMP with no matrix draws the source at its own size from the top-left. A larger
            // source is cropped, and a smaller one has its edge pixels stretched.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRounded(canvas, paint, width, height);
        return result;
    }

    private void drawRounded(Canvas canvas, Paint paint, float width, float height) {
        // Example: a 200x100 target with margin 10 gives the rect from 10,10 to 190,90.
        float right = width - margin;
        float bottom = height - margin;
        switch (cornerType) {
            case ALL:
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                break;
            // Each one-side case draws a rounded strip diameter deep along that side, then a plain
            // rect from radius inward that covers the strip's far corners. With margin 10 and
            // radius 8, TOP rounds y 10 to 26 and fills from y 18 down. An unmatched value draws
            // nothing.
            case TOP:
                drawTopCorners(canvas, paint, right, bottom);
                break;
            case BOTTOM:
                drawBottomCorners(canvas, paint, right, bottom);
                break;
            case LEFT:
                drawLeftCorners(canvas, paint, right, bottom);
                break;
            case RIGHT:
                drawRightCorners(canvas, paint, right, bottom);
                break;
        }
    }

    /**
     * 绘制上边角
     */
    private void drawTopCorners(Canvas canvas, Paint paint, float right, float bottom) {
        //上方圆角
        canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
        //中间的矩形
        canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
    }

    /**
     * 绘制下边角
     */
    private void drawBottomCorners(Canvas canvas, Paint paint, float right, float bottom) {
        //下方圆角
        canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
        //中间的矩形
        canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
    }

    /**
     * 绘制左边角
     */
    private void drawLeftCorners(Canvas canvas, Paint paint, float right, float bottom) {
        //左侧圆角
        canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
        //中间的矩形
        canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
    }

    /**
     * 绘制右边角
     */
    private void drawRightCorners(Canvas canvas, Paint paint, float right, float bottom) {
        //右侧圆角
        canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
        //中间的矩形
        canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
    }

    /**
     * Glide keys cached results on this string, so it holds every field that changes the output;
     * context is left out.
     */
    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter=" + diameter + ", cornerType=" + cornerType.name() + ")";
    }
}
