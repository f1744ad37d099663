package com.sankuai.movie.community.news.event;

import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;

/**
 * A news item was loaded with its comment count.
 */
public class NewsCommentCountEvent {
    public final NewsDetailResult news;

    public NewsCommentCountEvent(NewsDetailResult news) {
        this.news = news;
    }
}
