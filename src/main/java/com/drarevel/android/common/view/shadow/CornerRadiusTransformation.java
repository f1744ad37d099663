/*
 * A Glide Transformation that crops the centre of a bitmap to the aspect ratio of the requested
 * output and draws it through a path with its own radius for each corner. The crop keeps the
 * bitmap's own pixel size rather than scaling to outWidth by outHeight, so the configured radii
 * are rescaled by cropped height over outHeight to look the same once displayed. The result bitmap
 * comes from Glide's bitmap pool when one is available and is returned wrapped in a BitmapResource
 * tied to that pool. getId encodes the class name and the four radii as the cache identity.
 */
package com.drarevel.android.common.view.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CornerRadiusTransformation implements Transformation<Bitmap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    /**
     * Taken from Glide.get(context) at construction and used both to allocate the result and to
     * wrap it for return.
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

    public CornerRadiusTransformation(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        if (PatchProxy.isSupport(new Object[]{context, topLeft, bottomLeft, topRight, bottomRight}, this, changeQuickRedirect, 12630674)) {
            PatchProxy.accessDispatch(new Object[]{context, topLeft, bottomLeft, topRight, bottomRight}, this, changeQuickRedirect, 12630674);
            return;
        }
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeft;
        this.bottomLeftRadius = bottomLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
    }

    @Override // com.bumptech.glide.load.Transformation
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (PatchProxy.isSupport(new Object[]{resource, outWidth, outHeight}, this, changeQuickRedirect, 10089894)) {
            return (Resource<Bitmap>) PatchProxy.accessDispatch(new Object[]{resource, outWidth, outHeight}, this, changeQuickRedirect, 10089894);
        }
        float floatOutHeight;
        int intOutWidth;
        int width;
        int height;
        Bitmap bitmap = resource.get();
        // Landscape output keeps the full bitmap width first. For example, a 1000x400 bitmap with
        // a 200x100 output gives height 1000*0.5=500, which exceeds 400, so height becomes 400 and
        // width 400*2=800.
        if (outWidth > outHeight) {
            floatOutHeight = outHeight;
            intOutWidth = outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * (floatOutHeight / intOutWidth));
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (height * (((float) outWidth) / ((float) outHeight)));
            }
        } else if (outWidth < outHeight) {
            float floatOutWidth = outWidth;
            floatOutHeight = outHeight;
            int bitmapHeight = bitmap.getHeight();
            width = (int) (bitmapHeight * (floatOutWidth / floatOutHeight));
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (width * (floatOutHeight / floatOutWidth));
            } else {
                height = bitmapHeight;
            }
        } else {
            // Square output: both sides of the crop take the shorter bitmap side.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        // Scale the radii to the cropped size without changing the configured values
        float topLeft = this.topLeftRadius * (((float) height) / ((float) outHeight));
        // For example, a 400-pixel crop height, an outHeight of 100 and a radius of 10 give 40
        // pixels here, which shrinks back to 10 when drawn at the output size.
        float bottomLeft = (((float) height) / ((float) outHeight)) * this.bottomLeftRadius;
        float topRight = (((float) height) / ((float) outHeight)) * this.topRightRadius;
        float bottomRight = (((float) height) / ((float) outHeight)) * this.bottomRightRadius;
        int targetWidth = width;
        int targetHeight = height;
        // The pool may have no bitmap of this size and config, so a null result falls back to a
        // fresh allocation.
        Bitmap result = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half of the leftover on each axis centres the crop; in the 800x400 example the offsets
        // are (1000-800)/2=100 and 0, so the shader is shifted 100 pixels left.
        int offsetX = (bitmap.getWidth() - targetWidth) / 2;
        int offsetY = (bitmap.getHeight() - targetHeight) / 2;
        // When the crop matches the bitmap size both offsets are 0 and no matrix is needed.
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-offsetX), (float) (-offsetY));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // The rectangle covers the whole result bitmap, which has the crop size.
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        Path path = new Path();
        // Path.addRoundRect reads eight values as x and y radius pairs for top-left, top-right,
        // bottom-right and bottom-left in that order; giving both values of each pair the same
        // number makes each corner circular.
        float[] radii = new float[8];
        radii[1] = topLeft;
        radii[0] = topLeft;
        radii[3] = topRight;
        radii[2] = topRight;
        radii[5] = bottomRight;
        radii[4] = bottomRight;
        radii[7] = bottomLeft;
        radii[6] = bottomLeft;
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // Only the inside of the rounded path is painted, so the corner areas outside it get no
        // source pixels.
        canvas.drawPath(path, paint);
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, this.bitmapPool);
    }

    @Override // com.bumptech.glide.load.Transformation
    public final String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14924993)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14924993);
        }
        // The radii are part of the id, so instances with different radii yield different values.
        return getClass().getName() + this.topLeftRadius + "," + this.bottomLeftRadius + "," + this.topRightRadius + "," + this.bottomRightRadius;
    }
}
