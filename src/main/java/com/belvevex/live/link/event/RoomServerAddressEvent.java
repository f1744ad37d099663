package com.belvevex.live.link.event;

/** The room server to connect to: its address, the sign-in token and the CDN node. */
public class RoomServerAddressEvent {
    public final String host;
    public final int port;
    public final String token;
    public final int cdnPort;
    public final String cdnHost;

    public RoomServerAddressEvent(String host, int port, String token, int cdnPort, String cdnHost) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.cdnPort = cdnPort;
        this.cdnHost = cdnHost;
    }
}
