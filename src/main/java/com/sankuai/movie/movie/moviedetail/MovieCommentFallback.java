package com.sankuai.movie.movie.moviedetail;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Shows the activity's exception page when the link's parameter cannot be read.
 */
public final class MovieCommentFallback implements MovieIntents.ParseErrorCallback {
    public final DrareVelBaseActivity activity;

    public MovieCommentFallback(DrareVelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.showExceptionPage();
    }
}
