/*
 * Runnable handed to the news-comment delete dialog. When run, it removes the comment through
 * handleRemoveNewsComment, which deletes it and logs the removal using the stored context.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

public final class DeleteCachedCommentTask implements Runnable {
    public final NewsComment comment;
    public final Context context;

    public DeleteCachedCommentTask(NewsComment newsComment, Context context) {
        this.comment = newsComment;
        this.context = context;
    }

    @Override
    public final void run() {
        ReviewCommentUtils.handleRemoveNewsComment(this.comment, this.context);
    }
}
