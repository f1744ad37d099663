package com.sankuai.movie.events.model;

/**
 * Asks the page to drop its pending action.
 */
public class ClearPendingActionEvent {
}
