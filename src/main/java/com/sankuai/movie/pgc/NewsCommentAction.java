package com.sankuai.movie.pgc;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Action1;

public final class NewsCommentAction implements Action1 {
    public final PgcDetailPresenter presenter;

    public NewsCommentAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardRemoveComment(this.presenter, (NewsComment) obj);
    }
}
