package com.sankuai.movie.community.messagecenter;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the notice page when the "title" parameter of its link cannot be read.
 */
public final class TitleParamHandler implements MovieIntents.ParseErrorCallback {
    public final NoticeMessageListActivity activity;

    public TitleParamHandler(NoticeMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.onPageAction();
    }
}
