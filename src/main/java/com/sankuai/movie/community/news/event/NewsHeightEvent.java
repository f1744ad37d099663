package com.sankuai.movie.community.news.event;

/**
 * The height of the news page's comment bar, which the content keeps clear of.
 */
public class NewsHeightEvent {
    public final int height;

    public NewsHeightEvent(int height) {
        this.height = height;
    }
}
