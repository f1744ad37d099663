package com.sankuai.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Hears that an image that ImagePool fetched for a view has arrived.
 */
public interface ImageLoadListener {
    void onImageLoaded(String url, ImageView view, Drawable drawable);
}
