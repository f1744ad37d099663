package com.sankuai.movie.ktx.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Image adapters of the generated bindings: sizes and corner radius are in dp.
 */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /**
     * Loads the url resized to width x height and clips the view to corners of the given radius.
     */
    @BindingAdapter({"url", "width", "height", "radius"})
    public static void loadImage(ImageView view, String url, int widthDp, int heightDp, int radiusDp) {
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        if (radius > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
        ImageLoader imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
        if (imageLoader != null) {
            imageLoader.load(view, ImageUrlUtils.getResizedUrlWithFlag(url, true, widthDp, heightDp));
        }
    }
}
