package com.sankuai.movie.community.news.event;

/**
 * Asks the news page to load its comments again.
 */
public class NewsRefreshEvent {
}
