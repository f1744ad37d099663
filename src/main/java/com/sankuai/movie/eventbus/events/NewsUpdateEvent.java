/*
 * Carries one updated news detail result, set once at construction, to subscribers of the bus.
 */
package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;

/**
 * A news item was updated.
 */
public class NewsUpdateEvent {
    public final NewsDetailResult news;

    public NewsUpdateEvent(NewsDetailResult news) {
        this.news = news;
    }
}
