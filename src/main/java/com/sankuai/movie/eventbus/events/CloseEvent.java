package com.sankuai.movie.eventbus.events;

/**
 * Asks the video page to close.
 */
public class CloseEvent {
}
