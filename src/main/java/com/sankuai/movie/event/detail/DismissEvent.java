package com.sankuai.movie.event.detail;

/**
 * Asks the shown dialog to close.
 */
public class DismissEvent {
}
