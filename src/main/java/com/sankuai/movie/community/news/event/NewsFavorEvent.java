package com.sankuai.movie.community.news.event;

/**
 * A news item's favored state is known or changed.
 */
public class NewsFavorEvent {
    public final long newsId;
    public final boolean favored;

    public NewsFavorEvent(long newsId, boolean favored) {
        this.newsId = newsId;
        this.favored = favored;
    }
}
