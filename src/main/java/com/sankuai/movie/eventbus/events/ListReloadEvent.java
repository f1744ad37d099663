package com.sankuai.movie.eventbus.events;

/**
 * Asks the list to reload.
 */
public class ListReloadEvent extends ReloadEvent {
}
