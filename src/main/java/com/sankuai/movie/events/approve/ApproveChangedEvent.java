package com.sankuai.movie.events.approve;

/**
 * An approve state changed.
 */
public class ApproveChangedEvent {
}
