package com.meituan.passport.image;

import android.graphics.Bitmap;

/** Told the bitmap that an {@link ImageLoader} loaded, or that it could not be loaded. */
public abstract class BitmapLoader {
    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onLoadFailed();
}
