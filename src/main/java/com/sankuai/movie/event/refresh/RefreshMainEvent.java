package com.sankuai.movie.event.refresh;

/**
 * Asks the main page to refresh.
 */
public class RefreshMainEvent {
}
