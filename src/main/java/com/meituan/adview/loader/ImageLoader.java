package com.meituan.adview.loader;

import android.widget.ImageView;

/**
 * Loads an advert image into its view, with the placeholder while loading and the error image
 * on failure.
 */
public interface ImageLoader {
    void load(ImageView view, String url, int placeHolder, int errorHolder);
}
