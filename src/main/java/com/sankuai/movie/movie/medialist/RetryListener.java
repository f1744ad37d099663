package com.sankuai.movie.movie.medialist;

import com.drarevel.utils.MovieIntents;

public final class RetryListener implements MovieIntents.ParseErrorCallback {
    public final MediaListActivity activity;

    public RetryListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.showExceptionPage();
    }
}
