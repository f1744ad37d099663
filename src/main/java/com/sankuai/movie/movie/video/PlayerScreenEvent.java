package com.sankuai.movie.movie.video;

/**
 * Posted on the EventBus when the on-demand player enters (2) or leaves (4) fullscreen.
 */
public class PlayerScreenEvent {
    public final int screen;

    public PlayerScreenEvent(int screen) {
        this.screen = screen;
    }
}
