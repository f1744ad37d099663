package com.sankuai.movie.eventbus.events;

/**
 * A follow state changed.
 */
public class FollowEvent {
}
