/*
 * Adapts a MovieIntents parse-error callback so that an error reported through it finishes the
 * given ImmVideoActivity.
 */
package com.sankuai.movie.movie.video;

import com.drarevel.utils.MovieIntents;

public final class ActivityFinisher implements MovieIntents.ParseErrorCallback {
    public final ImmVideoActivity activity;

    public ActivityFinisher(ImmVideoActivity immVideoActivity) {
        this.activity = immVideoActivity;
    }

    @Override
    public final void onError() {
        this.activity.finishActivity();
    }
}
