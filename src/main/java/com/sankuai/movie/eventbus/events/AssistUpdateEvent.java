package com.sankuai.movie.eventbus.events;

/**
 * The assist ranking changed.
 */
public class AssistUpdateEvent {
}
