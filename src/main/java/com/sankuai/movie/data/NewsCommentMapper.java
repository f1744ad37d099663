/*
 * Func1 that tags each emitted NewsComment with a fixed news id through
 * MovieSnsRepository.attachNewsId.
 */
package com.sankuai.movie.data;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Func1;

public final class NewsCommentMapper implements Func1 {
    /**
     * Fixed per mapper, so every comment it maps gets this id.
     */
    public final long newsId;

    public NewsCommentMapper(long newsId) {
        this.newsId = newsId;
    }

    @Override
    public final Object call(Object obj) {
        return MovieSnsRepository.attachNewsId(this.newsId, (NewsComment) obj);
    }
}
