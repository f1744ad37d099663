package com.sankuai.movie.eventbus.events;

/**
 * Asks the list to reload its data.
 */
public class DataReloadEvent extends ReloadEvent {
}
