package com.sankuai.movie.eventbus.events;

import android.view.View;

/**
 * Hands a video view to the full-screen video page.
 */
public class VideoViewEvent {
    public View view;
}
