package com.sankuai.movie.eventbus.events;

/**
 * The still preview moved to another position of a tab.
 */
public class StillPreviewEvent {
    public int position;
    public int tabType;
}
