package com.sankuai.movie.eventbus.events.push;

/**
 * A push message arrived.
 */
public class PushEvent {
}
