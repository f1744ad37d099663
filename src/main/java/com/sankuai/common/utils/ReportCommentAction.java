/*
 * Menu action for the report option of a news comment. Calling it opens the report reason sheet
 * via handleReportNewsComment, with cid used as the page name for the analytics events that the
 * sheet logs.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Action0;

public final class ReportCommentAction implements Action0 {
    public final Context context;
    public final String cid;
    public final NewsComment comment;

    public ReportCommentAction(Context context, String cid, NewsComment newsComment) {
        this.context = context;
        this.cid = cid;
        this.comment = newsComment;
    }

    @Override
    public final void call() {
        ReviewCommentUtils.handleReportNewsComment(this.context, this.cid, this.comment);
    }
}
