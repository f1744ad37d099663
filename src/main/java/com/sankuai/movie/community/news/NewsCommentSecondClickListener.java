package com.sankuai.movie.community.news;

import android.view.View;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

/**
 * Forwards clicks to the adapter's static dispatchReplyTrackedClick. The position is fixed when the
 * listener is created and is not read again at click time.
 */
public final class NewsCommentSecondClickListener implements View.OnClickListener {
    public final NewsCommentListAdapter adapter;
    public final NewsComment comment;
    public final int position;

    public NewsCommentSecondClickListener(NewsCommentListAdapter newsCommentListAdapter, NewsComment newsComment, int i) {
        this.adapter = newsCommentListAdapter;
        this.comment = newsComment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NewsCommentListAdapter.dispatchReplyTrackedClick(this.adapter, this.comment, this.position, view);
    }
}
