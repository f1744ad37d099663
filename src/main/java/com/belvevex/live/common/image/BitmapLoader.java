package com.belvevex.live.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Loads the bitmaps of drawable resources, once each: later loads of the same resource get the
 * same bitmap. A drawable that is no bitmap is drawn into one at its own size.
 */
public final class BitmapLoader {

    private static final BitmapLoader INSTANCE = new BitmapLoader();

    private final SparseArray<Bitmap> cache = new SparseArray<>();

    private BitmapLoader() {
    }

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap load(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        cache.put(resId, bitmap);
        return bitmap;
    }
}
