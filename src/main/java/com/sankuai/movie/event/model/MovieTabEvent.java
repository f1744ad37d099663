package com.sankuai.movie.event.model;

/**
 * The movie tab changed.
 */
public class MovieTabEvent {
}
