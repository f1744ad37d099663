package com.sankuai.movie.community;

import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.sankuai.movie.R;

/**
 * Image loading of the feed's rows.
 */
public final class FeedImageLoader {

    private FeedImageLoader() {
    }

    /**
     * One feed image, with the grey placeholder while it loads. {@code vertical} tells a portrait
     * image from a landscape one; the callers pick the view for it, so the request takes the view's
     * own size either way.
     */
    public static void loadSingleImage(ImageLoader imageLoader, ImageView imageView, String url, boolean vertical) {
        if (imageLoader == null || imageView == null) {
            return;
        }
        imageLoader.loadWithPlaceHolder(imageView, url, R.drawable.bg_default_cat_gray);
    }
}
