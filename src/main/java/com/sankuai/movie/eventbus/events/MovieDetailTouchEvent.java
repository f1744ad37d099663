package com.sankuai.movie.eventbus.events;

/**
 * A touch on the movie detail page.
 */
public class MovieDetailTouchEvent {
}
