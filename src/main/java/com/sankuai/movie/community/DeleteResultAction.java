package com.sankuai.movie.community;

import android.content.Context;

import com.drarevel.rest.model.mine.UserFeed;

import rx.functions.Action1;

public final class DeleteResultAction implements Action1 {
    public final Context context;
    public final UserFeed feed;

    public DeleteResultAction(Context context, UserFeed feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override // rx.functions.Action1
    public final void call(Object o) {
        FeedDeleteHelper.onDeleteResult(this.context, this.feed, o);
    }
}
