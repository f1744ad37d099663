package com.sankuai.movie.event.model;

/**
 * Asks the notifier to reset.
 */
public class NotifierResetEvent {
}
