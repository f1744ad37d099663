package com.sankuai.movie.community.messagecenter;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the notice page when the "type" parameter of its link cannot be read.
 */
public final class TypeParamHandler implements MovieIntents.ParseErrorCallback {
    public final NoticeMessageListActivity activity;

    public TypeParamHandler(NoticeMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.onListAction();
    }
}
