package com.sankuai.movie.eventbus.events;

/**
 * The replay button was tapped.
 */
public class ReplayClickEvent {
}
