package com.sankuai.movie.movie.cartoon.activity;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the cartoon detail page when the imgUrl cannot be read from its uri.
 */
public final class ImgUrlParseCallback implements MovieIntents.ParseErrorCallback {
    public final CartoonDetailActivity activity;

    private ImgUrlParseCallback(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    public static MovieIntents.ParseErrorCallback create(CartoonDetailActivity activity) {
        return new ImgUrlParseCallback(activity);
    }

    @Override
    public final void onError() {
        this.activity.onPageDragged();
    }
}
