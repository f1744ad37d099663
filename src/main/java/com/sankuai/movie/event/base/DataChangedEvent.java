package com.sankuai.movie.event.base;

/**
 * Carries changed data to the pages that show it.
 */
public class DataChangedEvent {
    public Object data;
}
