package com.sankuai.movie.event.data;

/**
 * Asks the data pages to refresh.
 */
public class RefreshEvent {
}
