package com.sankuai.movie.pgc;

import android.view.View;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

public final class CommentClickListener implements View.OnClickListener {
    public final NewsComment comment;
    public final int position;
    public final PgcCommentAdapter adapter;

    public CommentClickListener(PgcCommentAdapter adapter, int position, NewsComment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PgcCommentAdapter.performDelete(this.adapter, this.position, this.comment, view);
    }
}
