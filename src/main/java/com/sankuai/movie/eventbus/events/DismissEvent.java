package com.sankuai.movie.eventbus.events;

/**
 * Asks the shown dialog to close.
 */
public class DismissEvent {
}
