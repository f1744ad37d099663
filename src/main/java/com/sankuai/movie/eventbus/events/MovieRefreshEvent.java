package com.sankuai.movie.eventbus.events;

/**
 * Asks the movie pages to refresh.
 */
public class MovieRefreshEvent {
}
