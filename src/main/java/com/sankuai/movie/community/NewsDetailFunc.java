/*
 * Func1 used in concatMap during the first-page load. It passes the NewsDetailInfo to the
 * fragment, which stores the detail and returns its hot-comments request.
 */
package com.sankuai.movie.community;

import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;

import rx.functions.Func1;

public final class NewsDetailFunc implements Func1 {
    public final NewsCommentFragment owner;

    public NewsDetailFunc(NewsCommentFragment newsCommentFragment) {
        this.owner = newsCommentFragment;
    }

    @Override
    public final Object call(Object obj) {
        return NewsCommentFragment.dispatchNewsDetailLoaded(this.owner, (NewsDetailInfo) obj);
    }
}
