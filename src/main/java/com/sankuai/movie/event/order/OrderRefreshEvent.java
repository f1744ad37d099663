package com.sankuai.movie.event.order;

/**
 * Asks the order pages to refresh.
 */
public class OrderRefreshEvent {
}
