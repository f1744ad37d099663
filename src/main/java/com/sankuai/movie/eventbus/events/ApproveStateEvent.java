package com.sankuai.movie.eventbus.events;

/**
 * An approve state changed.
 */
public class ApproveStateEvent extends ApproveBaseEvent {
}
