package com.sankuai.movie.movie.moviedetail;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Shows the activity's exception page when the link's parameter cannot be read.
 */
public final class UpInputParamCallback implements MovieIntents.ParseErrorCallback {
    public final DrareVelBaseActivity activity;

    public UpInputParamCallback(DrareVelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.showExceptionPage();
    }
}
