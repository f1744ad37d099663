package com.sankuai.movie.eventbus.events;

/**
 * Carries a JSON message for the web bridge.
 */
public class WebBridgeEvent {
    public final String json;

    public WebBridgeEvent(String json) {
        this.json = json;
    }
}
