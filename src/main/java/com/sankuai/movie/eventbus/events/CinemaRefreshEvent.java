package com.sankuai.movie.eventbus.events;

/**
 * Asks the cinema pages to refresh.
 */
public class CinemaRefreshEvent {
}
