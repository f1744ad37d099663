package com.sankuai.movie.event.model;

import android.view.View;

/**
 * Asks the page to show a full-screen custom view.
 */
public class CustomViewShowEvent {
    public View customView;
    public boolean isShow;
}
