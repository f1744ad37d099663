package com.sankuai.movie.event.model;

/**
 * Asks the page to hide its full-screen custom view.
 */
public class CustomViewHideEvent {
}
