package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Turns a loaded bitmap into the one shown; key() tells results of different transformations
 * apart in the caches.
 */
public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
