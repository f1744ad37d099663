package com.sankuai.movie.community;

import android.content.Context;

import com.drarevel.rest.model.mine.UserFeed;

public final class DeleteFeedRunnable implements Runnable {
    public final UserFeed feed;
    public final Context context;

    public DeleteFeedRunnable(UserFeed feed, Context context) {
        this.feed = feed;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedDeleteHelper.trackDeleteClick(this.feed, this.context);
    }
}
