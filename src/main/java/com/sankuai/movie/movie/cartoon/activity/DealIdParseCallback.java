package com.sankuai.movie.movie.cartoon.activity;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the cartoon detail page when the dealId cannot be read from its uri.
 */
public final class DealIdParseCallback implements MovieIntents.ParseErrorCallback {
    public final CartoonDetailActivity activity;

    private DealIdParseCallback(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    public static MovieIntents.ParseErrorCallback create(CartoonDetailActivity activity) {
        return new DealIdParseCallback(activity);
    }

    @Override
    public final void onError() {
        this.activity.onPageSettled();
    }
}
