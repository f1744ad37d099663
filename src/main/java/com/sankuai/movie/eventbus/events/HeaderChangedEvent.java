package com.sankuai.movie.eventbus.events;

/**
 * The list header changed.
 */
public class HeaderChangedEvent {
}
