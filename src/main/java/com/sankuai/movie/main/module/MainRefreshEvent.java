package com.sankuai.movie.main.module;

/**
 * Posted on the event bus when the main page has asked for a refresh of the pages that follow it.
 */
public class MainRefreshEvent {
}
