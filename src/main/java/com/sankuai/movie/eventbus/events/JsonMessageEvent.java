package com.sankuai.movie.eventbus.events;

/**
 * Carries a JSON message for the web bridge.
 */
public class JsonMessageEvent {
    public final String json;

    public JsonMessageEvent(String json) {
        this.json = json;
    }
}
