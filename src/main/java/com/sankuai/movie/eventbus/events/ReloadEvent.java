package com.sankuai.movie.eventbus.events;

/**
 * Asks the page to reload.
 */
public class ReloadEvent {
}
