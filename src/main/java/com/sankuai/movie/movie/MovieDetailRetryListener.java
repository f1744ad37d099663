/*
 * Parse-error callback that answers a failed intent parse by showing the activity's exception
 * page.
 */
package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.base.DrareVelBaseActivity;

public final class MovieDetailRetryListener implements MovieIntents.ParseErrorCallback {
    /**
     * Held so that onError can switch this same activity to its error page.
     */
    public final DrareVelBaseActivity activity;

    public MovieDetailRetryListener(DrareVelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.showExceptionPage();
    }
}
