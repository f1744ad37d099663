package com.sankuai.movie.eventbus.events;

/**
 * The current city changed.
 */
public class CityChangedEvent {
}
