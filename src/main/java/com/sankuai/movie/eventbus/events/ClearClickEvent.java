package com.sankuai.movie.eventbus.events;

/**
 * Asks the page to clear its pending click.
 */
public class ClearClickEvent {
}
