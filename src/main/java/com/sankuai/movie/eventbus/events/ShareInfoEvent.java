package com.sankuai.movie.eventbus.events;

/**
 * Carries a JSON message for the web bridge.
 */
public class ShareInfoEvent {
    public final String json;

    public ShareInfoEvent(String json) {
        this.json = json;
    }
}
