package com.sankuai.movie.eventbus.events;

/**
 * Asks the page to drop its pending result.
 */
public class ClearPendingResultEvent {
}
