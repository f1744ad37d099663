package com.sankuai.movie.eventbus.events;

/**
 * Asks the list to retry its load.
 */
public class RetryLoadEvent {
}
