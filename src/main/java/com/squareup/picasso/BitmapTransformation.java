/*
 * Base for bitmap transformations that keeps an application context and a requested output size,
 * and takes new bitmaps from Picasso's bitmap pool.
 */
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation {
    protected Context context;
    protected int outHeight;
    protected int outWidth;

    public BitmapTransformation(Context context) {
        // The application context outlives any Activity, so holding it does not keep one alive.
        this.context = context.getApplicationContext();
    }

    protected static Bitmap obtainBitmap(int i, int i2, Bitmap.Config config) {
        return Picasso.getBitmapPool().get(i, i2, config);
    }

    /**
     * outWidth and outHeight stay 0 until this is called.
     */
    public final void setSize(int i, int i2) {
        this.outWidth = i;
        this.outHeight = i2;
    }
}
