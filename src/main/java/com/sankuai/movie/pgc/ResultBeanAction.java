package com.sankuai.movie.pgc;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.responsekey.ResultBean;

import rx.functions.Action1;

public final class ResultBeanAction implements Action1 {
    public final DeleteCommentListener listener;
    public final NewsComment comment;

    public ResultBeanAction(DeleteCommentListener listener, NewsComment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardRemoveComment(this.listener.owner, this.comment);
    }
}
