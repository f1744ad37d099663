package com.sankuai.movie.event.bus;

/**
 * The current city changed.
 */
public class CityChangedEvent {
}
