/*
 * Draws a bitmap into a new ARGB_8888 bitmap of the same size, clipped to a rounded rectangle
 * inset by a margin.
 */
package com.sankuai.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundedBitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createRoundedBitmap(Bitmap bitmap, int radius, int margin) {
        Object[] params = {bitmap, radius, margin};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 7451998)) {
            return (Bitmap) PatchProxy.accessDispatch(params, null, redirect, 7451998);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is not translated, so source pixels keep their coordinates; the margin crops
        // the edges rather than scaling the image.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (createBitmap == null) {
            return null;
        }
        // Example: a 100x100 source with margin 5 and radius 10 fills the rectangle 5..95 with
        // 10-pixel corners; pixels outside it stay transparent.
        new Canvas(createBitmap).drawRoundRect(new RectF((float) margin, (float) margin, (float) (bitmap.getWidth() - margin), (float) (bitmap.getHeight() - margin)), (float) radius, (float) radius, paint);
        return createBitmap;
    }
}
