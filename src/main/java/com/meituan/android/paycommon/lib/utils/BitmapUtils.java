package com.meituan.android.paycommon.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pictures of the pay pages made over for display.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The picture scaled by {@code scale} and drawn at {@code alpha} (0 to 1) of its opacity, as a
     * faint watermark.
     */
    public static Bitmap transform(Bitmap bitmap, float scale, float alpha) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(alpha * 255));
        new Canvas(result).drawBitmap(scaled, 0, 0, paint);
        return result;
    }
}
