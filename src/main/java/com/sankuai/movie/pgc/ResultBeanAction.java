package com.sankuai.movie.pgc;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.responsekey.ResultBean;

import rx.functions.Action1;

public final class ResultBeanAction implements Action1 {
    public final PgcDetailPresenter.DeleteCommentListener listener;
    public final NewsComment comment;

    public ResultBeanAction(PgcDetailPresenter.DeleteCommentListener listener, NewsComment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.DeleteCommentListener.invokeDelete(this.listener, this.comment, (ResultBean) obj);
    }
}
