package com.belvevex.live.media.event;

/** The anchor's stream is up: the node pushed to, its url, and the pusher's note. */
public class StreamInfoEvent {
    public String ip;
    public int port;
    public String url;
    public String tag;
    public String message;
}
