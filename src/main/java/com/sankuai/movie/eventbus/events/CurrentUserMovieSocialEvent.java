package com.sankuai.movie.eventbus.events;

/**
 * The current user's movie social data changed.
 */
public class CurrentUserMovieSocialEvent {
}
