package com.sankuai.movie.movie.moviedetail.block.view.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps: prepare before use, then blur any number of times, then release.
 */
public interface BlurEngine {
    boolean prepare(Context context, Bitmap bitmap, float radius);

    void release();

    void blur(Bitmap input, Bitmap output);
}
