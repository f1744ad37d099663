/*
 * Menu action for the delete option of a news comment. Calling it opens the delete confirmation
 * via handleDeleteNewsComment, which also logs the click, instead of deleting the comment
 * directly.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Action0;

public final class DeleteCommentAction implements Action0 {
    public final Context context;
    public final NewsComment comment;

    public DeleteCommentAction(Context context, NewsComment newsComment) {
        this.context = context;
        this.comment = newsComment;
    }

    @Override
    public final void call() {
        ReviewCommentUtils.handleDeleteNewsComment(this.context, this.comment);
    }
}
