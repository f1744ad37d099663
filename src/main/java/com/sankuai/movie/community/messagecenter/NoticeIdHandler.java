package com.sankuai.movie.community.messagecenter;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the notice page when the "noticeId" parameter of its link cannot be read.
 */
public final class NoticeIdHandler implements MovieIntents.ParseErrorCallback {
    public final NoticeMessageListActivity activity;

    public NoticeIdHandler(NoticeMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.onDetailAction();
    }
}
