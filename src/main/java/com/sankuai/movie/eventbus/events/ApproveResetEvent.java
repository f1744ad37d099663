package com.sankuai.movie.eventbus.events;

/**
 * Posted when a pending approve result is to be dropped.
 */
public class ApproveResetEvent {
}
