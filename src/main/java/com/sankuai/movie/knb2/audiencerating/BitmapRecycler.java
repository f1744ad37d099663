/*
 * Shared Consumer that recycles each Bitmap it receives, used to free cached placeholder bitmaps.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class BitmapRecycler implements Consumer {
    public static final BitmapRecycler INSTANCE = new BitmapRecycler();

    @Override
    public final void accept(Object obj) {
        ((Bitmap) obj).recycle();
    }
}
