package com.sankuai.movie.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.main.Show;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cover of a list's "more" cell from the posters of the items that the list leaves out.
 */
public final class PosterTagHelper {
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_MOVIE = 2;

    /**
     * The non-empty poster urls of the items of the given type, in list order.
     */
    public List<String> selectImages(List<Object> items, int type) {
        List<String> images = new ArrayList<>();
        if (items == null) {
            return images;
        }
        for (Object item : items) {
            if (type == TYPE_SHOW && item instanceof Show && !TextUtils.isEmpty(((Show) item).posterUrl)) {
                images.add(((Show) item).posterUrl);
            } else if (type == TYPE_MOVIE && item instanceof Movie && !TextUtils.isEmpty(((Movie) item).getImg())) {
                images.add(((Movie) item).getImg());
            }
        }
        return images;
    }

    /**
     * The first poster fills the cover under its mask; without one only the default background
     * shows.
     */
    public void bindMoreImages(Context context, List<String> images, ImageView defaultBackground, RoundImageView image, View mask) {
        if (images == null || images.isEmpty()) {
            defaultBackground.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
            return;
        }
        defaultBackground.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        mask.setVisibility(View.VISIBLE);
        ImageLoader imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        imageLoader.loadWithPlaceHoderAndError(image, ImageUrlUtils.getResizedUrl(images.get(0), ImageConfig.POSTER_SIZE),
                R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
    }
}
