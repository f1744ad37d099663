/*
 * Parse-error callback for MovieIntents that, when onError runs, passes the held activity to the
 * static MovieMajorCommentActivity.onParseError.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.utils.MovieIntents;

public final class MajorCommentRefreshListener implements MovieIntents.ParseErrorCallback {
    public final MovieMajorCommentActivity activity;

    public MajorCommentRefreshListener(MovieMajorCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieMajorCommentActivity.onParseError(activity);
    }
}
