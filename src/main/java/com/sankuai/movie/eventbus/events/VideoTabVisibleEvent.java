package com.sankuai.movie.eventbus.events;

/**
 * The video tab became visible.
 */
public class VideoTabVisibleEvent {
}
